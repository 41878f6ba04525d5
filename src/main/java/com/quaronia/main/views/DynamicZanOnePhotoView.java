/*
 * Renders one activity-feed entry: the acting user's avatar, a sentence built from string
 * resources and user names, a relative timestamp and a thumbnail of the first image of the first
 * show. onDataBound drives the binding and calls updateDescription, whose wording is chosen by
 * itemType; both read the inherited dynamicData and itemType. Taps on the avatar and thumbnail go
 * to inherited logging and navigation helpers and rely on data having been bound first.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dynamic_zan_one_photo)
public class DynamicZanOnePhotoView extends DynamicItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;
    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descText;
    @ViewById(R.id.tv_time)
    protected TextView timeText;
    @ViewById(R.id.sdv_photo)
    protected SimpleDraweeView photoView;
    @ViewById(R.id.short_video_icon)
    protected ImageView shortVideoIcon;

    public DynamicZanOnePhotoView(Context context) {
        super(context);
    }

    @Override
    protected void onDataBound() {
        // With no data nothing is rebound, so whatever was shown before stays.
        if (this.dynamicData == null) {
            return;
        }
        this.avatarView.setData(this.dynamicData.user);
        updateDescription();

        // addTime is treated as seconds and scaled to milliseconds; the 1000L literal keeps the
        // product in long arithmetic, so 60 becomes 60000.
        this.timeText.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), this.dynamicData.addTime * 1000L, System.currentTimeMillis()));

        if (this.dynamicData.shows != null && this.dynamicData.shows.size() > 0
                && this.dynamicData.shows.get(0).images != null && this.dynamicData.shows.get(0).images.size() > 0) {

            this.photoView.setVisibility(View.VISIBLE);
            Image image = this.dynamicData.shows.get(0).images.get(0);
            // Prefers pic210Url and falls back to picUrl when that is null or empty.
            this.photoView.setImageURI(TextUtils.isEmpty(image.pic210Url) ? image.picUrl : image.pic210Url);
            // The badge is set both ways so a rebind never keeps one from earlier data.
            if (this.dynamicData.shows.get(0).type == ShowTypes.VIDEO) {
                this.shortVideoIcon.setVisibility(View.VISIBLE);
            } else {
                this.shortVideoIcon.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
            this.photoView.setVisibility(View.INVISIBLE);
            this.shortVideoIcon.setVisibility(View.GONE);
        }

    }

    protected void updateDescription() {
        // The rest of the method only appends, so without this clear each rebind would extend the
        // previous sentence.
        this.descText.setText("");
        this.descText.append(this.buildRelatedUserName(this.dynamicData.user));

        // Returning true consumes long presses on the description.
        this.descText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // With no shows the text is just the related user name, and the movement method and
        // long-click flag below are left untouched.
        if (this.dynamicData.shows != null && this.dynamicData.shows.size() > 0) {
            // the item type decides the wording of the description
            switch (this.itemType) {
                // Cases 5 and 0 share one shape: a leading phrase, the first show's owner name,
                // then a trailing phrase that differs only in the resource.
                case 5:
                    this.descText.append(getResources().getString(R.string.dynamic_zand));
                    if (this.dynamicData.shows != null & this.dynamicData.shows.size() > 0) {
                        this.descText.append(this.buildUserName(this.dynamicData.shows.get(0).user));
                        this.descText.append(getResources().getString(R.string.dynamic_videos));
                    }
                    break;
                // Cases 7 and 3 put the brand account user's name between two phrases instead of
                // the show owner.
                case 7:
                    this.descText.append(getResources().getString(R.string.dynamic_videos_zaned_one));
                    this.descText.append(this.buildUserName(this.dynamicData.brandAccountUser));
                    this.descText.append(getResources().getString(R.string.dynamic_photos_zaned_by));
                    break;
                // Cases 11 and 15 add one phrase and no second name; an itemType not listed leaves
                // only the related user name.
                case 11:
                    this.descText.append(getResources().getString(R.string.clip_selected_nice_daily));
                    break;
                case 0:
                    this.descText.append(getResources().getString(R.string.dynamic_zand));
                    if (this.dynamicData.shows != null & this.dynamicData.shows.size() > 0) {
                        this.descText.append(this.buildUserName(this.dynamicData.shows.get(0).user));
                        this.descText.append(getResources().getString(R.string.dynamic_photos));
                    }
                    break;
                case 3:
                    this.descText.append(getResources().getString(R.string.dynamic_photos_zaned_one));
                    this.descText.append(this.buildUserName(this.dynamicData.brandAccountUser));
                    this.descText.append(getResources().getString(R.string.dynamic_photos_zaned_by));
                    break;
                case 15:
                    this.descText.append(getResources().getString(R.string.clip_selected_nice_events));
                    break;
            }

            // Lets link spans inside the appended names react to taps.
            this.descText.setMovementMethod(LinkMovementMethod.getInstance());
            // setOnLongClickListener above marks the view long-clickable; this turns that flag off
            // again.
            this.descText.setLongClickable(false);
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        // Expects dynamicData and its user to be set by an earlier bind.
        this.logTap(this.infoUserKey, this.dynamicData.user.uid);
        this.openUserProfile(this.dynamicData.user);
    }

    @Click(R.id.sdv_photo)
    protected void onPhotoClick() {
        // Does nothing without shows; otherwise opens the list at entry 0, the show the thumbnail
        // came from.
        if (this.dynamicData.shows != null && this.dynamicData.shows.size() > 0) {
            this.logTap(this.contentKey, -1L);
            this.openShowList(this.dynamicData.shows, 0);
        }
    }

}
