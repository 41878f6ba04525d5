package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment_;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Close button of the sticker panel (imgBtnStickerClose) in EditPhotoFragment_: posts CloseStickerPanelViewEvent, which takes the fragment back to its main panel.
 */
public final class EditPhotoFragmentClickListener2 implements View.OnClickListener {

    private final EditPhotoFragment_ fragment;

    public EditPhotoFragmentClickListener2(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new CloseStickerPanelViewEvent());
    }
}
