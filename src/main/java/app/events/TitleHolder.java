/*
 * Public mutable holder for a single title string.
 */
package app.events;

public class TitleHolder {
    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}
