/*
 * Shows a recommended user card with an avatar, a name, a signature line, footer text and a grid
 * of avatars taken from the record's user list. bindData unwraps a RecommendUserItem and passes
 * its data to setData, which fills the views that a subclass has assigned. openSearchFriends
 * starts the friend search screen and logs the tap. trackTap sends a feed_card_tapped event tagged
 * with the user record's card type.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.feed.data.RecommendUser;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ImageCardListener;
import unnamed.ItemListener;
import unnamed.RecommendUserImageCardListener;
import unnamed.RecommendUserItem;

public class RecommendUserView extends SideSlipFeedItem {

    private static String TAG = RecommendUserView.class.getSimpleName();

    protected FourImageViewCardView photosView;
    protected SquareDraweeView avatarView;
    protected NiceEmojiconTextView nameView;
    /**
     * The record from the last setData call. It is public, and trackTap reads cardType from it.
     */
    public RecommendUser user;
    protected NiceEmojiconTextView signatureView;
    protected TextView timeView;
    /**
     * The feed position, exposed through getPosition and setPosition. It starts at 0.
     */
    private int position = 0;
    /**
     * One listener instance is created per view and handed to photosView on every setData.
     */
    private ImageCardListener listener = new RecommendUserImageCardListener(this);
    private WeakReference<Context> contextRef;

    @Override
    public final void bindData(Object object) {
        setData(((RecommendUserItem) object).data);
    }

    /**
     * Static accessor for another view's context reference. It returns the raw WeakReference, so
     * callers must cast what get() returns.
     */
    public static WeakReference getContextRef(RecommendUserView view) {
        return view.contextRef;
    }

    public RecommendUserView(Context context, ItemListener itemListener) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        setListener(itemListener);
        // Equal horizontal padding and no vertical padding. The pixel float is truncated to an
        // int.
        int padding = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(padding, 0, padding, 0);
    }

    public void setData(RecommendUser user) {
        // A null icon or users list clears that part of the card; other exceptions are printed
        // and swallowed.
        try {
            this.user = user;
            // A null user is stored, but the views are left unchanged.
            if (this.user != null) {
                this.avatarView.setUri(this.user.icon);
                this.nameView.setText(this.user.headTitle);
                this.signatureView.setText(this.user.headDesc);
                this.timeView.setText(this.user.footerDesc);
                List<String> icons = new ArrayList<>();
                // The null check is part of the loop condition, so a null users list yields an
                // empty icons list. For example, three users give three avatars in list order.
                for (int i = 0; this.user.users != null && i < this.user.users.size(); i++) {
                    icons.add(this.user.users.get(i).avatar);
                }
                // The WebP flag and the listener are set again on every bind, before the avatar
                // list is passed in.
                this.photosView.setIsWebPEnabled(true);
                this.photosView.setListener(this.listener);
                this.photosView.setData(icons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        // The reference is not kept.
        new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public final void openSearchFriends() {
        // Starts the activity from the view's own context, not from contextRef. It then logs the
        // tap with "title".
        Context context = getContext();
        context.startActivity(SearchMyFriendsActivity_.intentBuilder(context).get());
        trackTap("title");
    }

    public final void trackTap(String str) {
        // Every exception here is printed and swallowed, including the one raised when user is
        // still null, so logging never interrupts the tap.
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("function_tapped", str);
            hashMap.put("card_tpl", "recommend_user");
            hashMap.put("card_type", this.user.cardType);
            ActionEventTracker.logEvent(this.contextRef.get(), "feed_card_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
