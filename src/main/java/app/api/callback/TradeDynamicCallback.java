/*
 * No-op handlers for trade dynamic load, failure, save, count and error events, which a subclass
 * overrides as needed.
 */
package app.api.callback;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class TradeDynamicCallback {

  public void onDynamicLoaded(TradeDynamic tradeDynamic) {

  }

  public void onDynamicFailed(Throwable e, long uid, TradeDynamic tradeDynamic, String type, long id, String src) {

  }

  public void onDynamicSaved(TradeDynamic tradeDynamic) {

  }

  /**
   * Takes progress before percent, the reverse of the order in LiveReplayCallback's onProgress.
   */
  public void onCountLoaded(final long progress, final long percent) {

  }

  public void onError(Throwable e) {

  }
}
