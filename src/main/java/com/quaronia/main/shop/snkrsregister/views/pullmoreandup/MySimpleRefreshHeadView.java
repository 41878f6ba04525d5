/*
 * Concrete refresh header inflated from view_refresh_head, with a tip text and a progress bar. It
 * forwards pull progress, the start of refreshing and each release animation frame to an optional
 * PullListener. It shows the progress bar while refreshing, hides it on stop or reset, and uses
 * 200 as its refresh threshold.
 */
package com.quaronia.main.shop.snkrsregister.views.pullmoreandup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;

public class MySimpleRefreshHeadView extends AbRefreshHeadView {

    private PullListener pullListener;

    public PullListener getPullListener() {
        return pullListener;
    }

    public void setPullListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    public MySimpleRefreshHeadView(Context context) {
        super(context);
    }

    private ProgressBar progressBar;
    private TextView tipText;

    @Override
    protected void showTip() {//显示自定义的提示
        // Shows the last non-empty text given to setContenttext or setContent; before either is
        // called, content is null.
        tipText.setText(content);
    }

    private String content;

    @Override
    protected void startRefreshing() {
        if (pullListener != null) {
            pullListener.onPullRefershing();
        }
        progressBar.setVisibility(VISIBLE);
    }
 
    @Override
    protected void stopRefreshing() {
        // INVISIBLE keeps the bar's space in the layout while it is hidden.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    protected  void resetState() {//重置状态
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    protected void onIdle() {

    }

    @Override
    protected void onPull(float scaleOfLayout) {
        if (pullListener != null) {
            pullListener.onPull(scaleOfLayout);
        }
    }

    @Override
    protected void onRelease(int index) {
        if (pullListener != null) {
            pullListener.onPullRelease(index);
        }
    }

    @Override
    protected View createHeadView(Context context) {
        // Inflated without a parent, so the root gets default params from addView until
        // AbRefreshHeadView replaces them.
        return LayoutInflater.from(context).inflate(R.layout.view_refresh_head, null);
    }

    @Override
    protected void bindViews() {
        // Called from initView during construction; the assignments persist because progressBar
        // and tipText have no field initializers.
        tipText = (TextView) findChildView(R.id.tv_tip);
        progressBar = (ProgressBar) findChildView(R.id.pb);
    }

    public interface PullListener {
        void onPull(float scaleOfLayout);

        void onPullRefershing();

        void onPullRelease(int type);
    }

    /**
     * Stores the text for a later showTip without touching the view; null or empty text is
     * ignored.
     */
    public void setContenttext(String text) {
        if (!TextUtils.isEmpty(text)) {
            content = text;
        }
    }

    /**
     * Updates the tip at once and stores the text; null or empty text is ignored.
     */
    public void setContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            tipText.setText(text);
            content = text;
        }
    }

    @Override
    public int getRefreshThreshold() {
        // AbRefreshHeadView.initView reads this once as the refresh height.
        return 200;
    }

}
