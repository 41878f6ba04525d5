/*
 * Renders one viewer of a story: a display name, an avatar, an optional origin line, a verified
 * badge and a hide toggle shown either as an icon or as text. setData fills the views from a
 * ReadUser and keeps it; the click handlers and the event handler read that kept record later, so
 * setData must run before them. Clicks go to a BrowseItemViewListener. A click does not flip the
 * hidden flag here; the row waits for a StoryBrowseItemRefreshUIEvent on the default EventBus and
 * listens only while attached to a window.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.story.data.ReadUser;
import com.quaronia.main.story.data.event.StoryBrowseItemRefreshUIEvent;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class StoryBrowseListItemView extends RelativeLayout {

    @ViewById
    protected RemoteDraweeView headerDrawee;

    @ViewById
    protected NiceEmojiTextView nicknameText;

    @ViewById
    protected NiceEmojiTextView locationText;

    @ViewById
    protected ImageView hideIcon;

    @ViewById
    protected TextView hideText;

    @ViewById
    protected ImageView userVIcon;

    private WeakReference<Context> contextRef;

    private ReadUser readUser;

    private BrowseItemViewListener browseListener;

    /**
     * Callbacks for the list owner; onHideToggle receives the requested new state, the opposite of
     * the user's current hidden flag.
     */
    public interface BrowseItemViewListener {
        void onItemClick(User user);

        void onHideToggle(User user, boolean toHide);
    }

    public StoryBrowseListItemView(Context context) {
        super(context);
        this.storeContext(context);
    }

    public StoryBrowseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.storeContext(context);
    }

    public StoryBrowseListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.storeContext(context);
    }

    private void storeContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setData(ReadUser readUser) {
        if (readUser != null) {
            this.readUser = readUser;
            //优先显示用户备注名
            if (!TextUtils.isEmpty(readUser.userInfo.remarkName)) {
                nicknameText.setText(readUser.userInfo.remarkName);
            } else {
                nicknameText.setText(readUser.userInfo.name);
            }

            // Calls clearOldUri before setting the new address. The small avatar is used when
            // present, otherwise the full one, and any failure is only logged, so the rest of the
            // row is still filled.
            headerDrawee.clearOldUri();
            try {
                headerDrawee.setUri(Uri.parse(
                        TextUtils.isEmpty(readUser.userInfo.smallAvatar) ? readUser.userInfo.avatar : readUser.userInfo.smallAvatar));
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }

            if (!TextUtils.isEmpty(readUser.fromText)) {
                locationText.setText(readUser.fromText);
                locationText.setVisibility(View.VISIBLE);
            } else {
                locationText.setVisibility(View.GONE);
            }

            // Exactly one of hideIcon and hideText is visible: hidden users get the text state,
            // others the icon.
            if (readUser.userInfo.hidden) {
                this.showHideTextState();
            } else {
                this.showHideIconState();
            }

            if (readUser.userInfo.getVerified()) {
                this.userVIcon.setVisibility(View.VISIBLE);
            } else {
                this.userVIcon.setVisibility(View.GONE);
            }
        }
    }

    private void showHideTextState() {
        hideIcon.setVisibility(View.GONE);
        hideText.setVisibility(View.VISIBLE);
    }

    private void showHideIconState() {
        hideIcon.setVisibility(View.VISIBLE);
        hideText.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops repeated attach cycles from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Click
    public void toggleHide() {
        // Requests the opposite of the current flag, e.g. hidden true asks for toHide false.
        if (browseListener != null && readUser != null && readUser.userInfo != null) {
            browseListener.onHideToggle(readUser.userInfo, !this.readUser.userInfo.hidden);
        }
    }

    @Click
    public void openDetail() {
        // The detail opens only for accounts with no type or a type that does not map to "auth";
        // for "auth" accounts the click is ignored.
        if (readUser.userInfo.accountType == null
                || !"auth".equals(User.AccountType.getString(readUser.userInfo.accountType))) {
            if (browseListener != null && readUser != null && readUser.userInfo != null) {
                browseListener.onItemClick(readUser.userInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryBrowseItemRefreshUIEvent event) {
        // Matches the event to this row by comparing its message with the uid as a string, e.g.
        // uid 42 matches "42". The new flag is written back into the kept ReadUser, so a later
        // toggle asks for the correct opposite.
        if (event.message.equals(String.valueOf(this.readUser.userInfo.uid))) {
            if (event.refreshed) {
                this.readUser.userInfo.hidden = true;
                this.showHideTextState();
            } else {
                this.readUser.userInfo.hidden = false;
                this.showHideIconState();
            }
        }
    }

    public void setBrowseItemViewListener(BrowseItemViewListener listener) {
        this.browseListener = listener;
    }
}
