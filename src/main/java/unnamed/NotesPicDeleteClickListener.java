package unnamed;

import android.view.View;
import com.quaronia.main.views.trendgoodsview.TrendGoodsNotesPicView_;

/**
 * Delete overlay of a trend goods notes picture: hands the picture's show to the view's delete listener.
 */
public final class NotesPicDeleteClickListener implements View.OnClickListener {

    private final TrendGoodsNotesPicView_ owner;

    public NotesPicDeleteClickListener(TrendGoodsNotesPicView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.deleteListener != null && owner.show != null) {
            owner.deleteListener.onDelete(owner.show);
        }
    }
}
