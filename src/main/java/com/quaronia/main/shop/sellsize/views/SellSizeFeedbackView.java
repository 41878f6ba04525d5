/*
 * A square, tappable entry that opens the link held in a SellSizeSizeView.FeedbackItem. bind only
 * stores the item. The click handler, wired after the views are ready, first lets the privacy
 * dialog and then the login check stop the tap. It then routes the item's content string as a URI
 * with this view's context.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_sell_size_feedback)
public class SellSizeFeedbackView extends RelativeLayout implements ViewWrapper.ViewBinder<SellSizeSizeView.FeedbackItem> {
    private static final String TAG = "SellSizeFeedbackView";
    private SellSizeSizeView.FeedbackItem feedbackData;

    public SellSizeFeedbackView(Context context) {
        super(context);
    }

    public SellSizeFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellSizeFeedbackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(SellSizeSizeView.FeedbackItem data) {
        this.feedbackData = data;
    }


    @AfterViews
    protected void initListeners() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An early return from either check ends the tap; the privacy step runs before
                // login.
                if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                    return;
                }
                if (!LoginChecker.checkLogin()) {
                    return;
                }
                // Nothing happens when no item was bound or its content is empty.
                if (feedbackData != null && !TextUtils.isEmpty(feedbackData.content)) {
                    Router.handleUrlWithContext(Uri.parse(feedbackData.content), getContext());
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view measures as tall as it is
        // wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
