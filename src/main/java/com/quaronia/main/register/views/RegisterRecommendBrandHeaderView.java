/*
 * Header row above a recommended-brand list, showing a description and a follow-all/unfollow-all
 * toggle button. selectedAll holds the toggle state: a click flips it and tells the
 * SelectionListener, LoadingEvents posted on the default EventBus overwrite it, and updateButton
 * repaints the button from it. The view receives events only while it is attached to a window.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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

@EViewGroup(R.layout.register_recommend_brand_header_view)
public class RegisterRecommendBrandHeaderView extends RelativeLayout {
    private static final String TAG = RegisterRecommendBrandHeaderView.class.getSimpleName();

    @ViewById(R.id.desc)
    protected TextView descView;

    @ViewById(R.id.btn_action_all)
    protected Button allButton;

    private RecommendForRegisterHeaderItem headerItem;

    private WeakReference<SelectionListener> listenerRef;
    /**
     * Starts true, but the button is only restyled once setIsSelectedAll runs, so until then the
     * layout's own look is shown.
     */
    private boolean selectedAll = true;

    public RegisterRecommendBrandHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.low_background_color);
    }

    private void updateDesc() {
        if (headerItem == null) {
            return;
        }

        // An empty text keeps whatever descView already shows instead of clearing it.
        if (!TextUtils.isEmpty(headerItem.text)) {
            descView.setText(headerItem.text);
        }
        // Hidden whenever a header is bound; nothing in this class makes the button visible again.
        allButton.setVisibility(View.GONE);
    }

    private void updateButton() {
        // All selected: the button offers unfollow-all in the white style. Otherwise it offers
        // follow-all in the orange style.
        if (selectedAll) {
            allButton.setText(getResources().getString(R.string.unfollow_all));
            allButton.setBackgroundResource(R.drawable.background_round_white_normal);
            allButton.setTextColor(getResources().getColor(R.color.light_text_color));
        } else {
            allButton.setText(getResources().getString(R.string.follow_all));
            allButton.setBackgroundResource(R.drawable.background_round_orange_pressed);
            allButton.setTextColor(getResources().getColor(R.color.black_text_color));
        }
    }

    @Click(R.id.btn_action_all)
    protected void onAllClick() {
        // With no listener set, a click changes nothing, not even the button. With a listener, it
        // hears the action for the current state and then the state flips. For example, true calls
        // onUnfollowAll and leaves selectedAll false, showing follow-all.
        if (listenerRef != null) {
            if (selectedAll) {
                listenerRef.get().onUnfollowAll();
            } else {
                listenerRef.get().onFollowAll();
            }
            setIsSelectedAll(!selectedAll);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The isRegistered checks keep register and unregister balanced if attach or detach
        // happens more than once.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingEvent event) {
        // event.loading is copied straight into selectedAll; for example, loading true shows
        // unfollow-all. The comparison skips a repaint when the value is unchanged.
        if (selectedAll != event.loading) {
            setIsSelectedAll(event.loading);
        }
    }

    public void setData(RecommendForRegisterHeaderItem header) {
        this.headerItem = header;
        this.updateDesc();
    }

    public void setIsSelectedAll(boolean isSelectedAll) {
        this.selectedAll = isSelectedAll;
        this.updateButton();
    }

    public void setListener(SelectionListener listener) {
        // Held weakly, so the caller must keep its own strong reference or the listener can be
        // collected.
        this.listenerRef = new WeakReference<>(listener);
    }

    public interface SelectionListener {
        void onFollowAll();

        void onUnfollowAll();
    }
}
