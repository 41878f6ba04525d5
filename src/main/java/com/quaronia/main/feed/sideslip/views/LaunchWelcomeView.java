/*
 * Shows a welcome card. setData fills the title and background from the bound LaunchWelcome, then
 * greets the user returned by Me.getCurrentUser by name and shows that user's avatar. The child
 * view fields are assigned by LaunchWelcomeView_ after inflation.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.LaunchWelcome;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;

import unnamed.LaunchWelcomeData;

public class LaunchWelcomeView extends SideSlipFeedItem {

    @SuppressWarnings("unused")
	private static final String TAG = LaunchWelcomeView.class.getSimpleName();

    protected TextView titleView;
    protected SquareDraweeView coverView;
    protected TextView greetingView;
    protected CircleAvatarView avatarView;

    private LaunchWelcome welcome;

    @Override
    public final void bindItem(Object item) {
        setData((LaunchWelcomeData) item);
    }

    public LaunchWelcomeView(Context context) {
        super(context);
        new WeakReference<>(context);
        int i = (int) getResources().getDimension(R.dimen.timeline_item_padding);
        setPadding(i, 0, i, 0);
    }

    public void setData(LaunchWelcomeData launchWelcomeData) {
        // A null launchWelcomeData throws on the first line and is caught, so nothing changes.
        try {
            this.welcome = launchWelcomeData.welcome;
            // A null welcome leaves the card as it was.
            if (this.welcome != null) {
                // If this user is null, the title and background are already set when the greeting
                // line throws, so the catch leaves a partly filled card. A name "Ann" gives "Hi,
                // Ann".
                User user = Me.getCurrentUser();

                this.titleView.setText(this.welcome.word);
                this.coverView.setUri(Uri.parse(this.welcome.bgUrl));
                this.greetingView.setText("Hi, " + user.name);
                this.avatarView.setData(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
