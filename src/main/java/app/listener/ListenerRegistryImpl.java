/*
 * Lazily created singleton implementation of ListenerRegistry. getInstance is synchronized on the
 * class, so concurrent first calls still create only one instance. The private constructor stops
 * other code from making more.
 */
package app.listener;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ListenerRegistryImpl implements ListenerRegistry {

  @Nullable private static ListenerRegistryImpl instance;

  public synchronized static ListenerRegistryImpl getInstance() {
    if (instance == null) {
      instance = new ListenerRegistryImpl();
    }
    return instance;
  }

  private ListenerRegistryImpl() {

  }


  @Override
  public void register(StateListener registry) {

  }

  @Override
  public void unregister(StateListener registry) {

  }

}
