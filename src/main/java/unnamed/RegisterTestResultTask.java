package unnamed;

import com.quaronia.main.views.register.RecommendTestItemView_;
import com.quaronia.main.views.register.RegisterTestResultView;

/**
 * Fills a result page with the items of its result once the result is set: one checkable item
 * each, counted by the page's item listener. The page then has an answer to submit.
 */
public final class RegisterTestResultTask implements Runnable {

    private final RegisterTestResultView view;

    public RegisterTestResultTask(RegisterTestResultView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.selectedResult == null || view.container == null) {
            return;
        }
        view.container.removeAllViews();
        for (RegisterTestData.Item item : view.selectedResult.items) {
            view.container.addView(RecommendTestItemView_.create(view.getContext(), item, view.itemListener));
        }
        RegisterTestResultView.setHasAnswer(view, !view.selectedResult.items.isEmpty());
    }
}
