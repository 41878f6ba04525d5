package unnamed;

import android.view.View;
import com.quaronia.main.activities.BaseOpenScreenActivity;
import com.quaronia.main.activities.OperationActivity_;
import com.quaronia.main.fragments.ShowSplashGuidePage2FragmentV2;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class SkipClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SkipClickListener(OperationActivity_ owner) {
        this.action = v -> owner.onSkipTapped();
    }

    public SkipClickListener(BaseOpenScreenActivity owner) {
        this.action = v -> owner.onSkipTapped();
    }

    /** The splash guide page's skip button leaves the guide: its screen closes. */
    public SkipClickListener(ShowSplashGuidePage2FragmentV2 owner) {
        this.action = v -> {
            if (owner.getActivity() != null) {
                owner.getActivity().finish();
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
