package unnamed;

/**
 * What a tribe notice view is handed by its list (the list's UriCallback).
 */
public interface NoticeListener {
}
