/*
 * Shows a feed item in which a user liked several photos or videos, or had several items selected,
 * with the items laid out in a PhotoLayoutV2. onDataBound fills the avatar, the description, the
 * relative time and the photo grid from the inherited dynamicData. updateDescription picks a
 * sentence by the inherited itemType and formats it with dynamicData.num. Tapping a grid item logs
 * a tap and opens the show list at that index, and tapping the avatar opens the acting user's
 * profile.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dynamic_zan_multi_photo)
public class DynamicZanMultiPhotosView extends DynamicItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    @ViewById(R.id.photo_layout)
    protected PhotoLayoutV2 photoLayout;

    public DynamicZanMultiPhotosView(Context context) {
        super(context);
    }

    @Override
    protected void onDataBound() {
        avatarView.setData(dynamicData.user);
        updateDescription();
        // addTime is scaled by 1000 to compare with currentTimeMillis, so it is read as seconds;
        // the long literal avoids int overflow.
        timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(),
                dynamicData.addTime * 1000L, System.currentTimeMillis()));
        photoLayout.setNormalSize(52);
        photoLayout.setChildViewBackgroundColorId(R.color.medium_background_color);
        // A new listener is set on every bind, so it always reads the current dynamicData.
        photoLayout.setOnPhotoItemClickListener(new PhotoLayoutV2.OnPhotoItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tap is logged before the range check, so a tap is counted even when position
                // is beyond the shows list and nothing opens.
                logTap(contentKey, -1L);
                if (dynamicData.shows != null && dynamicData.shows.size() > position) {
                    openShowList(dynamicData.shows, position);
                }
            }
        });
        // shows is passed unchecked and may be null.
        photoLayout.setData(dynamicData.shows);
    }

    private void updateDescription() {
        descView.setText("");
        // The text always starts with the acting user's name, whatever the item type.
        descView.append(buildRelatedUserName(dynamicData.user));
        descView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Only codes 1, 4, 6, 8, 12 and 16 add text; any other itemType leaves only the user's
        // name. Example: itemType 4 with num 3 gives the name, the "photos zaned" phrase formatted
        // with 3, the brand account name, then the "zaned by" phrase.
        switch (this.itemType) {
            case 1:
                descView.append(String.format(getResources().getString(R.string.dynamic_liked_photo_num),
                        dynamicData.num));
                break;
            case 4:
                descView.append(String.format(getResources().getString(R.string.dynamic_photos_zaned),
                        dynamicData.num));
                descView.append(buildUserName(dynamicData.brandAccountUser));
                descView.append(getResources().getString(R.string.dynamic_photos_zaned_by));
                break;
            // Codes 6 and 8 mirror 1 and 4 with video strings, and 8 reuses the photo "zaned by"
            // suffix.
            case 6:
                descView.append(String.format(getResources().getString(R.string.dynamic_liked_video_num),
                        dynamicData.num));
                break;
            case 8:
                descView.append(String.format(getResources().getString(R.string.dynamic_videos_zaned),
                        dynamicData.num));
                descView.append(buildUserName(dynamicData.brandAccountUser));
                descView.append(getResources().getString(R.string.dynamic_photos_zaned_by));
                break;
            case 12:
                descView.append(String.format(getResources().getString(R.string.more_clip_selected_nice_deaily),
                        dynamicData.num));
                break;
            case 16:
                descView.append(String.format(getResources().getString(R.string.more_clip_selected_nice_events),
                        dynamicData.num));
                break;
        }

        // Makes clickable spans in the appended names respond to taps.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        // Placed after setMovementMethod and setOnLongClickListener, which can both turn
        // long-clicking back on.
        descView.setLongClickable(false);

    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        // Logs the uid of the user in dynamicData, then opens that same user's profile.
        logTap(infoUserKey, dynamicData.user.uid);
        openUserProfile(dynamicData.user);
    }
}
