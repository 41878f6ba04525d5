/*
 * An RxJava Action whose run may throw Exception, so instances can be passed wherever an Action is
 * expected.
 */
package app.functional;

public interface ThrowingRunnable extends io.reactivex.functions.Action {
    void run() throws Exception;
}
