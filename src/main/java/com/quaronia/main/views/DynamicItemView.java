/*
 * Shared base for friend-dynamic rows. It turns the bound IndexedItem into a FriendsDynamic plus
 * an item type, builds tappable bold user-name spans, logs taps as analytics events, and routes to
 * user profiles or show lists. The context is held through a WeakReference, so logging and routing
 * use whatever it returns at call time.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.FriendsDynamic;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

/**
 * Base for friend dynamic rows. Subclasses fill their views in onDataBound after bindData has set
 * dynamicData.
 */
@EViewGroup
public class DynamicItemView extends BaseItemView {
    protected FriendsDynamic dynamicData; // 动态信息
    /**
     * -1 until bindData runs; logTap maps it to an info_type.
     */
    protected int itemType = -1;

    /**
     * Values sent as function_tapped, telling which part of a row was tapped.
     */
    protected String infoUserKey = "info_user"; // 动态的用户
    protected String relatedUserKey = "related_user";
    protected String contentKey = "content"; // 动态内容点击

    /**
     * Weak so a row does not keep its context alive; get() returns null once the context has been
     * collected.
     */
    protected WeakReference<Context> contextRef10;

    public DynamicItemView(Context context) {
        this(context, null);
    }

    public DynamicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contextRef10 = new WeakReference<Context>(context);
    }

    @Override
    protected void bindData() {
        // With no item bound, nothing changes and onDataBound is not called, so subclasses can
        // assume dynamicData was assigned when it runs.
        IndexedItem data = this.data;
        if (data == null) {
            return;
        }

        this.itemType = data.getPosition();
        // The item must be a FriendsDynamic, or the cast throws ClassCastException.
        this.dynamicData = (FriendsDynamic) this.data.getItem();
        this.onDataBound();
    }

    protected void onDataBound() {
    }

    /**
     * Logs a tap, with the info type derived from the item type.
     */
    public void logTap(String functionTapped, long uid) {
        Map<String, String> params = new HashMap<String, String>();
        // 17 and 18 map to official_recommend; 0, 1, 5 and 6 to friend_like; 2 to friend_follow;
        // 3, 4, 7 and 8 to official_like; any other value sends no info_type. For example,
        // itemType 6 logs friend_like.
        if (this.itemType == 17 || this.itemType == 18) {
            params.put("info_type", "official_recommend");
        } else {
            switch (this.itemType) {
                case 0:
                case 1:
                case 5:
                case 6:
                    params.put("info_type", "friend_like");
                    break;
                case 2:
                    params.put("info_type", "friend_follow");
                    break;
                case 3:
                case 4:
                case 7:
                case 8:
                    params.put("info_type", "official_like");
                    break;
            }
        }
        // A uid of zero or less, such as the -1 passed for content taps, leaves uid out of the
        // event.
        if (uid > 0) {
            params.put("uid", String.valueOf(uid));
        }
        params.put("function_tapped", functionTapped);
        NiceLogAgent.onActionDelayEventByWorker(this.contextRef10.get(), "friend_dynamics_tapped", params);
    }

    protected CharSequence buildUserName(User user) {
        // A null user yields an empty string, so callers can append the result without checking.
        return user == null ? "" : this.buildUserSpan(user, false);
    }

    protected CharSequence buildRelatedUserName(User user) {
        return user == null ? "" : this.buildUserSpan(user, true);
    }

    protected CharSequence buildUserSpan(final User user, boolean isInfoUser) {
        // Picks the logged key: true, from buildRelatedUserName, logs infoUserKey, and false, from
        // buildUserName, logs relatedUserKey.
        final boolean isF = isInfoUser;
        SpannableString s = new SpannableString(user.getName());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                logTap(isF ? infoUserKey : relatedUserKey, user.uid);
                openUserProfile(user);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Names are drawn in the main color, bold and without an underline; the span set
                // below covers the whole name.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
            }
        };
        s.setSpan(span, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    protected void openUserProfile(User user) {
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(this.contextRef10.get()));
    }

    @AfterViews
    protected void setupLayout() {
        // 16dp of padding on every side; the row fills its parent's width and wraps its content's
        // height.
        int padding = ScreenUtils.dp2px(16.0F);
        this.setPadding(padding, padding, padding, padding);
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    protected void openShowList(List<Show> shows, int position) {
        // At most the first four shows are passed on; for example, six shows open a list holding
        // only the first four.
        if (shows.size() > 4) {
            shows = shows.subList(0, 4);
        }
        Router.handleUrl(Router.showListUri(shows, position, ShowListFragmentType.NONE, CommentMode.NORMAL, null, null),
                new ContextRouteHandler(this.contextRef10.get()));
    }
}
