package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.activities.PreviewActivity_;

/**
 * The selected-count text of the photo preview: returns the current selection to the caller.
 */
public final class CountTextClickListener implements View.OnClickListener {

    private final PreviewActivity_ owner;

    public CountTextClickListener(PreviewActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finishWithResult();
    }
}
