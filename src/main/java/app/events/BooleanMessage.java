/*
 * Public mutable pair of a success flag and a message string.
 */
package app.events;

public class BooleanMessage {
    public String message;
    public boolean success;

    public BooleanMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
