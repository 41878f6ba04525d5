/*
 * A row for a recommendable tag that shows its avatar, its name, how many people recommend it, and
 * a toggle button. setData stores the item and the source strings, then binds them. A tap sends a
 * recommend or unrecommend request through this view's own TagDataProvider. The provider's
 * callback then writes the new state onto the item and updates the count and the button. The
 * requesting flag blocks further taps until a callback clears it. The button width is set per
 * language once the views are injected.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.LocaleUtils;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import app.api.callback.ApiCallback;

@EViewGroup(R.layout.tag_recommend_item_view)
public class TagRecommendItemView extends RelativeLayout {

    private static final String TAG = "TagRecommendItemView";

    /**
     * The button is 64dp wide, or 112dp when the language setting is "en".
     */
    private static final int BUTTON_WIDTH_DP = 64;
    private static final int EN_BUTTON_WIDTH_DP = 112;

    @ViewById(R.id.avatar_view)
    protected Avatar40View avatarView;

    @ViewById(R.id.tag_recommend_item_name_text)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tag_recommend_item_person_num_text)
    protected TextView personNumText;

    @ViewById(R.id.tag_recommend_item_recommend_btn)
    protected Button recommendButton;

    private WeakReference<Context> contextRef;
    /**
     * The callback changes recommended and recommendCount directly on this object, so the caller's
     * item sees the same change.
     */
    private TagRecommendListPojo.RecommendListItem item;
    private String sourceType;

    private String source;

    private TagDataProvider provider;
    private OnRecommendClickListener clickListener;

    /**
     * Set on every request that is sent. It is cleared by onRefreshDone, onError, a successful
     * onFollowChanged, or resetRequesting.
     */
    private boolean requesting = false;

    public TagRecommendItemView(Context context) {
        super(context);
        init(context);
    }

    public TagRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagRecommendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * callback is a field initializer, which Java runs after super() returns and before init, so
     * it is non-null when it is handed to the provider here.
     */
    private void init(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        this.provider = new TagDataProvider();
        this.provider.setListener(callback);
    }

    /**
     * A null item binds nothing. An empty picUrl leaves the avatar as it was, so a reused row can
     * keep the image from an earlier item.
     */
    private void bindItem() {
        if (this.item != null) {
            if (!TextUtils.isEmpty(item.picUrl)) {
                this.avatarView.setImgAvatar(this.item.picUrl);
            }

            this.nameText.setText(item.name);
            // For example, recommendCount 5 gives "5 " followed by the people_recommend_tags text.
            this.personNumText.setText(item.recommendCount + " " + this.getResources().getString(R.string.people_recommend_tags));

            updateButtonState();
        }
    }

    private void updateButtonState() {
        if (this.item.recommended) {
            showFollowedState();
        } else {
            showUnfollowedState();
        }
    }

    /**
     * 未推荐状态
     */
    private void showUnfollowedState() {
        this.recommendButton.setText(R.string.profile_recommend);
        this.recommendButton.setTextColor(this.getResources().getColor(R.color
                .main_color));
    }

    /**
     * 已推荐状态
     */
    private void showFollowedState() {
        this.recommendButton.setText(R.string.recommended);
        this.recommendButton.setTextColor(this.getResources().getColor(R
                .color.secondary_color_01));
    }

    @AfterViews
    public void adjustButtonWidth() {
        String currentLanguage = LocaleUtils.getLanguageSetting();
        // The cast requires the button's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams btnLayoutParams = (LayoutParams) recommendButton.getLayoutParams();
        if (currentLanguage.equals("en")) {
            btnLayoutParams.width = ScreenUtils.dp2px(EN_BUTTON_WIDTH_DP);
        } else {
            btnLayoutParams.width = ScreenUtils.dp2px(BUTTON_WIDTH_DP);
        }
        recommendButton.setLayoutParams(btnLayoutParams);
    }

    /**
     * Success sets recommended to true and raises the count by one. Failure passes errorMsg to
     * clickListener, which must be set by then, and leaves requesting set; resetRequesting is then
     * the only shown way to clear it.
     */
    ApiCallback callback = new ApiCallback() {
        @Override
        public void onFollowChanged(boolean following, String errorMsg) {
            if (following) {
                item.recommended = true;
                item.recommendCount += 1;
                personNumText.setText(item.recommendCount + " " + getResources().getString(R.string.people_recommend_tags));
                showFollowedState();
                requesting = false;
            } else {
                clickListener.onError(errorMsg);
            }
        }

        @Override
        public void onRefreshDone(boolean refreshToSuccess) {
            if (refreshToSuccess) {
                item.recommended = false;
                item.recommendCount -= 1;
                personNumText.setText(item.recommendCount + " " + getResources().getString(R.string.people_recommend_tags));
                showUnfollowedState();
            }
            requesting = false;
        }

        @Override
        public void onError(Throwable throwable) {
            // requesting is cleared so that later taps send a new request.
            super.onError(throwable);
            requesting = false;
        }
    };

    @Click(R.id.tag_recommend_item_recommend_btn)
    protected void onRecommendClick() {
        // A tap while a request is pending does nothing, so only one request is in flight per row.
        if(!requesting){
            requesting = true;
            // The request is chosen from the stored item state, which only the callbacks change.
            // setData must have run first, or item is null here.
            if (!item.recommended) {
                provider.recommendTag(item.id, source, sourceType, item.name, item.sense);
            } else {
                provider.unrecommendTag(item.id, source, sourceType, item.name, item.sense);
            }
        }
    }

    /**
     * Lets the owner clear the guard, for example after handling an error passed to
     * OnRecommendClickListener.
     */
    public void resetRequesting(){
        this.requesting = false;
    }

    /**
     * Binds at once, so it must be called after the views are injected; in TagRecommendItemView_
     * that happens in onFinishInflate.
     */
    public void setData(String source, String sourceType, TagRecommendListPojo.RecommendListItem item) {
        this.item = item;

        this.source = source;
        this.sourceType = sourceType;
        this.bindItem();
    }

    public void setOnRecommendBtnClickListener(OnRecommendClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives errorMsg when a recommend request reports failure through onFollowChanged.
     */
    public interface OnRecommendClickListener {
        void onError(String errorMsg);
    }
}
