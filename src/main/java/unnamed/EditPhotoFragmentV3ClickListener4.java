package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3_;
import org.greenrobot.eventbus.EventBus;

/**
 * Close button of the filter panel (imgBtnFilterClose) in EditPhotoFragmentV3_: posts CloseFilterPanelEvent, which closes the panel.
 */
public final class EditPhotoFragmentV3ClickListener4 implements View.OnClickListener {

    private final EditPhotoFragmentV3_ fragment;

    public EditPhotoFragmentV3ClickListener4(EditPhotoFragmentV3_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new CloseFilterPanelEvent());
    }
}
