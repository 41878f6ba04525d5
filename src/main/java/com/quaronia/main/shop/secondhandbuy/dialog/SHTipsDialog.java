/*
 * Centered tips dialog that shows an optional cover image, a content text, an agree checkbox and a
 * button that closes it. content and coverUrl arrive as fragment arguments. setupViews fills the
 * views once they are bound and saves the checkbox state to local storage, so the box shows the
 * last choice the next time. applyWindowLayout sets window size, dim and gravity, and the
 * overrides at the end turn off animation and let an outside touch cancel.
 */
package com.quaronia.main.shop.secondhandbuy.dialog;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.base.dialog.BaseDialog;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_shtips)
public class SHTipsDialog
        extends BaseDialog{
    @FragmentArg
    String content;
    @FragmentArg
    String coverUrl;

    @ViewById(R.id.sn_tv_float_img_top)
    SquareDraweeView coverImage;
    @ViewById(R.id.sn_tv_content)
    TextView         contentText;
    @ViewById(R.id.checkbox_agree)
    CheckBox         agreeCheckBox;
    @ViewById(R.id.sn_know)
    TextView         knowButton;

    /**
     * Width wraps content, and height uses getWindowHeight when positive, else wrap content. Dim
     * is applied only when it lies in [0, 1]; here getDimAmount returns 0.8, which passes, so the
     * backdrop is dimmed to 0.8.
     */
    @Override
    protected void applyWindowLayout() {
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (this.getDimAmount() >= 0.0f && this.getDimAmount() <= 1.0f) {
            params.dimAmount = this.getDimAmount();
        }
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (this.getWindowHeight() > 0) {
            params.height = this.getWindowHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
    }

    /**
     * Alternative window layout: dimming is cleared and the window is anchored top-left at a fixed
     * pixel offset. Width and height are given in dp and converted to pixels, so the size scales
     * with screen density while the offset does not.
     */
    public void applyFloatingWindowLayout(){
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setGravity(Gravity.TOP | Gravity.LEFT);
        params.x = 150;
        params.y = 50;
        params.width = ScreenUtils.dp2px(100f);
        params.height = ScreenUtils.dp2px(200f);
        win.setAttributes(params);
    }

    @AfterViews
    public void setupViews(){
        // The checkbox starts from the stored flag and is unchecked when nothing was saved yet.
        boolean isSelected = LocalDataPrvdr.getBoolean("KEY_SHOW_SECDETAIL_TIPS_ISSELECTED", false);
        agreeCheckBox.setChecked(isSelected);
        // A null or empty coverUrl leaves the image unset instead of parsing an empty Uri.
        if (!TextUtils.isEmpty(coverUrl)) {
            coverImage.setUri(Uri.parse(coverUrl));
        }
        contentText.setText(content);
        // The listener is attached after setChecked, so restoring the stored value does not
        // trigger a write. Each later toggle is saved at once, not on dismiss.
        agreeCheckBox.setOnCheckedChangeListener((compoundButton, selected) -> {
            LocalDataPrvdr.set("KEY_SHOW_SECDETAIL_TIPS_ISSELECTED", selected);
        });
    }

    @Click(R.id.sn_know)
    public void onKnowClicked(){
        // getDialog can be null when the fragment is not showing as a dialog, so the check
        // prevents a crash on a late click.
        if(getDialog()!=null) {
            getDialog().dismiss();
        }
    }

    @Override
    public boolean shouldAnimate() {
        return false;
    }
    @Override
    public float getDimAmount() {
        return 0.8f;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
}
