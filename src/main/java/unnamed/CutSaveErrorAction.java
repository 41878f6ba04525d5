/*
 * Passes a failed save of EditPhotoFragment's cut, as an RxJava error action, to the
 * CropFinishCallback given at construction.
 */
package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Writing EditPhotoFragment's cut failed: the completion is told.
 */
public class CutSaveErrorAction implements Action1<Throwable> {

    private final EditPhotoFragment fragment;
    private final CropFinishCallback completion;

    public CutSaveErrorAction(EditPhotoFragment fragment, CropFinishCallback completion) {
        this.fragment = fragment;
        this.completion = completion;
    }

    @Override
    public void call(Throwable error) {
        // The throwable goes through unchanged, so the completion sees the original error.
        completion.onError(error);
    }
}
