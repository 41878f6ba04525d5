/*
 * Contact picker row. Each constructor inflates the layout into the frame, finds the avatar, name
 * and checkbox, and attaches the check listener. setData then fills those views from a
 * ContactItem. The static getters expose the checkbox and the bound item to code holding the row,
 * such as its check listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.nicestory.R;

import unnamed.ContactCheckClickListener;
import unnamed.ContactItem;
import unnamed.LiveInfoLoader;

public class SelectContactUserItemView extends FrameLayout {

    private AvatarView avatarView;
    private NiceEmojiTextView nameTextView;
    private CheckBox checkBox;

    /**
     * The bound contact. It is null until setData runs, and setData(null) resets it to null.
     */
    private ContactItem data;

    public static CheckBox getCheckBox(SelectContactUserItemView view) {
        return view.checkBox;
    }

    public static ContactItem getData(SelectContactUserItemView view) {
        return view.data;
    }

    public SelectContactUserItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Instantiates a new select contact user item view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SelectContactUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Instantiates a new select contact user item view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public SelectContactUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.select_contact_user_item_view, this);
        avatarView = (AvatarView) findViewById(R.id.avatar);
        nameTextView = (NiceEmojiTextView) findViewById(R.id.name);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        // Field initializers run before the constructor body, so checkClickListener is already set
        // when initView runs here.
        checkBox.setOnClickListener(checkClickListener);

        LiveInfoLoader mLiveInfoLoader = new LiveInfoLoader();
    }

    /**
     * Built with this row during field initialization, before any constructor body calls initView.
     */
    private OnClickListener checkClickListener = new ContactCheckClickListener(this);

    public void setData(ContactItem user) {
        this.data = user;
        // A null item clears data but leaves the views showing the previous contact.
        if (this.data != null) {
            avatarView.setImgAvatar(data.avatarUrl);
            nameTextView.setText(data.name);
            checkBox.setChecked(data.selected);
        }
    }

    public void setLiveId(long liveId) {

    }

}
