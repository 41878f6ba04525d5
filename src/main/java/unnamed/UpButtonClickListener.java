package unnamed;

import android.view.View;
import com.quaronia.main.views.FloatButtonMenu_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class UpButtonClickListener implements View.OnClickListener {

    private final FloatButtonMenu_ owner;

    public UpButtonClickListener(FloatButtonMenu_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onUpButtonClick();
    }
}
