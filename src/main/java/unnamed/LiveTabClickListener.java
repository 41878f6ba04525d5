/*
 * Forwards every click on the view it is set on to the picker activity's onLiveTabClick, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.editor.activity.PhotoSelectActivity_;

/**
 * The photo picker's live tab.
 */
public final class LiveTabClickListener implements View.OnClickListener {

    private final PhotoSelectActivity_ owner;

    public LiveTabClickListener(PhotoSelectActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLiveTabClick();
    }
}
