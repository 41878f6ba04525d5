/*
 * Share card with a 9:16 background image, the current user's avatar, a name line and an invite
 * code, and for some kinds a money amount and rank. setShareInfo stores the share data, page kind
 * and amount, then restyles and refills the card. It needs the child views bound first; binding
 * happens before setupViews sizes the background and attaches the load listener. Each page kind
 * uses a background URL saved in preferences, falls back to a bundled asset, and places the
 * children by scaling positions on a 900-by-1600 grid to the card's size. isBgLoaded reports
 * whether the current background has finished loading.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.QAShareInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.ErrorLogger;
import com.quaronia.common.image.ImageDisplayer;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.PreferenceUtils;

/**
 * 问答分享容器
 */
@EViewGroup
public class QAShareContainerView extends RelativeLayout {

    private QAShareInfo shareInfo;

    private QAShareInfo.PageKind shareType;

    private String money;

    @ViewById
    protected RelativeLayout container;

    @ViewById
    protected RemoteDraweeView bgImage;

    @ViewById
    protected RemoteDraweeView avatarImage;

    @ViewById
    protected TextView moneyText;

    @ViewById
    protected TextView rankText;

    @ViewById
    protected TextView nameDescText;

    @ViewById
    protected TextView inviteCodeText;

    private AtomicBoolean bgLoaded = new AtomicBoolean(false);

    public QAShareContainerView(Context context) {
        super(context);
    }

    public QAShareContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAShareContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi
    public QAShareContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void setupViews() {
        // The card is 322 dp tall and the background is 9/16 of that wide; if dp2px gives 966 px,
        // the width is round(543.375) = 543 px.
        int viewHeight = DensityUtils.dp2px(322);
        int bgWidth = Math.round(viewHeight * 9f / 16);
        bgImage.setLayoutParams(new RelativeLayout.LayoutParams(bgWidth, viewHeight));

        // The flag turns true when an image is set and false again when a new load starts or the
        // load fails, so it reflects only the current image.
        bgImage.setOnImageChangeListener(new ImageDisplayer.OnImageChangeListener() {
            @Override
            public void onImageLoaded(ImageInfo imageInfo) {
                bgLoaded.set(true);
            }

            @Override
            public void onImageLoading(int source) {
                bgLoaded.set(false);
            }

            @Override
            public void onImageLoadError() {
                bgLoaded.set(false);
            }
        });
    }

    public void setShareInfo(QAShareInfo info, QAShareInfo.PageKind kind, String money) {
        this.shareInfo = info;
        this.shareType = kind;
        this.money = money;
        this.updateViews();
    }

