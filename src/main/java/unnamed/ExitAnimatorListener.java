package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import org.greenrobot.eventbus.EventBus;

/**
 * The strength slider of the filter panel (PhotoEditorFilterPanelViewV2) has slid out: it is hidden and the edit page takes its room back (FilterAdjustPanelHideEvent).
 */
public class ExitAnimatorListener extends AnimatorListenerAdapter {

    private final PhotoEditorFilterPanelViewV2 view;

    public ExitAnimatorListener(PhotoEditorFilterPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.filterContainer.setVisibility(View.GONE);
        view.titleView.setVisibility(View.GONE);
        EventBus.getDefault().post(new FilterAdjustPanelHideEvent());
    }
}
