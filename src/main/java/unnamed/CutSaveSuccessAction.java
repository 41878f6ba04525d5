package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The cut of EditPhotoFragment is written over the working photo: the completion takes over.
 */
public class CutSaveSuccessAction implements Action1<Object> {

    private final EditPhotoFragment fragment;
    private final CropFinishCallback completion;

    public CutSaveSuccessAction(EditPhotoFragment fragment, CropFinishCallback completion) {
        this.fragment = fragment;
        this.completion = completion;
    }

    @Override
    public void call(Object file) {
        completion.onSuccess();
    }
}
