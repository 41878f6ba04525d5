/*
 * Row view for one recommended friend. It shows the avatar, name, a private-account icon and the
 * relation text, and keeps the bound RecommendFriend so callers can read it back with getData. The
 * four view fields are filled by the subclass after inflation, so setData must come after that.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_v5_item_view)
public class RecommendUserV5ItemView extends RelativeLayout {
    private static final String TAG = "RecommendUserV5ItemView";

    @ViewById(R.id.avatar)
    protected SquareDraweeView avatarView;

    @ViewById(R.id.nice_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.private_accout_icon)
    protected ImageView privateIcon;

    @ViewById(R.id.relation_name)
    protected NiceEmojiTextView relationNameView;

    private WeakReference<Context> contextRef;

    private RecommendFriend friend;

    public RecommendUserV5ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    private void bindFriend(RecommendFriend friend) {
        // A null friend.user throws here; setData catches the exception and prints it.
        this.avatarView.setUri(Uri.parse(friend.user.avatar));
        // GONE rather than INVISIBLE, so the icon takes up no space for public accounts.
        this.privateIcon.setVisibility(friend.user.privateAccount ? View.VISIBLE : View.GONE);
        this.nameView.setText(friend.user.name);
        this.relationNameView.setText(friend.getRelation());
    }

    public void setData(RecommendFriend friend) {
        // A null friend keeps the previous data and the views exactly as they were.
        if(friend == null) {
            return;
        }

        try {
            // The friend is stored before binding. If binding throws partway, getData already
            // returns the new friend while some views may still show the old values.
            this.friend = friend;
            this.bindFriend(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecommendFriend getData() {
        return this.friend;
    }
}
