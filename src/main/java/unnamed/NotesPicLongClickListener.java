package unnamed;

import android.content.Context;
import android.view.View;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity;
import com.quaronia.main.views.trendgoodsview.TrendGoodsNotesPicView_;

/**
 * Long press on a picture of one's own trend goods notes: the notes screen enters delete mode.
 */
public final class NotesPicLongClickListener implements View.OnLongClickListener {

    private final TrendGoodsNotesPicView_ owner;

    public NotesPicLongClickListener(TrendGoodsNotesPicView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        Context context = owner.getContext();
        if (context instanceof TrendGoodsNotesDetailActivity) {
            ((TrendGoodsNotesDetailActivity) context).enterDeleteMode();
            return true;
        }
        return false;
    }
}
