/*
 * Callback with a start and a stop notification, neither carrying any arguments.
 */
package phone;

public interface Callback2 {
    void onStart();

    void onStop();
}
