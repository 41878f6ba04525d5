package unnamed;

import android.view.View;
import com.quaronia.main.views.FourImageViewCardView_;

/**
 * Runs the owner's @LongClick method on each long click of the view it is set on.
 */
public final class SecondImageLongClickListener implements View.OnLongClickListener {

    private final FourImageViewCardView_ owner;

    public SecondImageLongClickListener(FourImageViewCardView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.onImageLongClick(v);
        return true;
    }
}
