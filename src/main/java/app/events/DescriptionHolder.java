/*
 * Public mutable holder for a single description string.
 */
package app.events;

public class DescriptionHolder {
    public String description;

    public DescriptionHolder(String description) {
        this.description = description;
    }
}
