/*
 * Shows one recommended friend as a row with avatar, name, relation text, a follow check box and
 * up to three square thumbnails of the friend's recommended shows. initThumbnails runs once the
 * views are bound and builds three thumbnail slots, kept in thumbnailViews, which setData then
 * hides, fills or leaves empty on each call. Clicking toggles the check box and logs a follow or
 * unfollow event.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.views.ThumbnailItemView;
import com.quaronia.main.views.ThumbnailItemView_;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.EventTracker;
import unnamed.DisplayUtils;
import unnamed.RecommendCallback;

@EViewGroup
public class RecommendNormalView extends RelativeLayout {

    @ViewById
    protected CheckBox checkBox;

    @ViewById
    protected AvatarView avatar;

    @ViewById
    protected NiceEmojiTextView nameView;

    @ViewById
    protected NiceEmojiTextView descriptionView;

    @ViewById
    protected LinearLayout thumbnailContainer;

    private WeakReference<Context> contextRef;
    /**
     * The container holds strong references to these children, so the weak references stay valid
     * while the slots remain attached.
     */
    private List<WeakReference<ThumbnailItemView>> thumbnailViews;
    private RecommendFriend friend;

    public RecommendNormalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<Context>(context);
    }

    @AfterViews
    protected final void initThumbnails() {
        this.thumbnailViews = new ArrayList<WeakReference<ThumbnailItemView>>();
        Context context = this.contextRef.get();
        Point point = DisplayUtils.getScreenSize(context);
        // Three squares plus two 3-unit gaps fill the width: a width of 360 gives (360 - 6) / 3 =
        // 118 by integer division, which dpToPx then converts.
        int minDisplayWidth = (point.x - 6) / 3;
        minDisplayWidth = DisplayUtils.dpToPx(minDisplayWidth);
        int marginLeft = DisplayUtils.dpToPx(3.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, minDisplayWidth);
        params.setMargins(0, 0, 0, marginLeft);
        this.thumbnailContainer.setLayoutParams(params);
        for (int i = 0; i < 3; i++) {
            params = new LinearLayout.LayoutParams(minDisplayWidth, minDisplayWidth);
            // Only the last slot has no right margin, so gaps fall between squares and not after
            // the third.
            params.setMargins(0, 0, i == 2 ? 0 : marginLeft, 0);
            ThumbnailItemView thumbnailItemView = ThumbnailItemView_.create(this.getContext(), null);
            thumbnailItemView.setLayoutParams(params);
            this.thumbnailContainer.addView(thumbnailItemView);
            thumbnailItemView.setVisibility(View.VISIBLE);
            this.thumbnailViews.add(new WeakReference<ThumbnailItemView>(thumbnailItemView));
        }
    }

    public void setData(RecommendFriend friend) {
        try {
            this.friend = friend;
            this.avatar.setData(this.friend.user);
            this.nameView.setText(this.friend.user.getName());
            this.descriptionView.setText(this.friend.getRelation());

            // The strip is hidden by default and shown only when the friend has at least one show.
            this.thumbnailContainer.setVisibility(View.GONE);
            if (this.friend.recShows != null && this.friend.recShows.size() > 0) {
                this.thumbnailContainer.setVisibility(View.VISIBLE);
                // Every slot's background is reset and the slot hidden before the used slots are
                // filled in again.
                for (WeakReference<ThumbnailItemView> ref : this.thumbnailViews) {
                    // INVISIBLE rather than GONE keeps the space of unused slots, so filled
                    // squares stay in place.
                    ref.get().setBackgroundResource(android.R.color.transparent);
                    ref.get().setVisibility(View.INVISIBLE);
                }
                // Five shows fill all three slots; two shows fill slots 0 and 1 and leave slot 2
                // invisible.
                int min = Math.min(3, this.friend.recShows.size());
                for (int i = 0; i < min; ++i) {
                    this.thumbnailViews.get(i).get().setVisibility(View.VISIBLE);
                    this.thumbnailViews.get(i).get().setBackgroundColor(Color.parseColor("#fafafa"));
                    this.thumbnailViews.get(i).get().setData(this.friend.recShows.get(i));
                }
            }
            // A listener attached earlier through setOnCheckedChangedListener is called if this
            // changes the box's state.
            setCheckBoxState(friend.checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void toggleFollow() {
        // The event is chosen from the state before the toggle: a checked box logs the unfollow
        // event and then becomes unchecked.
        if (this.checkBox.isChecked()) {
            EventTracker.logEvent("NI-UNFOLLOW-REGISTER");
        } else {
            EventTracker.logEvent("NI-FOLLOW-REGISTER");
        }
        checkBox.toggle();
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkBox.setOnCheckedChangeListener(listener);
    }

    public void setCheckBoxState(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setListener(RecommendCallback listener) {
        WeakReference<RecommendCallback> listenerWeakReference = new WeakReference<RecommendCallback>(listener);
    }
}
