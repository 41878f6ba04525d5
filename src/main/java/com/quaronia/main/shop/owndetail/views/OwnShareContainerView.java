/*
 * Builds a shareable card of a user's owned or wanted items: an avatar and name header, a count
 * tip, optional rank rows, owned-item rows, and a QR image with a scan tip. setData stores a
 * ShareData and calls bindShareInfo, which fills everything from that holder. It sets a minimum
 * height from the row counts and rebuilds the row container's children. Avatar and QR images load
 * asynchronously through FrescoUtils, and their callbacks round the bitmaps. An OWN type selects
 * the owned tips and enables rank rows; any other type, null included, uses the wanted tips and
 * shows no rank rows.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuOwnShareInfo;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_own_share_container)
public class OwnShareContainerView extends RelativeLayout {

    private static final String TAG = "OwnShareContainerView";

    @ViewById(R.id.iv_avatar)
    protected ImageView avatarView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.tv_share_tip)
    protected NiceEmojiTextView shareTipView;

    @ViewById(R.id.ll_sku_container)
    protected LinearLayout skuContainer;

    @ViewById(R.id.iv_qr)
    protected ImageView qrView;

    @ViewById(R.id.tv_qr_tip)
    protected TextView qrTipView;

    private ShareData shareData;

    public OwnShareContainerView(Context context) {
        super(context);
    }

    public OwnShareContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnShareContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OwnShareContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null or recycled bitmap is ignored, leaving the previous image in place. Otherwise it is
     * rounded with a 39 dp corner radius before display.
     */
    private void setAvatarBitmap(Bitmap ava) {
        if (ava == null || ava.isRecycled()) {
            return;
        }
        // 39 dp
        float corner = ScreenUtils.dp2px(39.0F);
        Bitmap bitmap = ImageUtils.createRoundBitmap(ava, corner, corner);
        this.avatarView.setImageBitmap(bitmap);
    }

    private void setQrBitmap(Bitmap pic) {
        if (pic == null || pic.isRecycled()) {
            return;
        }
        // 4 dp
        float corner = ScreenUtils.dp2px(4.0F);
        Bitmap bitmap = ImageUtils.createRoundBitmap(pic, corner, corner);
        this.qrView.setImageBitmap(bitmap);
    }

    /**
     * Assumes shareData, its shareInfo and shareInfo.defaultShare are non-null; each is
     * dereferenced without a check.
     */
    private void bindShareInfo() {
        SkuOwnShareInfo shareInfo = this.shareData.shareInfo;
        int ownCount = shareInfo.getOwnedItemCount();
        int rankCount = 0;
        // Rank rows belong only to the OWN type. For other types rankCount stays 0, so both the
        // rank height term and the rank loop are skipped.
        if (this.shareData.type != null && this.shareData.type == OwnershipType.OWN) {
            rankCount = shareInfo.getRankItemCount();
        }
        int splitLineCount = ownCount > 0 ? 36 : 0;
        // The height in dp adds 74 per owned row and 64 per rank row, plus 36 for each section
        // that is non-empty, on a base of 341. For example, 3 owned and 2 rank items give
        // 3*74+341+36+2*64+36 = 763 dp.
        int minHeight = ownCount * 74 + 341 + splitLineCount + rankCount * 64 + (rankCount > 0 ? 36 : 0);
        this.setMinimumHeight(ScreenUtils.dp2px(minHeight));
        if (this.shareData.user != null) {
            // bind header
            if (!TextUtils.isEmpty(this.shareData.user.getAvatar())) {
                // The avatar loads asynchronously; the rounded bitmap arrives later through
                // setAvatarBitmap.
                FrescoUtils.loadImageSimple(Uri.parse(this.shareData.user.getAvatar()),
                        bitmap -> setAvatarBitmap(bitmap));
            }
            this.nameView.setText(this.shareData.user.name);
        }

        String shareTip;
        if (shareData.type == OwnershipType.OWN) {
            shareTip = shareInfo.ownedCountTip;
        } else {
            shareTip = shareInfo.wantedCountTip;
        }
        this.shareTipView.setText(shareTip);
        // An empty or null tip hides the view instead of leaving a blank line.
        this.shareTipView.setVisibility(TextUtils.isEmpty(shareTip) ? View.GONE : View.VISIBLE);

        // bind share content init
        skuContainer.removeAllViews();
        if (rankCount > 0) {
            // One 64 dp row is added for every entry in rankList.
            for (UserOwnData.RankItem item : shareInfo.shareData.rankList) {
                OwnShareRankView v = OwnShareRankView_.create(getContext());
                v.bind(item);
                int height = ScreenUtils.dp2px(64.0F);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                skuContainer.addView(v, lp);
            }
        }
        if (ownCount > 0) {
            List<String> data = new ArrayList<>();
            // The title row receives exactly two strings, left title first and right title second.
            data.add(shareInfo.shareData.leftTitle);
            data.add(shareInfo.shareData.rightTitle);
            OwnShareTitleView titleView = OwnShareTitleView_.create(getContext());
            titleView.bind(data);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40.0F));
            skuContainer.addView(titleView, lp);

            // Each owned item gets a 74 dp row under the 40 dp title row.
            for (UserOwnData.OwnItem item : shareInfo.shareData.list) {
                OwnShareItemView skuView = OwnShareItemView_.create(getContext());
                skuView.bind(item);
                int height = ScreenUtils.dp2px(74.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                skuContainer.addView(skuView, params);
            }
        }

        // bind qrView and share tip
        if (!TextUtils.isEmpty(this.shareData.shareInfo.defaultShare.qrCode)) {
            FrescoUtils.loadImageSimple(Uri.parse(this.shareData.shareInfo.defaultShare.qrCode),
                    bitmap -> setQrBitmap(bitmap));
        }
        String scanTip;
        if (shareData.type == OwnershipType.OWN) {
            scanTip = shareInfo.ownedScanTips;
        } else {
            scanTip = shareInfo.wantedScanTips;
        }
        // A null tip leaves the view's existing text unchanged; an empty string clears it.
        if (scanTip != null) {
            qrTipView.setText(scanTip);
        }
    }

    /**
     * A null argument is ignored, and the previously bound data stays shown.
     */
    public void setData(ShareData data) {
        if (data == null) {
            return;
        }
        this.shareData = data;
        this.bindShareInfo();
    }

    @AfterViews
    protected void disableClipChildren() {
        // Lets children draw outside their own bounds; it runs after the child views are bound.
        this.setClipChildren(false);
    }

    /**
     * Plain holder passed to setData. The type selects the tips and whether rank rows appear, and
     * user may be null to skip the header.
     */
    public static class ShareData {
        public OwnershipType type;
        public User user;
        public SkuOwnShareInfo shareInfo;
    }
}
