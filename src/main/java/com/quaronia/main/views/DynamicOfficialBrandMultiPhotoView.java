/*
 * Row for an official brand recommendation: an avatar, a sentence naming the sharing user and the
 * brand account as tappable spans, a relative time, a photo strip of the shows and a fixed brand
 * icon. onDataBound fills all of these from dynamicData. Tapping the avatar or a name opens that
 * profile. Tapping a photo logs a content tap and opens the show list at that photo.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 官方品牌
 **/
@EViewGroup(R.layout.view_dynamic_official_brand_multi_photo)
public class DynamicOfficialBrandMultiPhotoView extends DynamicItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    @ViewById(R.id.photo_layout)
    protected PhotoLayoutV2 photoLayout;
    @ViewById(R.id.img_official_recommend_brand)
    protected ImageView brandIconView;

    public DynamicOfficialBrandMultiPhotoView(Context context) {
        super(context);
    }

    @Click(R.id.avatar)
    protected void onFollowClicked() {
        // dynamicData.user must be non-null here, since nothing in this method catches a failure.
        this.logTap(this.infoUserKey, this.dynamicData.user.uid);
        this.openUserProfile(this.dynamicData.user);
    }

    private void buildDescription() {
        this.descView.setText("");
        this.descView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // The sharing user's name is added only when the first show carries brandShareInfo;
        // otherwise the sentence starts with the recommended text.
        if (this.dynamicData != null && (this.dynamicData.shows != null && this.dynamicData.shows.size() > 0) && this.dynamicData.shows.get(0).brandShareInfo != null) {
            this.descView.append(this.buildRelatedUserName(User.valueOf(this.dynamicData.shows.get(0).brandShareInfo.userPojo)));
        }
        this.descView.append(getResources().getString(R.string.official_brand_recommended));
        this.descView.append(this.buildUserName(this.dynamicData.brandAccountUser));
        // The closing tips string is appended only when the current locale is Chinese.
        if (SysUtilsNew.isCurrentLocaleChinese(contextRef10.get())){
            this.descView.append(getResources().getString(R.string.official_recommend_end_tips));
        }

        this.descView.setMovementMethod(LinkMovementMethod.getInstance());
        this.descView.setLongClickable(false);

    }

    @Override
    protected void onDataBound() {
        this.avatarView.setData(this.dynamicData.user);

        this.buildDescription();
        this.timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), (this.dynamicData.addTime * 1000L), System.currentTimeMillis()));

        this.photoLayout.setNormalSize(52);
        this.photoLayout.setChildViewBackgroundColorId(R.color.medium_background_color);
        this.photoLayout.setOnPhotoItemClickListener(new PhotoLayoutV2.OnPhotoItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Passing -1 as uid keeps uid out of the event. The bounds check means an index
                // past the end of shows opens nothing.
                logTap(contentKey, -1L);
                if (dynamicData.shows != null && dynamicData.shows.size() > index) {
                    openShowList(dynamicData.shows, index);
                }
            }
        });
        this.photoLayout.setData(this.dynamicData.shows);
        // Every row shows the same brand icon drawable.
        this.brandIconView.setImageDrawable(contextRef10.get().getResources().getDrawable(R.drawable.official_recommend_brand_icon));
    }

}
