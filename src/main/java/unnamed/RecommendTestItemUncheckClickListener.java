package unnamed;

import android.view.View;

import com.quaronia.main.views.register.RecommendTestItemView;

/**
 * A result page's item (its uncheck part): a tap checks or unchecks the item.
 */
public final class RecommendTestItemUncheckClickListener implements View.OnClickListener {

    private final RecommendTestItemView view;

    public RecommendTestItemUncheckClickListener(RecommendTestItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleCheck();
    }
}
