/*
 * Lays out a scrollable share card showing the current user's avatar and name, the owned count,
 * the item cover and details, the same two prices and profit-or-loss line as the inside card, and
 * a QR code with a tip. setData resets the pending-image counter and runs bindData. bindData sets
 * text at once and starts image loads through FrescoUtils, whose callbacks set each bitmap and
 * round the avatar and QR. setSharePlatform can later replace the QR for a chosen channel. It
 * either loads a ready QR image or builds one via Worker.postWorker from the share URL with a logo
 * in the middle, then shows it through Worker.postMain.
 */
package com.quaronia.main.shop.views.ownshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.WatermarkImageUtils;
import com.quaronia.main.shop.enumerable.PriceChangeType;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 持有分享（外部）View
 */
@EViewGroup(R.layout.view_own_share_outside)
public class SkuOwnShareOutsideView extends ScrollView {

    @ViewById(R.id.iv_avatar)
    protected ImageView avatarView;

    @ViewById(R.id.tv_user_name)
    protected NiceEmojiTextView userNameText;

    @ViewById(R.id.tv_sku_good_num)
    protected TextView goodNumText;

    @ViewById(R.id.iv_cover)
    protected ImageView coverView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeText;

    @ViewById(R.id.tv_brand)
    protected NiceEmojiTextView brandText;

    @ViewById(R.id.tv_left_title)
    protected NiceEmojiTextView leftTitleText;

    @ViewById(R.id.tv_left_price)
    protected TextView leftPriceText;

    @ViewById(R.id.iv_left_icon)
    protected ImageView leftIconView;

    @ViewById(R.id.tv_right_title)
    protected NiceEmojiTextView rightTitleText;

    @ViewById(R.id.tv_right_price)
    protected TextView rightPriceText;

    @ViewById(R.id.iv_right_icon)
    protected ImageView rightIconView;

    @ViewById(R.id.tv_bottom_title)
    protected NiceEmojiTextView bottomTitleText;

    @ViewById(R.id.tv_bottom_price)
    protected TextView bottomPriceText;

    @ViewById(R.id.iv_bottom_price_trend)
    protected ImageView trendIconView;

    @ViewById(R.id.iv_qr)
    protected ImageView qrView;

    @ViewById(R.id.tv_qr_tip)
    protected NiceEmojiTextView qrTipText;

    /**
     * Holds the last data passed to setData; both bindData and setSharePlatform read it.
     */
    private SkuShareInfo skuInfo;

    /*
     * 每设置一张图片递减，设置数据时归零
     */
    private final AtomicInteger pendingLoads = new AtomicInteger(0);

    public SkuOwnShareOutsideView(Context context) {
        super(context);
    }

    public SkuOwnShareOutsideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuOwnShareOutsideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the child views are bound, so the card shows no vertical scroll bar.
     */
    @AfterViews
    protected void hideScrollBar() {
        setVerticalScrollBarEnabled(false);
    }

