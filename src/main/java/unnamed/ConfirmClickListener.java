package unnamed;

import com.quaronia.main.fragments.RegisterTestFragment;

import android.app.Activity;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

import com.quaronia.main.fragments.NewUserChooseTagFragment;
import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;
import com.quaronia.main.webviewinterface.utils.WebViewUtils;

/**
 * The new user's choosing page's change button: the tags not liked give way to others. On the
 * trend goods cover page's popup: saves the picture to the gallery and closes the popup.
 */
public class ConfirmClickListener implements View.OnClickListener {
    private final View.OnClickListener action;

    public ConfirmClickListener(NewUserChooseTagFragment fragment) {
        this.action = v -> NewUserChooseTagFragment.syncTagSelection(fragment);
    }

    public ConfirmClickListener(TrendGoodsPicShowFragmentV2 fragment, Activity activity) {
        this.action = v -> {
            if (fragment.cover != null && fragment.cover.picUrl != null) {
                WebViewUtils.saveImage(fragment.cover.picUrl);
            }
            if (TrendGoodsPicShowFragmentV2.getPopupWindow() != null) {
                TrendGoodsPicShowFragmentV2.getPopupWindow().dismiss();
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /**
     * The sign-up test's confirm dialog: sends the answers.
     */
    public ConfirmClickListener(RegisterTestFragment fragment) {
        this.action = v -> fragment.commitAnswers();
    }

    /** The publish page's edit overlay: a tap ends the photo grid's drag edit mode. */
    public ConfirmClickListener(PublishPhotoFragmentV2_ owner) {
        this.action = v -> owner.onCloseEditClick();
    }
}
