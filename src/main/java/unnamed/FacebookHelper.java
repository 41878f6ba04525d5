package unnamed;

/**
 * The Facebook helper the binding page (settings/activities/ModifyFacebookAccountActivity) makes
 * when it opens and keeps; the page calls nothing on it.
 */
public class FacebookHelper {
}
