package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import org.greenrobot.eventbus.EventBus;

/**
 * The strength slider of the filter panel (PhotoEditorFilterPanelViewV2) slides in: it shows the current filter's name and strength, and the edit page makes room (FilterAdjustPanelShowEvent).
 */
public class EnterAnimatorListener extends AnimatorListenerAdapter {

    private final PhotoEditorFilterPanelViewV2 view;

    public EnterAnimatorListener(PhotoEditorFilterPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.currentFilterItem != null) {
            view.titleView.setText(view.currentFilterItem.name);
            view.strengthSeekBar.setProgress((int) (view.currentFilterItem.filter.getStrength() * 100));
        }
        view.filterContainer.setVisibility(View.VISIBLE);
        view.titleView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new FilterAdjustPanelShowEvent());
    }
}
