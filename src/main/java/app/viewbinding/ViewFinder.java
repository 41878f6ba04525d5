package app.viewbinding;

import android.view.View;

/**
 * Supports view-finding by ID.
 */
public interface ViewFinder {
  <T extends View> T findViewById2(int id);
}
