/*
 * An in-layout panel that acts as a dialog by switching its own visibility rather than opening a
 * window. Callers fill it with setContent or setData and call show. The close button or
 * dismissIfShown hides it; both set it GONE and notify the optional listener. The close button
 * reports onClose then onDismiss, while dismissIfShown reports only onDismiss and does nothing
 * when the panel is not visible. The view fields are bound from the annotated layout, so content
 * can be set only after injection.
 */
package com.quaronia.main.story.view;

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

@EViewGroup(R.layout.dialog_story_event_info)
public class StoryDialog extends RelativeLayout {

    @ViewById(R.id.scene_info_title)
    protected TextView titleView;

    @ViewById(R.id.event_info_intro)
    protected TextView introView;

    @ViewById(R.id.story_scene_info_close)
    protected View closeView;
    
    @ViewById(R.id.intro_img)
    protected RemoteDraweeView introImage;

    /**
     * Optional; every callback site checks for null, so leaving it unset only silences the
     * notifications.
     */
    private StoryDialogListener dialogListener;

    /**
     * Returns true only when it actually hid the panel. A panel that is GONE or INVISIBLE makes it
     * return false without firing onDismiss.
     */
    public boolean dismissIfShown() {
        if (this.isDialogVisible()) {
            setVisibility(GONE);
            if (this.dialogListener != null) {
                this.dialogListener.onDismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike dismissIfShown, this hides the panel even when it was not visible, and it fires
     * onClose before onDismiss whenever a listener is set.
     */
    @Click(R.id.story_scene_info_close)
    protected void onCloseClick() {
        setVisibility(GONE);
        if (this.dialogListener != null) {
            this.dialogListener.onClose();
            this.dialogListener.onDismiss();
        }
    }

    /**
     * Each part is shown only when its value is non-empty, so null or empty hides that view.
     * Reusing the panel with fewer values therefore clears old text or images rather than leaving
     * them visible.
     */
    public void setContent(String title, String intro, String imgUrl) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(VISIBLE);
            this.titleView.setText(title);
        } else {
            this.titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(intro)) {
            this.introView.setVisibility(VISIBLE);
            this.introView.setText(intro);
        } else {
            this.introView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            this.introImage.setVisibility(View.VISIBLE);
            this.introImage.setUri(Uri.parse(imgUrl));
        } else {
            this.introImage.setVisibility(View.GONE);
        }
    }

    public StoryDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void initViews() {
        // A no-op click listener makes the root clickable, so taps on the panel background are
        // consumed instead of reaching views underneath.
        setOnClickListener(new AlertDialogHelper.EmptyClickListener());
    }

    public boolean isDialogVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Shows a title alone; intro and image are passed as null, so setContent hides both.
     */
    public void setData(String title) {
        setContent(title, null, null);
    }

    public void setDialogListener(StoryDialogListener listener) {
        this.dialogListener = listener;
    }
    
    /**
     * Notified when the panel is hidden through the close button or dismissIfShown.
     */
    public interface StoryDialogListener {
        void onClose();
        void onDismiss();
    }
    
}
