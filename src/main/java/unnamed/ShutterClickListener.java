package unnamed;

import android.view.View;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ShutterClickListener implements View.OnClickListener {

    private final PaperPlaneCameraActivity_ owner;

    public ShutterClickListener(PaperPlaneCameraActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onShutterClick(v);
    }
}
