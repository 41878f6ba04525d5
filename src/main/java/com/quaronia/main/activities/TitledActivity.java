/*
 * Base activity that, after any of the three setContentView overloads, finds the title bar views
 * by fixed ids, routes clicks on the return area, action button and action image to onClick, and
 * applies title resources from class annotations. onClick dispatches by view id to overridable
 * hooks. The setTitle methods write the view found under titlebar_title, while setCenterTitle
 * writes the one under titlebar_center_title. Text and image actions are built in code and added
 * to the action container, which the layout must contain because those methods do not check it for
 * null.
 */
package com.quaronia.main.activities;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.activity.ActivityTitleRes;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class TitledActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "TitledActivity";

    protected RelativeLayout titleBarContainer;

    protected LinearLayout returnContainer;

    protected NiceEmojiTextView titleView;
    protected TextView noticeNumberView;
    protected NiceEmojiTextView centerTitleView;

    protected Button actionButton;
    protected LinearLayout actionContainer;

    protected ImageView actionImageView;
    protected ImageView iconView;
    protected ImageView redDotView;

    protected void setCenterTitle(CharSequence title) {
        // An empty or null title is ignored, leaving the previous text in the view found under
        // titlebar_center_title.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    protected void setCenterTitleRes(@StringRes int resId) {
        setCenterTitle(getString(resId));
    }

    /**
     * Returns the view behind titlebar_center_title, the one setCenterTitle writes.
     */
    public NiceEmojiTextView getCenterTitleView() {
        return titleView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload rebinds the title bar, so the view fields and listeners follow the newest
        // content.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitleBar();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitleBar();
    }

    /**
     * 设置整个页面的标题
     */
    public void setTitleAndHideReturn(CharSequence title) {
        super.setTitle(title);
        if (returnContainer != null) {
            try {
                // Disabling the return container keeps its clicks from reaching a listener, and
                // the icon is hidden. The text goes to the titlebar_center_title view. A null
                // title shows as the text 'null' through String.valueOf.
                this.returnContainer.setEnabled(false);
                this.iconView.setVisibility(View.GONE);
                this.titleView.setText(String.valueOf(title));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置导航栏Icon
     */
    public void setIconImage(@DrawableRes int resId) {
        try {
            if (iconView != null) {
                this.iconView.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置整个页面的标题
     */
    public void setTitleAndHideIcon(CharSequence title) {
        super.setTitle(title);
        if (returnContainer != null) {
            try {
                this.returnContainer.setEnabled(false);
                this.iconView.setVisibility(View.GONE);
                // Same as setTitleAndHideReturn, except the text goes to the titlebar_title view.
                this.centerTitleView.setText(String.valueOf(title));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置整个页面的标题
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        // Resolves the string and goes through setTitle(CharSequence), so both the window title
        // and the bar text change.
        setTitle(getString(titleId));
    }

    /**
     * 设置整个页面的标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // When the layout has no return area, only the window title changes. An exception while
        // writing the text is caught and printed.
        if (returnContainer != null) {
            try {
                this.centerTitleView.setText(String.valueOf(title));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加一個文本Action
     */
    public void addTextAction(String name, android.view.View.OnClickListener clickListener) {
        TextView btn = new TextView(this);
        btn.setText(name);
        btn.setTextColor(getResources().getColor(R.color.black_text_color));
        btn.setTextSize(14);
        btn.setGravity(Gravity.CENTER);
        // Adds 15 dp of horizontal padding, converted to pixels. The view fills the bar's height
        // and wraps its text width.
        int padding = ScreenUtils.dp2px(15f);
        btn.setPadding(padding, 0, padding, 0);
        btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        btn.setOnClickListener(clickListener);

        // Existing actions are cleared first, so this leaves exactly one text action;
        // addTextActionKeepingItems appends instead.
        clearActions();
        actionContainer.addView(btn);
        showActionContainer();
    }

    /**
     * 添加一個文本Action
     */
    public void addTextActionKeepingItems(String name, android.view.View.OnClickListener clickListener) {
        TextView btn = new TextView(this);
        btn.setText(name);
        btn.setTextColor(getResources().getColor(R.color.black_text_color));
        btn.setTextSize(14);
        btn.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(15f);
        btn.setPadding(padding, 0, padding, 0);
        btn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        btn.setOnClickListener(clickListener);

        // Appends without clearing, so repeated calls build a row of text actions.
        actionContainer.addView(btn);
        showActionContainer();
    }

    /**
     * Hook reached from onClick for titlebar_action_btn; here it only logs.
     */
    protected void onActionButtonClick() {
        Log.d(TAG, "title bar btn click");
    }

    /**
     * 添加一個图片Action
     */
    public void addImageAction(int resId, android.view.View.OnClickListener clickListener) {
        // A 50 by 50 dp square centered in the container. It is appended through addBtnAction,
        // which neither clears the container nor makes it visible.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(50f), ScreenUtils.dp2px(50f));
        layoutParams.gravity = Gravity.CENTER;
        ImageButton btn = new ImageButton(this);
        btn.setBackgroundResource(R.drawable.btn_title_return_bg);
        btn.setImageResource(resId);
        btn.setLayoutParams(layoutParams);
        btn.setOnClickListener(clickListener);
        addBtnAction(btn);
    }

    public void hideReturnButton() {
        // No null check here: this throws if the current layout has no titlebar_return.
        this.returnContainer.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the left (return) part of the title bar.
     */
    public void setLeftButtonVisible(boolean visible) {
        if (returnContainer != null) {
            returnContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the icon of the left part of the title bar and the listener its clicks go to.
     */
    public void setLeftButton(@DrawableRes int resId, View.OnClickListener clickListener) {
        // The new listener replaces the one initTitleBar set, so clicks on the return area no
        // longer reach onClick or onReturnClick.
        setIconImage(resId);
        if (returnContainer != null) {
            returnContainer.setOnClickListener(clickListener);
        }
    }

    public void clearActions() {
        actionContainer.removeAllViews();
    }

    public void setActionEnabled(boolean enabled) {
        if (actionButton != null) {
            actionButton.setEnabled(enabled);
        }
    }

    public void setActionText(String text) {
        // Enabling and showing the button here undoes the disabled state that initTitleBar sets.
        setActionEnabled(true);
        if (actionButton != null) {
            actionButton.setText(text);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    public void setActionTextBold(boolean is) {
        if (actionButton != null) {
            // Fake bold draws bold-looking text without switching to a bold typeface.
            actionButton.getPaint().setFakeBoldText(is);
        }
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setActionVisibility(int visibility) {
        if (actionButton != null) {
            actionButton.setVisibility(visibility);
        }
    }

    public void showActionContainer() {
        actionContainer.setVisibility(View.VISIBLE);
    }

    public void hideActionContainer() {
        actionContainer.setVisibility(View.GONE);
    }

    public void addView(View view) {
        // Adds to the bar itself, not to the action container.
        titleBarContainer.addView(view);
    }

    public void addBtnAction(View view) {
        actionContainer.addView(view);
    }

    public void removeBtnAction(View view) {
        actionContainer.removeView(view);
    }

    protected void initTitleBar() {
        try {
            // Each lookup returns null when the layout lacks that id. Listeners below are attached
            // only to the views that were found.
            this.titleBarContainer = (RelativeLayout)this.findViewById(R.id.titlebar_container);
            this.centerTitleView = (NiceEmojiTextView)this.findViewById(R.id.titlebar_title);
            this.returnContainer = (LinearLayout)this.findViewById(R.id.titlebar_return);
            this.actionButton = (Button)this.findViewById(R.id.titlebar_action_btn);
            this.iconView = (ImageView)this.findViewById(R.id.titlebar_icon);
            this.actionContainer = (LinearLayout)this.findViewById(R.id.titlebar_action_container);

            this.titleView = ((NiceEmojiTextView)findViewById(R.id.titlebar_center_title));
            this.noticeNumberView = ((TextView)findViewById(R.id.notice_number));
            this.actionImageView = ((ImageView)findViewById(R.id.img_action));
            this.redDotView = ((ImageView)findViewById(R.id.img_red_dot));

            if (this.returnContainer != null) {
                // Clicks go to the object held by activityRef, cast to a click listener; its
                // onClick dispatches by id.
                this.returnContainer.setOnClickListener((View.OnClickListener) activityRef.get());
            }
            if (this.actionButton != null) {
                this.actionButton.setOnClickListener((View.OnClickListener) activityRef.get());
            }
            if (this.actionImageView != null) {
                this.actionImageView.setOnClickListener((View.OnClickListener) activityRef.get());
            }

            // The action button starts disabled until setActionText enables it.
            this.setActionEnabled(false);

            Class<?> c = this.getClass();
            // ActivityTitleRes sets the window title and the titlebar_title text through setTitle.
            // ActivityCenterTitleRes sets the titlebar_center_title text. A value of 0 is skipped
            // because 0 is never a valid resource id.
            if (c.isAnnotationPresent(ActivityTitleRes.class)) {
                ActivityTitleRes actRes = c.getAnnotation(ActivityTitleRes.class);
                int value = actRes.value();
                if (value != 0) {
                    setTitle(value);
                }
            }

            if (c.isAnnotationPresent(ActivityCenterTitleRes.class)) {
                ActivityCenterTitleRes actRes = c.getAnnotation(ActivityCenterTitleRes.class);
                int value = actRes.value();
                if (value != 0) {
                    setCenterTitle(this.getString(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs in its own try, so status bar setup still happens when the lookups above throw. It
        // styles the first child of the content frame, which is the root of the view just set.
        try {
            setupWhiteStatusBar(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void onActionImageClick() {

    }

    public void onReturnClick() {
        // The return area's default action matches the system back key.
        this.onBackPressed();
    }

    public void setActionImage(@DrawableRes int resId) {
        try {
            if (this.actionImageView != null) {
                // Shows the image view before setting its drawable; hideActionImage only hides it
                // and keeps the drawable.
                this.actionImageView.setVisibility(ImageView.VISIBLE);
                this.actionImageView.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideActionImage() {
        if (this.actionImageView != null) {
            this.actionImageView.setVisibility(ImageView.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id are ignored.
        int id = view.getId();
        if (id == R.id.titlebar_return) {
            this.onReturnClick();
        } else if (id == R.id.titlebar_action_btn) {
            this.onActionButtonClick();
        } else if (id == R.id.img_action) {
            this.onActionImageClick();
        }
    }
}
