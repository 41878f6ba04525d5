/*
 * Interface for start and stop notifications; ListenerRegistry adds and removes its instances.
 */
package app.listener;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface StateListener {
  void onStart();

  void onStop();
}
