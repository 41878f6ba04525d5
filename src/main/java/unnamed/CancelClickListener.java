package unnamed;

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
        if (TrendGoodsPicShowFragmentV2.getPopupWindow() != null) {
            TrendGoodsPicShowFragmentV2.getPopupWindow().dismiss();
        }
    }
}
