/*
 * Renders a feed card from a RecommendTpl4: a header title, one row per recommended friend with a
 * divider after each row, and a footer button that routes to the data's footerAction URI. Taps
 * inside the rows reach the shared itemListener, which routes to a user or show page or to the
 * activity's image viewer. While the view is attached it is subscribed to the default EventBus. A
 * FriendRemovedEvent deletes the matching friend from the held data and rebuilds the rows through
 * setData. setData has to run before a removal or a footer tap, because both read the stored data.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.RecommendUserAdapter;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.RecommendTpl4;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.FriendRemovedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.RecommendFriendsItemView;
import com.quaronia.main.views.RecommendFriendsItemView_;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_recommend_tpl_4)
public class FeedRecommendTpl4View extends LinearLayout implements FeedItemView<RecommendTpl4> {
    private static final String TAG = "FeedRecommendTpl4View";

    @ViewById(R.id.title)
    protected TextView titleText;

    @ViewById(R.id.list)
    protected LinearLayout listContainer;

    @ViewById(R.id.btn_more)
    protected Button moreButton;

    /**
     * Held weakly, so this view does not keep the listener alive; setListener replaces it on each
     * call.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    private RecommendTpl4 data;
    /**
     * Stored only to satisfy the FeedItemView contract; it starts at 0 until setPosition is
     * called.
     */
    private int position = 0;


    public FeedRecommendTpl4View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One instance is shared by every row built in setData. Each callback wraps its navigation in
     * try/catch, so a failed route only prints a stack trace.
     */
    private RecommendFriendsItemView.RecommendActionListener itemListener = new RecommendFriendsItemView.RecommendActionListener() {
        @Override
        public void onFollowRequested() {

        }

        @Override
        public void onUserClick(User u) {
            try {
                Router.handleUrl(Router.userUri(u), new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImagesClick(List<Image> imageList, int index) {
            // The cast requires the view's context to be a BaseActivity; any other context throws
            // a ClassCastException, which is caught and printed.
            try {
                ((BaseActivity) getContext()).onImageClick(imageList, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAvatarClick(User u) {
            try {
                Router.handleUrl(Router.userUri(u), new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowClick(Show show) {
            try {
                // Show pages are opened with a null second argument and CommentMode.NORMAL.
                Router.handleUrl(Router.showUri(show, null, CommentMode.NORMAL), new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNameClick(User u) {
            try {
                Router.handleUrl(Router.userUri(u), new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Click(R.id.btn_more)
    protected void onMoreClick() {
        try {
            // A null data object or a footerAction that cannot be parsed or routed throws, and the
            // catch below only prints the error.
            Router.handleUrl(
                    Uri.parse(data.footerAction),
                    new ContextRouteHandler(getContext())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // EventBus throws if the same subscriber registers twice, so the guard lets the view be
        // attached again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering releases the bus's reference to this view once it leaves the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so removeFriend can rebuild child views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemovedEvent e) {
        try {
            removeFriend(e.friend);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void removeFriend(RecommendFriend f) {
        // Friends are matched by uid, and only the first match is removed. For example, with
        // friend uids [5, 9, 5] and an event uid of 5, only index 0 is removed. The removal
        // changes the same list object that was passed to setData.
        if (f != null && data.friends != null) {
            int index = -1;
            for (int i = 0, size = data.friends.size(); i < size; i++) {
                if (data.friends.get(i).user.uid == f.user.uid) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                data.friends.remove(index);
                // Rebinding rebuilds every row. If the list becomes empty, the title is hidden.
                setData(data);
            }
        }
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public RecommendTpl4 getData() {
        return data;
    }

    @Override
    public void setData(RecommendTpl4 data) {
        this.data = data;

        try {
            // With an empty headerTitle, the title is cleared and hidden.
            if (!TextUtils.isEmpty(data.headerTitle)) {
                titleText.setText(data.headerTitle);
                // A non-empty header is shown only while at least one friend remains.
                if (data.friends != null && data.friends.size() > 0) {
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }
            } else {
                titleText.setText(null);
                titleText.setVisibility(View.GONE);
            }

            // Visibility depends on footerTitle, while the tap target comes from footerAction.
            moreButton.setVisibility(TextUtils.isEmpty(data.footerTitle) ? View.GONE : View.VISIBLE);

            Context context = getContext();

            // Clearing first stops repeated setData calls from appending a second set of rows.
            listContainer.removeAllViews();

            // Each friend adds two children, a row and a divider, so 3 friends give 6 children. A
            // null friends list throws here and is caught by the outer catch, after the title and
            // button have already been updated.
            for (RecommendFriend f : data.friends) {
                try {
                    RecommendFriendsItemView v = RecommendFriendsItemView_.create(context, null);
                    v.setListener(this.itemListener);
                    v.bindRecommendFriend(f, RecommendUserAdapter.RecommendListType.NORMAL);

                    listContainer.addView(v);
                    listContainer.addView(LiteDividerView_.build(context, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
