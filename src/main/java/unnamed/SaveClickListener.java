package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.activities.PreviewActivity_;

/**
 * The save button of the photo preview: exports the selected photos and goes on.
 */
public final class SaveClickListener implements View.OnClickListener {

    private final PreviewActivity_ owner;

    public SaveClickListener(PreviewActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onNextClick();
    }
}
