package unnamed;

import com.quaronia.main.views.register.RecommendTestItemView;
import com.quaronia.main.views.register.RegisterTestResultView;

/**
 * A result page's item was checked or unchecked: the page counts its checked items, which its
 * submit needs to be more than none.
 */
public final class RegisterTestResultItemListener implements RecommendTestItemView.CheckListener {

    private final RegisterTestResultView view;

    public RegisterTestResultItemListener(RegisterTestResultView view) {
        this.view = view;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        int count = RegisterTestResultView.getSelectedCount(view) + (checked ? 1 : -1);
        RegisterTestResultView.setSelectedCount(view, Math.max(count, 0));
    }
}
