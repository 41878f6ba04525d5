/*
 * Restores a saved AlbumOperationState into a PhotoSelectActivity: its operation states and their
 * original uris replace the activity's own lists and the EditManager's, and are then announced.
 * The activity's lists are cleared and refilled in place, so any holder of them sees the new
 * content, while the EditManager gets separate copies. The event is posted sticky, so pages that
 * register later still receive it.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.main.editor.activity.PhotoSelectActivity;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.event.ImageOperationsEvent;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Puts a saved album back into the photo picker: its photos become the picked ones (in the picker
 * and the EditManager), the pages hear of it (a sticky ImageOperationsEvent), and at nine photos
 * the pager locks.
 */
public final class AlbumStateTask implements Runnable {

    private final PhotoSelectActivity activity;
    private final AlbumOperationState albumState;

    public AlbumStateTask(PhotoSelectActivity activity, AlbumOperationState albumState) {
        this.activity = activity;
        this.albumState = albumState;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // An album with an empty operation list still runs, which clears the picked photos, sets
        // the count to 0 and unlocks paging.
        if (activity.isFinishing() || albumState == null || albumState.getOperations() == null) {
            return;
        }
        // Copying keeps later changes to the saved album's list from reaching the picker's lists.
        ArrayList<ImageOperationState> states = new ArrayList<>(albumState.getOperations());
        ArrayList<Uri> uris = new ArrayList<>();
        for (ImageOperationState state : states) {
            // uris follows states index for index, so the i-th uri is the original of the i-th
            // photo state.
            uris.add(state.getOriginalUri());
        }
        ArrayList<ImageOperationState> operationStates = PhotoSelectActivity.getOperationStates(activity);
        operationStates.clear();
        operationStates.addAll(states);
        ArrayList<Uri> selectedUris = PhotoSelectActivity.getSelectedUris(activity);
        selectedUris.clear();
        selectedUris.addAll(uris);
        EditManager editManager = PhotoSelectActivity.getEditManager(activity);
        editManager.setOperationStates(new ArrayList<>(states));
        editManager.setSelectedUris(new ArrayList<>(uris));
        editManager.setSelectedCount(uris.size());
        EventBus.getDefault().postSticky(new ImageOperationsEvent(states, uris, false));
        // Paging locks at nine or more photos: 9 restored photos give true, 8 give false.
        activity.setPagingLocked(uris.size() >= 9);
    }
}
