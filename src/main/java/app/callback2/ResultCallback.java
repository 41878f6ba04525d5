/*
 * Receives seven string results on success, or one error message.
 */
package app.callback2;

public interface ResultCallback {
    void onResult(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);
    void onError6(String message);
}
