package unnamed;

/**
 * A tap on one page of a SNKRS detail's image pager, by its position.
 */
public interface QuoteClickListener {

    void onClick(int position);
}