    private void updateViews() {
        // If styling throws, filling the texts is skipped. Any exception, such as a null page kind
        // reaching the switch, is logged instead of thrown.
        try {
            applyShareTypeStyle();
            fillTexts();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void applyShareTypeStyle() {
        int viewHeight = DensityUtils.dp2px(322);
        int bgWidth = Math.round(viewHeight * 9f / 16);

        // The switch edits the children's existing layout params in place, so each case sets the
        // rules it relies on. NORMAL and INCOME centre the avatar and code text and clear their
        // left margin, which undoes what AWARD sets.
        switch (this.shareType) {
            case NORMAL:
                String bgUrl = PreferenceUtils.getString("key_qa_share_normal_bg", "");
                if (!TextUtils.isEmpty(bgUrl)) {
                    bgImage.setUri(Uri.parse(bgUrl));
                } else {
                    bgImage.setUri(DrawableUtils.getAssetUri("ui/bg_qa_share_normal.jpg"));
                }
                RelativeLayout.LayoutParams avatarRule = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                // The avatar side is 150/900 of the background width: with a 543 px width that is
                // round(90.5) = 91 px. The top margin is round(966 * 674 / 1600) = 407 px.
                avatarRule.width = Math.round(bgWidth * 150f / 900f);
                avatarRule.height = Math.round(bgWidth * 150f / 900f);
                avatarRule.topMargin = Math.round(viewHeight * 674f / 1600f);
                avatarRule.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                avatarRule.leftMargin = 0;
                avatarRule.addRule(RelativeLayout.CENTER_HORIZONTAL);

                RelativeLayout.LayoutParams nameDescRule = (RelativeLayout.LayoutParams) nameDescText.getLayoutParams();
                nameDescRule.topMargin = Math.round(viewHeight * 860f / 1600f);
                // Only NORMAL sets the name line colour and only AWARD sets the money text colour,
                // so the other kinds keep the colour last applied.
                nameDescText.setTextColor(getResources().getColor(R.color.main_color));

                RelativeLayout.LayoutParams codeTextRule = (RelativeLayout.LayoutParams) inviteCodeText.getLayoutParams();
                codeTextRule.topMargin = Math.round(viewHeight * 955f / 1600f);
                codeTextRule.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                codeTextRule.leftMargin = 0;
                codeTextRule.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // NORMAL hides money and rank, INCOME shows both, and AWARD shows only money.
                moneyText.setVisibility(View.GONE);
                rankText.setVisibility(View.GONE);
                break;
            case INCOME:
                bgUrl = PreferenceUtils.getString("key_qa_share_income_bg", "");
                if (!TextUtils.isEmpty(bgUrl)) {
                    bgImage.setUri(Uri.parse(bgUrl));
                } else {
                    bgImage.setUri(DrawableUtils.getAssetUri("ui/bg_qa_share_income.jpg"));
                }

                avatarRule = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                avatarRule.width = Math.round(bgWidth * 150f / 900f);
                avatarRule.height = Math.round(bgWidth * 150f / 900f);
                avatarRule.topMargin = Math.round(viewHeight * 317f / 1600f);
                avatarRule.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                avatarRule.leftMargin = 0;
                avatarRule.addRule(RelativeLayout.CENTER_HORIZONTAL);

                RelativeLayout.LayoutParams moneyTextRule = (RelativeLayout.LayoutParams) moneyText.getLayoutParams();
                moneyTextRule.topMargin = Math.round(viewHeight * 500f / 1600f);

                RelativeLayout.LayoutParams rankTextRule = (RelativeLayout.LayoutParams) rankText.getLayoutParams();
                rankTextRule.topMargin = Math.round(viewHeight * 720f / 1600f);

                nameDescRule = (RelativeLayout.LayoutParams) nameDescText.getLayoutParams();
                nameDescRule.topMargin = Math.round(viewHeight * 1030f / 1600f);

                codeTextRule = (RelativeLayout.LayoutParams) inviteCodeText.getLayoutParams();
                codeTextRule.topMargin = Math.round(viewHeight * 1120f / 1600f);
                codeTextRule.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                codeTextRule.leftMargin = 0;
                codeTextRule.addRule(RelativeLayout.CENTER_HORIZONTAL);
                moneyText.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.VISIBLE);

                break;
            case AWARD:
                bgUrl = PreferenceUtils.getString("key_qa_share_award_bg", "");
                if (!TextUtils.isEmpty(bgUrl)) {
                    bgImage.setUri(Uri.parse(bgUrl));
                } else {
                    bgImage.setUri(DrawableUtils.getAssetUri("ui/bg_qa_share_award.jpg"));
                }

                moneyTextRule = (RelativeLayout.LayoutParams) moneyText.getLayoutParams();
                moneyTextRule.topMargin = Math.round(viewHeight * 750f / 1600f);
                moneyText.setTextColor(getResources().getColor(R.color.orange_color_normal));
                moneyText.setVisibility(View.VISIBLE);

                nameDescRule = (RelativeLayout.LayoutParams) nameDescText.getLayoutParams();
                nameDescRule.topMargin = Math.round(viewHeight * 1065f / 1600f);

                RelativeLayout.LayoutParams avatarRule2 = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                // AWARD uses a smaller avatar, 102/900 of the width, placed 225/900 of the width
                // from the left edge instead of centred.
                avatarRule2.width = Math.round(bgWidth * 102f / 900f);
                avatarRule2.height = Math.round(bgWidth * 102f / 900f);
                avatarRule2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                avatarRule2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                avatarRule2.topMargin = Math.round(viewHeight * 1142f / 1600f);
                avatarRule2.leftMargin = Math.round(bgWidth * 225f / 900f);

                RelativeLayout.LayoutParams codeTextRule2 = (RelativeLayout.LayoutParams) inviteCodeText.getLayoutParams();
                codeTextRule2.topMargin = Math.round(viewHeight * 1150f / 1600f);
                codeTextRule2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                codeTextRule2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The invite code starts 20 px right of the avatar: with a 543 px width, the left
                // margin round(135.75) = 136 plus the width round(61.54) = 62 plus 20 gives 218
                // px.
                codeTextRule2.leftMargin = avatarRule2.leftMargin + avatarRule2.width + 20;
                rankText.setVisibility(View.GONE);
                break;
        }
    }

    private void fillTexts() {
        // A missing invite code in preferences shows as empty text.
        String inviteCode = PreferenceUtils.getString("key_qa_invite_code", "");
        String name = Me.getCurrentUser().name;
        // Reads the current user's name and avatar on each refresh, and the avatar string is
        // parsed as a URI.
        String avatar = Me.getCurrentUser().avatar;
        inviteCodeText.setText(inviteCode);
        avatarImage.setUri(Uri.parse(avatar));
        nameDescText.setText(String.format(getResources().getString(R.string.qa_use_invite_code), name));
        switch (shareType) {
            case NORMAL:
                break;
            case INCOME:
                // INCOME formats the remaining income and rank from shareInfo, while AWARD formats
                // the amount passed to setShareInfo; NORMAL fills neither.
                moneyText.setText(String.format(getResources().getString(R.string.yuan_value),
                        shareInfo.remainIncome));
                rankText.setText(shareInfo.rank);
                break;
            case AWARD:
                moneyText.setText(String.format(getResources().getString(R.string.yuan_value),
                        money));
                break;
        }
    }

    /**
     * True only after the current background has loaded and before another load starts or fails.
     */
    public boolean isBgLoaded() {
        return this.bgLoaded.get();
    }
}
