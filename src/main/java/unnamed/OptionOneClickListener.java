package unnamed;

import android.view.View;

import com.quaronia.main.views.register.TestThreeItemView;

/**
 * The sign-up test's three-option page's option button: hands the click to the page, which
 * marks the option.
 */
public final class OptionOneClickListener implements View.OnClickListener {

    private final TestThreeItemView view;

    public OptionOneClickListener(TestThreeItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.handleClick(v);
    }
}
