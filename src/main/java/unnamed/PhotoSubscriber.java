package unnamed;

import android.content.Intent;

import com.quaronia.main.editor.activity.PhotoSelectActivity;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity_;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * The picked photos' states are ready: they become the picker's and the EditManager's, and the
 * photo editor opens on them (its result comes back under request code 100). The pager stays locked
 * while nine or more photos are picked, as the picker's own limit does, and is unlocked otherwise
 * and on an error.
 */
public final class PhotoSubscriber extends Subscriber<ArrayList<ImageOperationState>> {

    private final PhotoSelectActivity activity;

    public PhotoSubscriber(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(ArrayList<ImageOperationState> states) {
        activity.setPagingLocked(states.size() >= 9);
        if (states.isEmpty() || activity.isFinishing()) {
            return;
        }
        ArrayList<ImageOperationState> operationStates = PhotoSelectActivity.getOperationStates(activity);
        operationStates.clear();
        operationStates.addAll(states);
        PhotoSelectActivity.getEditManager(activity).setOperationStates(new ArrayList<>(states));
        Intent intent = NicePhotoEditorActivity_.createIntentBuilder(activity)
                .setImageOperationStateList(states)
                .setSingleImage(states.size() == 1)
                .get();
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.setPagingLocked(false);
        ErrorReporter.report(e);
    }
}
