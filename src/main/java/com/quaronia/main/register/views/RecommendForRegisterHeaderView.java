/*
 * Header for the recommended-for-registration list that shows a description and a single button
 * flipping between follow-all and unfollow-all. Clicks call the weakly held HeaderActionListener
 * and then flip isSelectedAll. LoadingEvent posts on the default EventBus, received while the view
 * is attached, also set that flag. Each change of the flag goes through setIsSelectedAll, which
 * restyles the button.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.LoadingEvent;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_recommend_for_register_header_view)
public class RecommendForRegisterHeaderView extends RelativeLayout {
    @ViewById(R.id.desc)
    protected TextView descView;

    @ViewById(R.id.btn_action_all)
    protected Button actionButton;

    private WeakReference<HeaderActionListener> listenerRef;

    private RecommendForRegisterHeaderItem data;

    /**
     * Starts true, but the button is restyled only once setIsSelectedAll is called, so until then
     * it shows whatever the layout declares.
     */
    private boolean isSelectedAll = true;

    public RecommendForRegisterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.low_background_color);
    }

    private void updateDesc() {
        if (data == null) {
            return;
        }

        // An empty text leaves the description already shown in place.
        if (!TextUtils.isEmpty(data.text)) {
            descView.setText(data.text);
        }
    }

    private void updateButton() {
        // True means everything is selected, so the button offers the opposite action: unfollow
        // all on the white background, follow all on the orange one.
        if (isSelectedAll) {
            actionButton.setText(getResources().getString(R.string.unfollow_all));
            actionButton.setBackgroundResource(R.drawable.background_round_white_normal);
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
        } else {
            actionButton.setText(getResources().getString(R.string.follow_all));
            actionButton.setBackgroundResource(R.drawable.background_round_orange_pressed);
            actionButton.setTextColor(getResources().getColor(R.color.black_text_color));
        }
    }

    @Click(R.id.btn_action_all)
    protected void onActionClick() {
        HeaderActionListener listener = listenerRef != null ? listenerRef.get() : null;
        // Without a live listener the click does nothing at all and the selection flag stays
        // unchanged.
        if (listener != null) {
            if (isSelectedAll) {
                listener.onUnselectAll();
            } else {
                listener.onSelectAll();
            }

            // The flag flips after the callback: true calls onUnselectAll, becomes false, and the
            // button then shows follow all.
            setIsSelectedAll(!isSelectedAll);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The isRegistered check avoids registering twice when the view is attached again, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, so updating the button here is allowed; a loading value equal
     * to the current flag is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingEvent loadingEvent) {
        if (isSelectedAll != loadingEvent.loading) {
            setIsSelectedAll(loadingEvent.loading);
        }
    }

    /**
     * Setup data to view
     * @param data
     */
    public void setData(RecommendForRegisterHeaderItem data) {
        this.data = data;
        updateDesc();
    }

    public void setIsSelectedAll(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
        updateButton();
    }

    public void setListener(HeaderActionListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }


    public interface HeaderActionListener {
        void onSelectAll();
        void onUnselectAll();
    }
}
