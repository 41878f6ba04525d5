/*
 * A panel laid out within its parent that behaves like a dialog: show and dismiss only toggle its
 * visibility, and updateInfo fills it in, hiding the title, the description or the image whenever
 * its value is empty. A DialogListener is told about dismissals, and the close button also reports
 * onClose. The layout is inflated and the annotated fields are bound by the subclass StoryDialog_,
 * which then calls initViews.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 基于剧情设计的弹层
 */
@EViewGroup(R.layout.dialog_story_event_info)
public class StoryDialog extends RelativeLayout {

    /**
     * These fields are filled in by StoryDialog_ after inflation and stay null until then, so
     * updateInfo must not be called before that point.
     */
    @ViewById(R.id.scene_info_title)
    protected TextView titleView;
    @ViewById(R.id.event_info_intro)
    protected TextView introView;
    @ViewById(R.id.story_scene_info_close)
    protected View closeView;
    @ViewById(R.id.intro_img)
    protected RemoteDraweeView introImage;

    private DialogListener dialogListener;

    public StoryDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void initViews() {
        // Giving the panel its own click listener makes it clickable, so taps on its background
        // are consumed here instead of reaching views behind it.
        setOnClickListener(new AlertDialogHelper.EmptyClickListener());
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Returns true and notifies onDismiss only if the panel was visible, so repeated calls notify
     * just once; a panel that is INVISIBLE counts as not showing.
     */
    public boolean dismiss() {
        if (isShowing()) {
            setVisibility(GONE);
            if (dialogListener != null) {
                dialogListener.onDismiss();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the title is shown; the description and the image are hidden because null is passed for
     * both.
     */
    public void setData(String title) {
        updateInfo(title, null, null);
    }

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    /**
     * Unlike dismiss, this hides the panel without checking whether it is showing, then fires
     * onClose before onDismiss.
     */
    @Click(R.id.story_scene_info_close)
    protected void onCloseClick() {
        setVisibility(GONE);
        if (dialogListener != null) {
            dialogListener.onClose();
            dialogListener.onDismiss();
        }
    }

    /**
     * Each part is shown only when its string is non-empty; both null and "" hide that view.
     */
    public void updateInfo(String title, String description, String imgUrl) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(description)) {
            introView.setVisibility(VISIBLE);
            introView.setText(description);
        } else {
            introView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            introImage.setVisibility(VISIBLE);
            introImage.setUri(Uri.parse(imgUrl));
        } else {
            introImage.setVisibility(GONE);
        }
    }

    /**
     * onClose comes only from the close button, while onDismiss comes from both dismiss and the
     * close button.
     */
    public interface DialogListener {
        void onClose();

        void onDismiss();
    }
}
