/*
 * A fixed-size feed row with a single full-width button that opens the friend search screen. The
 * constructor sizes the row, sets its padding and adds the button. A tap logs a "more" event and
 * then starts SearchMyFriendsActivity_ through a weakly held context. Data, listener and type from
 * FeedItemView are ignored; only the position is kept.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FeedToSearchMoreView extends FrameLayout implements FeedItemView {

    private static final String TAG = "FeedToSearchMoreView";
    private int position;
    /**
     * Weak, so this view does not keep the Context alive; it may already be cleared when the
     * button is tapped.
     */
    private WeakReference<Context> contextRef;

    public FeedToSearchMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);

        // The 96dp height equals 16dp top padding plus the 48dp button plus 32dp bottom padding,
        // so the button fills the space between the paddings exactly. The AbsListView.LayoutParams
        // size the row for an AbsListView parent.
        setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils
                .dp2px(96)));

        int padding = ScreenUtils.dp2px(16);
        setPadding(padding, padding, padding, ScreenUtils.dp2px(32));

        addSearchButton(context);
    }

    private void addSearchButton(Context context) {
        Button button = new Button(context);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                .dp2px(48)));
        button.setBackgroundResource(R.drawable.background_follow_button);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(getResources().getColor(R.color.main_color));
        // Fake bold draws the text thicker without needing a bold typeface.
        button.getPaint().setFakeBoldText(true);
        button.setText(context.getText(R.string.more_recommendations_and_follow));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchMyFriends();
            }
        });
        addView(button);
    }

    /**
     * Log a tap on the friends recommendation entry
     *
     * @param functionTapped function tapped description
     */
    private void logTap(String functionTapped) {
        // Any failure while building or sending the log is printed and swallowed, so the caller
        // goes on to navigation.
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // Tags the event as coming from the empty-feed entry, with functionTapped naming the
            // control that was used.
            hashMap.put("from", "feed_empty");
            hashMap.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * open search friends activity
     */
    protected void openSearchMyFriends() {
        try {
            // Logged before the activity starts, so the event is recorded even if the start fails.
            logTap("more");
            // If the weak reference has been cleared, get() returns null. The resulting exception
            // is caught below, so the tap does nothing visible.
            contextRef.get().startActivity(SearchMyFriendsActivity_.intentBuilder(contextRef.get()).get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listene) {

    }

    @Override
    public void setType(FeedType type) {

    }
}
