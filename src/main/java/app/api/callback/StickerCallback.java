/*
 * Empty default handlers for sticker and paster-detail loads, completion and errors; a subclass
 * overrides only what it uses.
 */
package app.api.callback;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.PasterDetail;

public class StickerCallback {

  public void onStickerLoaded(Sticker sticker) {

  }

  public void onPasterLoaded(PasterDetail detail) {

  }

  public void onDone() {

  }

  public void onError(Throwable e) {

  }
}
