/*
 * Public mutable holder for a single URL string.
 */
package app.events;

public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