    /**
     * 创建带 ¥ 的价格 span
     */
    private SpannableString makePriceSpan(String price, final int txtSize) {
        // Works like the inside card's price span: only the yen sign at index 0 is bold and
        // resized to txtSize sp. For example, "88" with 22 gives "¥88" with a 22sp "¥".
        SpannableString span = new SpannableString("¥" + (TextUtils.isEmpty(price) ? "--" : price));

        span.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setTextSize(ScreenUtils.sp2px(txtSize));
                super.updateDrawState(tp);
            }
        }, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * 设置图片，radius 大于 0 时裁成圆角
     */
    private void setRoundedBitmap(ImageView imageView, float radius, Bitmap bitmap) {
        // Returns without touching the view or the counter when the view is null, or the bitmap is
        // null or already recycled, since drawing a recycled bitmap throws.
        if (imageView == null
                || bitmap == null
                || bitmap.isRecycled()) {
            return;
        }

        // Counts down once for each image actually set. Skipped empty URLs and loads that return
        // no usable bitmap never change it, so after a bind it sits at minus the number of images
        // shown. A late load from an earlier bind also counts down.
        this.pendingLoads.decrementAndGet();

        // A positive radius rounds the corners, e.g. 39dp for the avatar; the -1 passed for the
        // cover and icons sets the bitmap unchanged.
        imageView.setImageBitmap(radius > 0 ? ImageUtils.createRoundBitmap(bitmap, radius, radius) : bitmap);
    }

    /**
     * 显示二维码
     */
    private void showQrBitmap(Bitmap qrBitmap) {
        // Uses the same guards as setRoundedBitmap, but this path never changes pendingLoads.
        if (this.qrView == null
                || qrBitmap == null
                || qrBitmap.isRecycled()) {
            return;
        }

        // Ready-made QR images get the same 8dp corner radius that bindData uses for the default
        // QR.
        float radius = ScreenUtils.dp2px(8.0F);

        this.qrView.setImageBitmap(ImageUtils.createRoundBitmap(qrBitmap, radius, radius));
    }

    /**
     * 显示二维码并回收 logo 图片
     */
    private void showQrAndRecycle(Bitmap qrBitmap, Bitmap logoBitmap) {
        // Runs through Worker.postMain. The logo is recycled only after it has been drawn into the
        // QR bitmap, and any exception here, such as a null qrView, is printed.
        try {
            this.qrView.setImageBitmap(qrBitmap);
            logoBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码
     */
    private void buildQrCode(final String url) {
        try {
            // The QR is drawn with dark modules on a light background, with both colors taken from
            // app resources.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapColor(ContextCompat.getColor(getContext(), R.color.black))
                    .setBitmapBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                    .create();

            // The share URL is encoded as a 600 by 600 pixel QR bitmap, which the canvas below
            // draws into directly.
            Bitmap qrBitmap = ScanUtil.buildBitmap(url, HmsScanBase.QRCODE_SCAN_TYPE, 600, 600, options);

            // logo占比 1/5
            Canvas canvas = new Canvas(qrBitmap);
            Bitmap logoBitmap = WatermarkImageUtils.loadLogoBitmap(getContext());

            // The logo is scaled into the middle fifth of the square: for a 600px QR the target
            // rect runs from 240 to 360 on both axes. Width alone sets both axes because the
            // bitmap is built square.
            canvas.drawBitmap(logoBitmap, new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight()),
                    new RectF(qrBitmap.getWidth() / 5.0F * 2.0F, qrBitmap.getWidth() / 5.0F * 2.0F,
                            qrBitmap.getWidth() / 5.0F * 3.0F, qrBitmap.getWidth() / 5.0F * 3.0F), null);

            // The bitmap is handed to Worker.postMain for display instead of being set here, since
            // this method is reached only from Worker.postWorker.
            Worker.postMain(() -> showQrAndRecycle(qrBitmap, logoBitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(ImageView imageView, String url, float radius) {
        // An empty URL loads nothing and leaves the view's current image.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The load callback goes through setRoundedBitmap, which applies the radius and counts the
        // load.
        FrescoUtils.loadImageSimple(Uri.parse(url), (bitmap) -> setRoundedBitmap(imageView, radius, bitmap));
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        try {
            if (this.skuInfo == null) {
                return;
            }
            User me = Me.getCurrentUser();

            // The avatar, rounded at 39dp, and the name are set only when a current user exists;
            // otherwise both keep their earlier content.
            if (me != null) {
                this.loadImage(this.avatarView, me.getAvatar(), ScreenUtils.dp2px(39.0F));
                this.userNameText.setText(me.name);
            }

            // The owned count is formatted into the share_sku_own_num string resource.
            this.goodNumText.setText(String.format(getResources().getString(R.string.share_sku_own_num), this.skuInfo.ownedCnt));

            // The cover is loaded without rounding; unlike the icons below, its visibility is
            // never changed.
            this.loadImage(this.coverView, this.skuInfo.skuDetail.getCoverUrl(), -1);

            this.nameText.setText(this.skuInfo.skuDetail.name);
            this.sizeText.setText(this.skuInfo.skuDetail.size);
            this.brandText.setText(this.skuInfo.skuDetail.getBrand().name);

            this.leftTitleText.setText(this.skuInfo.ownShareInfo.priceDesc);
            if (TextUtils.isEmpty(this.skuInfo.ownShareInfo.price)) {
                this.leftPriceText.setText("-");
            } else {
                this.leftPriceText.setText(makePriceSpan(this.skuInfo.ownShareInfo.price, 12));
            }

            if (!TextUtils.isEmpty(this.skuInfo.ownShareInfo.priceIcon)) {
                this.loadImage(this.leftIconView, this.skuInfo.ownShareInfo.priceIcon, -1);
                this.leftIconView.setVisibility(VISIBLE);
            } else {
                this.leftIconView.setVisibility(GONE);
            }

            this.rightTitleText.setText(this.skuInfo.ownShareInfo.marketPriceDesc);
            if (TextUtils.isEmpty(this.skuInfo.ownShareInfo.marketPrice)) {
                this.rightPriceText.setText("-");
            } else {
                this.rightPriceText.setText(makePriceSpan(this.skuInfo.ownShareInfo.marketPrice, 12));
            }

            if (!TextUtils.isEmpty(this.skuInfo.ownShareInfo.marketPriceIcon)) {
                this.loadImage(this.rightIconView, this.skuInfo.ownShareInfo.marketPriceIcon, -1);
                this.rightIconView.setVisibility(VISIBLE);
            } else {
                this.rightIconView.setVisibility(GONE);
            }

            // INCREASE and DECREASE set the same two colors as the inside card; any other or null
            // type keeps the current color.
            if (this.skuInfo.ownShareInfo.type != null) {
                if (this.skuInfo.ownShareInfo.type == PriceChangeType.INCREASE) {
                    this.bottomPriceText.setTextColor(Color.parseColor("#FF3100"));
                } else if (this.skuInfo.ownShareInfo.type == PriceChangeType.DECREASE) {
                    this.bottomPriceText.setTextColor(Color.parseColor("#17C088"));
                }
            }

            this.bottomTitleText.setText(this.skuInfo.ownShareInfo.title);
            if (TextUtils.isEmpty(this.skuInfo.ownShareInfo.profitLoss)) {
                this.bottomPriceText.setText("——");
            } else {
                this.bottomPriceText.setText(makePriceSpan(this.skuInfo.ownShareInfo.profitLoss, 22));
            }
            if (!TextUtils.isEmpty(this.skuInfo.ownShareInfo.typeIcon)) {
                this.loadImage(this.trendIconView, this.skuInfo.ownShareInfo.typeIcon, -1);
                this.trendIconView.setVisibility(VISIBLE);
            } else {
                this.trendIconView.setVisibility(GONE);
            }

            // The default QR comes from skuInfo.normal and is rounded at 8dp; setSharePlatform may
            // replace it later for a specific channel.
            this.loadImage(this.qrView, this.skuInfo.normal.qrCode, ScreenUtils.dp2px(8.0F));

            // An empty tip leaves the text the layout already holds.
            if (!TextUtils.isEmpty(this.skuInfo.qrOwnTip)) {
                this.qrTipText.setText(this.skuInfo.qrOwnTip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据
     */
    public void setData(SkuShareInfo skuInfo) {
        this.skuInfo = skuInfo;
        // The counter is reset before binding so that each bind counts its own image loads from
        // zero.
        this.pendingLoads.set(0);
        this.bindData();
    }

    /**
     * Always reports the card as shareable.
     */
    public boolean isShareable() {
        return true;
    }

    /**
     * 设置二维码
     */
    public void setSharePlatform(ShareChannelType platformType) {
        try {
            ShareRequest shareRequest = null;
            // With no data or no share-request map, shareRequest stays null, so neither branch
            // below runs and the current QR stays.
            if (this.skuInfo != null && this.skuInfo.getShareRequests() != null) {
                shareRequest = this.skuInfo.getShareRequests().get(platformType);
            }

            String qrCode = shareRequest == null ? null : shareRequest.qrCode;

            // A ready QR image URL takes priority; only when it is empty is the share URL encoded
            // into a QR via Worker.postWorker.
            if (!TextUtils.isEmpty(qrCode)) {
                FrescoUtils.loadImageSimple(Uri.parse(qrCode), (bitmap) -> showQrBitmap(bitmap));
            } else {
                String url = shareRequest == null ? null : shareRequest.url;
                if (!TextUtils.isEmpty(url)) {
                    Worker.postWorker(() -> buildQrCode(url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
