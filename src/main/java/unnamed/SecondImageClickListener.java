package unnamed;

import android.view.View;
import com.quaronia.main.views.FourImageViewCardView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SecondImageClickListener implements View.OnClickListener {

    private final FourImageViewCardView_ owner;

    public SecondImageClickListener(FourImageViewCardView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onImageClick(v);
    }
}
