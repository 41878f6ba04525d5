/*
 * Supplies no-op handlers for replay load, failure, progress, save and error events; a subclass
 * overrides only what it needs.
 */
package app.api.callback;

import com.quaronia.main.data.enumerable.LiveReplay;

public class LiveReplayCallback {

  public void onReplayLoaded(LiveReplay replay) {

  }

  public void onReplayFailed(Throwable e, long uid, LiveReplay replay, String type, long id, String src) {

  }

  public void onProgress(long percent, long progress) {

  }

  public void onReplaySaved(LiveReplay replay) {

  }

  public void onError(Throwable e) {

  }
}
