package unnamed;

import android.view.View;
import com.quaronia.main.views.TrenderShowCommonItem_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class CommonImageCountClickListener implements View.OnClickListener {

    private final TrenderShowCommonItem_ owner;

    public CommonImageCountClickListener(TrenderShowCommonItem_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTagClick();
    }
}
