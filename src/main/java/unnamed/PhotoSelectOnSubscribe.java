package unnamed;

import android.net.Uri;

import com.quaronia.main.editor.activity.PhotoSelectActivity;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Turns the photo picker's picked uris into the states the editor works on, in picking order: a
 * photo that already has a state (edited before) keeps it, a new one gets a fresh state.
 */
public final class PhotoSelectOnSubscribe implements Observable.OnSubscribe<ArrayList<ImageOperationState>> {

    private final PhotoSelectActivity activity;

    public PhotoSelectOnSubscribe(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Subscriber<? super ArrayList<ImageOperationState>> subscriber) {
        try {
            List<Uri> uris = new ArrayList<Uri>(PhotoSelectActivity.getSelectedUris(activity));
            List<ImageOperationState> known = new ArrayList<ImageOperationState>(PhotoSelectActivity.getOperationStates(activity));
            ArrayList<ImageOperationState> states = new ArrayList<>();
            for (Uri uri : uris) {
                ImageOperationState found = null;
                for (ImageOperationState state : known) {
                    if (uri.equals(state.getOriginalUri())) {
                        found = state;
                        break;
                    }
                }
                states.add(found != null ? found : ImageOperationState.fromUri(uri));
            }
            subscriber.onNext(states);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
