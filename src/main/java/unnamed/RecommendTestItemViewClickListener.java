package unnamed;

import android.view.View;

import com.quaronia.main.views.register.RecommendTestItemView;

/**
 * A result page's item (anywhere on it): a tap checks or unchecks the item.
 */
public final class RecommendTestItemViewClickListener implements View.OnClickListener {

    private final RecommendTestItemView view;

    public RecommendTestItemViewClickListener(RecommendTestItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleCheck();
    }
}
