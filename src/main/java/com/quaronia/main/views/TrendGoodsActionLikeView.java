/*
 * A list row that shows one like action: the actor's avatar, name, a relative time and a verified
 * badge. Data arrives through setData, and taps are reported as a User to an ItemListener held
 * weakly. The child view fields are assigned by the TrendGoodsActionLikeView_ subclass after
 * inflation, so setData needs them in place first.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.TrendGoodsAction;
import com.quaronia.main.data.enumerable.User;

import java.lang.ref.WeakReference;

import unnamed.Bindable;
import unnamed.ItemListener;
import unnamed.TimeFormatter;

public class TrendGoodsActionLikeView extends RelativeLayout implements Bindable {

    private static final String TAG = TrendGoodsActionLikeView.class.getSimpleName();
    private TrendGoodsAction action;
    /**
     * Weakly held, so the row does not keep its listener alive.
     */
    private WeakReference<ItemListener> listenerRef;
    private int position;
    protected TextView nameView;
    protected SquareDraweeView avatarView;
    protected TextView timeView;
    protected ImageView statusIcon;

    public TrendGoodsActionLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports only uid and name, copied into a fresh User. Any exception, such as no action bound
     * yet or a listener already collected, is caught and printed, so the tap does nothing.
     */
    public final void onUserClicked() {
        try {
            User user = new User();
            user.uid = this.action.user.uid;
            user.name = this.action.user.name;
            this.listenerRef.get().onUserClick(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void setData(Object obj) {
        // Any other type passed in throws ClassCastException.
        this.setData((TrendGoodsAction) obj);
    }

    /**
     * addTime is multiplied by 1000 before formatting, so it is read as seconds. The badge shows
     * only for the exact string "yes"; a null verified value throws NullPointerException.
     */
    public void setData(TrendGoodsAction action) {
        this.action = action;
        User user = this.action.user;
        avatarView.setUri(Uri.parse(user.avatar));
        nameView.setText(user.name);
        Context context = NiceApplication.getAppContext();
        timeView.setText(
                TimeFormatter.format(context, this.action.addTime * 1000L, System.currentTimeMillis()));
        if (this.action.user.verified.equals("yes")) {
            this.statusIcon.setVisibility(View.VISIBLE);
        } else {
            this.statusIcon.setVisibility(View.GONE);
        }
    }

    @Override public void setListener(ItemListener newListener) {
        listenerRef = new WeakReference<>(newListener);
    }

    @Override
    public final Object getData() {
        return this.action;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

    }
}
