package unnamed;

import com.quaronia.main.fragments.RegisterTestFragment;

import android.view.View;

import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;

/**
 * The trend goods cover page's popup: cancel closes it.
 */
public class CancelClickListener implements View.OnClickListener {

    public CancelClickListener(TrendGoodsPicShowFragmentV2 fragment) {
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.onClick(v);
            return;
        }
        if (TrendGoodsPicShowFragmentV2.getPopupWindow() != null) {
            TrendGoodsPicShowFragmentV2.getPopupWindow().dismiss();
        }
    }

    private View.OnClickListener action;

    /**
     * The sign-up test's confirm dialog: the answers are not sent, and the stored answer is
     * dropped so the multi-choice page has to be submitted again.
     */
    public CancelClickListener(RegisterTestFragment fragment) {
        this.action = v -> RegisterTestFragment.setAnswer(fragment, "");
    }
}
