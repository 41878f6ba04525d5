/*
 * Public mutable holder for a single int code.
 */
package app.events;

public class StatusCode {
    public int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
