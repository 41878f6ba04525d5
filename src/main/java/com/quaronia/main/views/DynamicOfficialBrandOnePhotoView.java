/*
 * Shows a feed item for an official brand recommendation with a single photo. onDataBound reads
 * the inherited dynamicData and fills the avatar, the description line, a relative time and the
 * first image of the first show. updateDescription rebuilds the description text from scratch on
 * each bind, so views reused for other items carry no leftover text. The avatar and photo click
 * handlers first log a tap and then open the user's profile or the show list.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.SysUtilsNew;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dynamic_official_brand_one_photo)
public class DynamicOfficialBrandOnePhotoView extends DynamicItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    @ViewById(R.id.sdv_official_brand_photo)
    protected SimpleDraweeView photoView;

    @ViewById(R.id.short_video_icon)
    protected ImageView shortVideoIcon;

    @ViewById(R.id.img_official_recommend_brand)
    protected ImageView brandIcon;

    public DynamicOfficialBrandOnePhotoView(Context context) {
        super(context);
    }

    @Override
    protected void onDataBound() {
        avatarView.setData(dynamicData.user);
        updateDescription();
        // addTime is multiplied by 1000 to compare it with currentTimeMillis, so it is read as
        // seconds; for example, 1,700 becomes 1,700,000 ms. The long literal keeps the product in
        // long arithmetic.
        timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(),
                dynamicData.addTime * 1000L, System.currentTimeMillis()));

        List<Show> shows = dynamicData.shows;
        // The photo is shown only when the first show has at least one image. Otherwise photoView
        // becomes INVISIBLE rather than GONE, so it keeps its layout space, and shortVideoIcon
        // is hidden.
        if (shows != null && shows.size() > 0 && dynamicData.shows.get(0).images != null && dynamicData.shows.get(0).images.size() > 0) {
            photoView.setVisibility(View.VISIBLE);
            // Only the first image of the first show is displayed, even when the show holds
            // several.
            photoView.setImageURI(dynamicData.shows.get(0).images.get(0).picUrl);
            // The play icon is laid over the photo only for video shows; every other type hides it
            // with GONE.
            if (dynamicData.shows.get(0).type == ShowTypes.VIDEO) {
                shortVideoIcon.setVisibility(VISIBLE);
            } else {
                shortVideoIcon.setVisibility(GONE);
            }
        } else {
            photoView.setVisibility(INVISIBLE);
            shortVideoIcon.setVisibility(GONE);
        }
        // The brand badge gets the same drawable on every bind, whatever the data.
        brandIcon.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.official_recommend_brand_icon));
    }

    /**
     * Builds the text in a fixed order: an optional source user, the "recommended" phrase, the
     * brand account name, then a trailing tip in a Chinese locale only.
     */
    protected void updateDescription() {
        descView.setText("");
        // A listener that returns true consumes long presses, so no default long-press action runs
        // on the text.
        descView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        if (null != dynamicData) {
            List<Show> shows = dynamicData.shows;
            // The source user is prepended only when the first show carries brandShareInfo;
            // otherwise the text begins with the recommended phrase.
            if (null != shows && shows.size() > 0 && null != dynamicData.shows.get(0).brandShareInfo) {
                descView.append(buildRelatedUserName(dynamicData.shows.get(0).brandShareInfo.getSourceUser()));
            }
        }
        descView.append(getResources().getString(R.string.official_brand_recommended));
        descView.append(buildUserName(dynamicData.brandAccountUser));
        if (SysUtilsNew.isCurrentLocaleChinese(contextRef.get())) {
            descView.append(getResources().getString(R.string.official_recommend_end_tips));
        }

        // LinkMovementMethod lets clickable spans inside the appended names react to taps.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        // This must follow setMovementMethod and setOnLongClickListener, because both can turn
        // long-clickable back on in TextView.
        descView.setLongClickable(false);
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        // The tap is logged with the profile owner's uid before the profile opens.
        logTap(infoUserKey, dynamicData.user.uid);
        openUserProfile(dynamicData.user);
    }

    @Click(R.id.sdv_official_brand_photo)
    protected void onPhotoClick() {
        // Does nothing when there are no shows; otherwise it logs the tap with -1 as its id and
        // opens the list at index 0, which matches the photo shown.
        if (dynamicData.shows != null && dynamicData.shows.size() > 0) {
            logTap(contentKey, -1L);
            openShowList(dynamicData.shows, 0);
        }
    }
}
