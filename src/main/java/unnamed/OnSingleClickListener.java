package unnamed;

import android.view.View;

import com.quaronia.main.views.feedview.ItemClickListener;

/**
 * Single tap on an image of a multi-image view (MultiBaseView reports it after its double-tap
 * window has passed), told by image position only.
 */
public interface OnSingleClickListener extends ItemClickListener {

    void onSingleClick(int position);

    @Override
    default void onItemClick(View target, int position) {
        onSingleClick(position);
    }
}
