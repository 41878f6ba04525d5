package unnamed;

import android.view.View;

import com.quaronia.main.views.register.RecommendTestItemView;

/**
 * A result page's item (its check part): a tap checks or unchecks the item.
 */
public final class RecommendTestItemCheckClickListener implements View.OnClickListener {

    private final RecommendTestItemView view;

    public RecommendTestItemCheckClickListener(RecommendTestItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleCheck();
    }
}
