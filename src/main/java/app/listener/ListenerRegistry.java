/*
 * Interface for adding and removing StateListener instances.
 */
package app.listener;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface ListenerRegistry {
  void register(StateListener listener);

  void unregister(StateListener listener);
}
