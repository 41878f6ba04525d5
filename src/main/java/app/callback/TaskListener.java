/*
 * Callback contract for a task's start, finish, cancel and pause-toggle events.
 */
package app.callback;

public interface TaskListener {
    void onStart();

    void onFinish();

    void onCancel();

    void onPauseChanged(boolean pause);

}
