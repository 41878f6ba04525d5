/*
 * Mutable holder for one text value. The no-argument constructor leaves text null until setText is
 * called.
 */
package app.events;

public class LabelHolder {

    private String text;

    public LabelHolder() {
    }

    public LabelHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
