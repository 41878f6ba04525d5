/*
 * Interface reporting a start, a result made of a type and a value, a failure message and a finish
 * to its implementer.
 */
package app.callback5;

public interface ResultCallback {

  void onStarted();

  void onResult(String type, String result);

  void onFailed(String message);

  void onFinished();
}
