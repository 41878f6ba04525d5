package unnamed;

import com.quaronia.main.views.register.CircleButtom;
import com.quaronia.main.views.register.TestMultitemView;

import java.util.List;

/**
 * The multi-choice page's answer buttons: a button takes its new state, and the page's submit
 * button lights up while at least one answer is picked (currentIndex counts them).
 */
public final class TestMultitemButtonListener implements CircleButtom.SelectionListener {

    private final TestMultitemView view;

    public TestMultitemButtonListener(TestMultitemView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSelectionChanged(boolean selected, CircleButtom button) {
        button.setButtonSelected(selected);
        int count = 0;
        List<CircleButtom> buttons = TestMultitemView.getButtons(view);
        for (CircleButtom b : buttons) {
            if (b.item != null && b.item.selected) {
                count++;
            }
        }
        TestMultitemView.setCurrentIndex(view, count);
        view.setButtonsSelected(count > 0);
    }
}
