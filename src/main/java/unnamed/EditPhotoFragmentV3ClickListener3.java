package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3_;
import org.greenrobot.eventbus.EventBus;

/**
 * Close button of the sticker panel (imgBtnStickerClose) in EditPhotoFragmentV3_: posts CloseStickerPanelViewEvent, which takes the fragment back to its main panel.
 */
public final class EditPhotoFragmentV3ClickListener3 implements View.OnClickListener {

    private final EditPhotoFragmentV3_ fragment;

    public EditPhotoFragmentV3ClickListener3(EditPhotoFragmentV3_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new CloseStickerPanelViewEvent());
    }
}
