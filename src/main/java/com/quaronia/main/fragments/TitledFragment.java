/*
 * Gives fragments a shared title bar and a modal progress dialog. initTitleBar must run once the
 * fragment's view exists. It looks up the bar's views and routes clicks on the return, action and
 * next buttons through onClick to goBack, onActionClick and onNextClick, which subclasses can
 * override. Most setters check their view for null, so they do nothing before initTitleBar or when
 * the layout lacks that view; addActionView, addTitleBarView, removeActionView,
 * removeAllActionViews and isActionButtonEnabled do not check. The progress dialog is created on
 * first use, reused across showProgress calls and closed through dismissProgress.
 */
package com.quaronia.main.fragments;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

public class TitledFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TitledFragment";

    protected RelativeLayout titleBarContainer;
    protected RelativeLayout buttonContainer;
    protected LinearLayout returnContainer;
    protected TextView actionButton;
    protected TextView titleView;
    protected ImageView iconView;
    protected TextView nextButton;
    protected LinearLayout actionContainer;
    protected NiceEmojiTextView centerTitleView;

    private ProgressDialog progressDialog;

    protected void initTitleBar() {
        // If getView() is null, or the return, action or next view is missing so
        // setOnClickListener throws, the exception is printed and the remaining steps in this
        // block are skipped.
        try {
            View view = getView();

            titleBarContainer = (RelativeLayout) view
                    .findViewById(R.id.titlebar_container);
            buttonContainer = (RelativeLayout) view
                    .findViewById(R.id.rl_btn_container);
            titleView = (TextView) view.findViewById(R.id.titlebar_title);
            returnContainer = (LinearLayout) view
                    .findViewById(R.id.titlebar_return);
            actionButton = (TextView) view.findViewById(R.id.titlebar_action_btn);
            iconView = (ImageView) view.findViewById(R.id.titlebar_icon);
            nextButton = (TextView) view.findViewById(R.id.titlebar_next_btn);
            actionContainer = (LinearLayout) view.findViewById(R.id.titlebar_action_container);

            centerTitleView = view
                    .findViewById(R.id.titlebar_center_title);

            returnContainer.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        // Guarded by isAdded because getString needs the fragment to be attached.
        if (this.isAdded()) {
            this.showProgress(getString(R.string.loading));
        }
    }

    public void showProgress(String message) {
        try {
            // Built only once and then reused, so repeated calls just change the message shown in
            // the same dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity()) {
                    @Override
                    public void onBackPressed() {
                        try {
                            activityRef.get().onBackPressed();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                    }
                };
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            progressDialog.setMessage(message);

            // Shown only when not already visible, so calling again with a new message updates the
            // open dialog in place.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack() {
        try {
            getActivity().onBackPressed();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument goes straight to setBackgroundColor, so it is used as a color value, not as a
     * resource id.
     */
    public void setButtonContainerColor(int colorRes) {
        if (buttonContainer != null) {
            buttonContainer.setBackgroundColor(colorRes);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from any view other than these three ids are ignored.
        if (id == R.id.titlebar_return) {
            goBack();
        } else if (id == R.id.titlebar_action_btn) {
            onActionClick();
        } else if (id == R.id.titlebar_next_btn) {
            onNextClick();
        }
    }

    public void setActionButtonEnabled(boolean enabled) {
        if (actionButton != null) {
            actionButton.setEnabled(enabled);
        }
    }

    public void setActionButtonHighlight(boolean highlighted) {
        if (actionButton == null) {
            return;
        }

        try {
            // Colors are read through the activity in activityRef; if that lookup throws, the
            // exception is printed and the button keeps its current color.
            Resources resources = activityRef.get().getResources();
            if (resources == null) {
                return;
            }

            if (highlighted) {
                actionButton.setTextColor(resources.getColor(R.color.brand_orange));
            } else {
                actionButton.setTextColor(resources.getColor(R.color.secondary_color_01));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionButtonText(String text) {
        if (actionButton != null) {
            actionButton.setText(text);
            // Setting text also makes the button visible, so a hidden action button reappears once
            // it is given text.
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    public void setActionButtonVisibility(int visibility) {
        if (actionButton != null) {
            actionButton.setVisibility(visibility);
        }
    }

    public void setNextButtonHighlight(boolean highlighted) {
        if (nextButton == null) {
            return;
        }

        try {
            Resources resources = activityRef.get().getResources();
            if (resources == null) {
                return;
            }

            if (highlighted) {
                // Highlighting changes both the text color and the background drawable, and the
                // else branch restores both to the grey pair.
                nextButton.setTextColor(resources.getColor(R.color.black_text_color));
                nextButton.setBackgroundResource(R.drawable.bg_orange_round);
            } else {
                nextButton.setTextColor(resources.getColor(R.color.light_text_color));
                nextButton.setBackgroundResource(R.drawable.background_round_grey_normal);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setNextButtonText(String text) {
        if (nextButton != null) {
            nextButton.setText(text);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    public void setActionButtonBackgroundColor(int colorRes) {
        if (actionButton != null) {
            actionButton.setBackgroundColor(colorRes);
        }
    }

    protected void setCenterTitle(CharSequence title) {
        if (centerTitleView != null) {
            try {
                // String.valueOf turns a null title into the text "null" rather than clearing the
                // view.
                centerTitleView.setText(String.valueOf(title));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setTitleText(CharSequence title) {
        // The title is also applied to the activity; this call is not null-guarded, so it throws
        // if the fragment has no activity.
        getActivity().setTitle(title);

        if (titleView != null) {
            try {
                titleView.setText(String.valueOf(title));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addActionView(View actionView) {
        // No null check: calling this before initTitleBar, or with a layout that has no action
        // container, throws.
        actionContainer.addView(actionView);
    }

    public void addTitleBarView(View titleBarView) {
        titleBarContainer.addView(titleBarView);
    }

    public boolean isActionButtonEnabled() {
        // Also unchecked, so it throws if actionButton was never found.
        return actionButton.isEnabled();
    }

    public void dismissProgress() {
        // Dismissal is posted through Worker.postMain with a delay argument of 10 instead of being
        // done inline. The dialog is dismissed only if it was ever created, and the instance stays
        // available for showProgress to reuse.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
        }, 10);
    }

    protected void onNextClick() {
        // The default only logs; subclasses override this to react to the next button, and
        // onActionClick below works the same way for the action button.
        Log.d(TAG, "onNextBtnClick");
    }

    protected void onActionClick() {
        Log.d(TAG, "title bar btn click");
    }

    public void removeAllActionViews() {
        actionContainer.removeAllViews();
    }

    public void removeActionView(View actionView) {
        actionContainer.removeView(actionView);
    }

    protected void setCenterTitleRes(@StringRes int stringId) {
        // Both resource-based title setters resolve the string first, so they require an attached
        // fragment before they reach the null-safe setters.
        setCenterTitle(getResources().getString(stringId));
    }

    public void setTitleRes(@StringRes int stringId) {
        setTitleText(getString(stringId));
    }
}
