/*
 * Builds the multi-choice page's answer from its items' selected flags and hands it to the test
 * listener. It stops silently when the view has no listener or no items yet.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.register.TestMultitemView;

import java.util.List;

/**
 * The multi-choice page's submit: the picked answers' values, comma-joined, go to the test;
 * with nothing picked the page shows its tip instead.
 */
public final class TestMultitemClickListener implements View.OnClickListener {

    private final TestMultitemView view;

    public TestMultitemClickListener(TestMultitemView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        RegisterTestListener listener = TestMultitemView.getRegisterListener(view);
        List<TestItem> items = TestMultitemView.getItems(view);
        if (listener == null || items == null) {
            return;
        }
        StringBuilder answer = new StringBuilder();
        for (TestItem item : items) {
            if (item.selected) {
                // A comma goes before every value but the first, so picked values 2, 5 and 7 give
                // "2,5,7".
                answer.append(answer.length() == 0 ? "" : ",").append(item.value);
            }
        }
        // An empty builder means no item was selected.
        if (answer.length() == 0) {
            listener.showTips(view.getResources().getString(R.string.register_test_thrid_tips));
            return;
        }
        listener.onAnswer(answer.toString());
    }
}
