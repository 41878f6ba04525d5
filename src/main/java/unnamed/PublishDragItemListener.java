package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickEvent;
import com.quaronia.main.photoeditor.views.dragviews.DragItemClickListener;
import com.quaronia.main.photoeditor.views.dragviews.DragItemLongPressEvent;

import java.util.ArrayList;

/**
 * The photo grid of the publish page (PublishPhotoFragmentV2): a tap opens the preview at that
 * photo, a drag start shows the edit overlay, and a move reorders the picked photos to match.
 */
public final class PublishDragItemListener implements DragItemClickListener {

    private final PublishPhotoFragmentV2 fragment;

    public PublishDragItemListener(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        fragment.onEvent(new DragItemClickEvent(position));
    }

    @Override
    public void onDragStarted() {
        fragment.onEvent(new DragItemLongPressEvent());
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        try {
            // With uris [A,B,C], from 0 and to 2 gives [B,C,A].
            ArrayList<Uri> uris = PublishPhotoFragmentV2.getEditManager(fragment).getSelectedUris();
            uris.add(toPosition, uris.remove(fromPosition));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
