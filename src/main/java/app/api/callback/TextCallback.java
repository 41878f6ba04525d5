/*
 * One no-op handler that receives a text string; a subclass overrides it to act on the string.
 */
package app.api.callback;

public class TextCallback {

    public void onText(String text) {
    }
}
