/*
 * Public mutable holder for a single String code value.
 */
package app.events;

public class CodeHolder {
    public String code;

    public CodeHolder(String code) {
        this.code = code;
    }
}
