/*
 * Builds a scrollable share image for a product: user avatar and name, product name, barcode, size
 * or logo, main picture and a QR code for the chosen share channel. populate sets the text at once
 * and starts asynchronous loads for up to five images. It records in expectedCount how many of
 * those loads must succeed. Each success increments loadedCount, and when the count reaches
 * expectedCount the listener gets onLoadSuccess with the channel. The first failure cancels every
 * pending load and reports onLoadFailed. The loading flag makes populate ignore calls while
 * loading is true. Cancelling and detaching from the window clear that flag.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.common.executors.CallerThreadExecutor;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.helpers.utils.ShareImageHelper;
import com.quaronia.main.shop.enumerable.DetailPic;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;

public class SkuShareContainerOutsideView extends ScrollView {
    private final static String TAG = SkuShareContainerOutsideView.class.getSimpleName();
    private ShapeableImageView avatarView;
    private TextView nameView;
    private TextView userNameView;
    private TextView goodNumView;
    private TextView sizeView;
    private TextView barcodeView;
    private ImageView trademarkView;
    private ImageView goodView;
    private ImageView logoView;
    private ImageView qrView;
    private TextView qrTipView;
    /**
     * 29dp in pixels, computed when the class loads. It is passed to fitTextSize as the size the
     * size text must fit.
     */
    private static final float iconSize = ScreenUtils.dp2px(29);
    /**
     * 尺码文字的候选字号
     */
    private final int[] fontSizes = new int[]{16, 14, 12, 10, 8};
    private SkuDetail detail;
    /**
     * Null until populate runs; getGeneratePicName switches on it, so calling that first throws
     * NullPointerException.
     */
    private SkuShareInfo.IntentionType intentionType = null;
    /**
     * The shortened barcode, kept so the posted spacing code measures the text that is shown.
     */
    private String barcodeText;
    /**
     * Tracks every pending image load. It is recreated once disposed, because a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    private CompositeDisposable disposables;
    /**
     * Successful image loads for the current populate call; reset to 0 at its start.
     */
    private final AtomicInteger loadedCount = new AtomicInteger(0);
    /**
     * Set to 3, 4 or 5 in populate, then lowered by one for each missing avatar or QR URL.
     */
    private int expectedCount;
    /**
     * True from the start of populate until all images load, a load fails, loading is cancelled or
     * there is no main image URL.
     */
    private boolean loading = false;
    private LoadListener loadListener;
    private ShareChannelType channelType;

    public SkuShareContainerOutsideView(Context context) {
        super(context);
        initView(context);
    }

    public SkuShareContainerOutsideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkuShareContainerOutsideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_sku_share_container_outside, this);
        avatarView = findViewById(R.id.civ_user);
        nameView = findViewById(R.id.tv_shoe_name);
        userNameView = findViewById(R.id.tv_user_name);
        goodNumView = findViewById(R.id.tv_sku_good_num);
        sizeView = findViewById(R.id.tv_shoe_size);
        barcodeView = findViewById(R.id.tv_sku_barcode);
        trademarkView = findViewById(R.id.iv_sku_trademark);
        goodView = findViewById(R.id.iv_sku_good);
        logoView = findViewById(R.id.iv_logo);
        qrView = findViewById(R.id.iv_share_shoe_QR);
        qrTipView = findViewById(R.id.tv_qr_tip);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Called through post so barcodeView already has its laid-out width.
     */
    private void applyBarcodeSpacing() {
        float letterSpacing = ShareImageHelper.getLetterSpacing(
                barcodeView.getWidth(), barcodeView, barcodeText, 6);
        barcodeView.setLetterSpacing(letterSpacing);
    }

    /**
     * Also true before any populate call, since both values start at 0.
     */
    public boolean allLoaded() {
        return loadedCount.get() >= expectedCount;
    }

    /**
     * Wraps one Fresco load in a Single whose callback runs on the caller's thread. A success sets
     * the bitmap on the target view and is counted; an error ends the whole batch.
     */
    private void loadImage(@NonNull ImageView imageView, Uri uri) {
        addDisposable(
                Single.create((SingleEmitter<Bitmap> emitter) -> {
                            FrescoUtils.loadImageOnExecutor(uri, (bitmap) -> {
                                // The QR bitmap is rounded with 30px corner radii. A null or
                                // recycled avatar bitmap falls back to the bundled default and
                                // still counts as a success; for any other view it is an error.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    //将二维码设置为圆角
                                    if (imageView == qrView) {
                                        bitmap = roundBitmap(bitmap, 30, 30);
                                    }
                                    emitter.onSuccess(bitmap);
                                } else {
                                    //头像加载失败时使用默认头像
                                    if (imageView == avatarView) {
                                        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar);
                                        emitter.onSuccess(defaultBitmap);
                                    } else {
                                        emitter.onError(new Exception("bitmap is null or recycled"));
                                    }
                                }
                            }, CallerThreadExecutor.getInstance());
                        }
                )
                        .compose(RxHelper.singleTransformer())
                        .subscribe((bitmap) -> {
                                    if (imageView == avatarView) {
                                        avatarView.setImageBitmap(bitmap);
                                    } else {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                    // Completion is checked after each success. For example, with
                                    // expectedCount 4, the fourth success clears loading and
                                    // notifies the listener.
                                    loadedCount.incrementAndGet();
                                    if (allLoaded()) {
                                        loading = false;
                                        if (loadListener != null) {
                                            loadListener.onLoadSuccess(channelType);
                                        }
                                    }
                                }
                                , (error) -> {
                                    // The first failure ends the load and reports it. Loads still
                                    // running are cancelled here.
                                    cancelLoading();
                                    // Logs the URI of the failed image at info level.
                                    Log.i(TAG, uri.toString());
                                    if (loadListener != null) {
                                        loadListener.onLoadFailed(channelType);
                                    }
                                }));
    }

    /**
     * Starts a fresh container when there is none or it was disposed, so loads started after
     * cancelLoading are still tracked. A null disposable is ignored.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        if (null != disposable) {
            disposables.add(disposable);
        }
    }

    /**
     * 圆角图片
     */
    private static Bitmap roundBitmap(Bitmap bitmap, float pixels, float pixelsY) {
        // Draws an opaque rounded rectangle as a mask on a transparent copy of the same size. Then
        // SRC_IN keeps the source pixels only inside that rectangle, so the corners become
        // transparent. pixels and pixelsY are the x and y corner radii.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixelsY, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Needs populate to have run first. For example, id 12, size "42" and Owned give
     * "nice_12_42_Owned", which is uppercased to "NICE_12_42_OWNED" and Base64-encoded without
     * line breaks. A null size appears as "NULL". The bytes use the platform default charset.
     */
    public String getGeneratePicName() {
        String intent = "";

        switch (intentionType) {
            case Owned:
                intent = "Owned";
                break;
            case Wanted:
                intent = "Wanted";
                break;
            case NONE:
                intent = "None";
                break;
        }

        // 图片名使用Base64编码
        String imageName = "nice" + "_" + detail.id + "_" + detail.size + "_"
                + intent;

        byte[] buffer = imageName.toUpperCase().getBytes();
        String base64Name = Base64.encodeToString(buffer, Base64.NO_WRAP);

        return base64Name;
    }

    public void populate(SkuDetail detail, SkuShareInfo shareInfo, SkuShareInfo.IntentionType intentionType, int ownNum, int wantNum,
                         ShareChannelType type) {
        // A call made while loading is dropped without any callback, and the previous content
        // stays.
        if (loading) {
            return;
        }
        loading = true;
        loadedCount.set(0);
        this.channelType = type;
        this.detail = detail;
        this.intentionType = intentionType;
        nameView.setText(detail.name);
        barcodeText = detail.sku;
        // shareInfo must be non-null.
        qrTipView.setText(shareInfo.qrWantTip);

        //设置外条码
        if (TextUtils.isEmpty(detail.sku)) {
            barcodeView.setVisibility(View.GONE);
        } else {
            barcodeView.setVisibility(View.VISIBLE);
            if (barcodeText.length() > 14) {
                barcodeText = barcodeText.substring(0, 14);
            }
            barcodeView.setText(barcodeText.trim());
            barcodeView.post(() -> applyBarcodeSpacing());
        }


        //设置头像
        String avatarUrl = Me.getCurrentUser().avatar;
        String userName = Me.getCurrentUser().name;
        userNameView.setText(userName);
        String goodString = null;
        //设置拥有和求购数目
        switch (intentionType) {
            case Owned:
                goodString = String.format(getResources().getString(R.string.share_sku_own_num), ownNum);
                break;
            case Wanted:
                goodString = String.format(getResources().getString(R.string.share_sku_want_num), wantNum);
                break;
            case NONE:
                goodString = getContext().getResources().getString(R.string.share_default_good_text);
                break;
        }
        goodNumView.setText(goodString);

        //设置主图
        long pictureId = detail.imgId;
        String shoeUrl = "";
        // imgId 0 uses the cover. Otherwise the last matching detail picture wins, and if none
        // matches the URL stays empty.
        if (pictureId == 0) {
            shoeUrl = detail.cover;
        } else {
            for (DetailPic pic : detail.details) {
                if (pictureId == pic.id) {
                    shoeUrl = pic.imgUrl;
                }
            }
        }
        // Without a main image nothing is loaded and neither listener method is called; loading is
        // cleared so populate can run again.
        if (TextUtils.isEmpty(shoeUrl)) {
            loading = false;
            return;
        }

        // The QR code comes from the share request for this channel; a missing map or entry leaves
        // qrCode null.
        ShareRequest shareRequest = null == shareInfo.getShareRequests() ? null : shareInfo.getShareRequests().get(type);
        String qrCode = shareRequest != null ? shareRequest.qrCode : null;
        // The base of 3 counts the main image, avatar and QR code. Logo and trademark add 2 in
        // this branch, and the trademark adds 1 in the other. Example: size "42", Owned, valid
        // logo and avatar, no QR gives 4, then 3 after the QR decrement.
        if (intentionType == SkuShareInfo.IntentionType.NONE || TextUtils.isEmpty(detail.size)) {
            if (!ShareImageHelper.isValidUrl(detail.logo)) {
                expectedCount = 3;
            } else {
                expectedCount = 5;
                //添加logo
                loadImage(logoView, Uri.parse(detail.logo));
                //添加品牌
                loadImage(trademarkView, Uri.parse(detail.logo));
            }
            sizeView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
        } else {
            if (!ShareImageHelper.isValidUrl(detail.logo)) {
                expectedCount = 3;
            } else {
                expectedCount = 4;
                //添加品牌
                loadImage(trademarkView, Uri.parse(detail.logo));
            }
            // Here the size text is fitted whatever its length.
            ShareImageHelper.fitTextSize(sizeView, detail.size, iconSize, fontSizes);
            sizeView.setText(detail.size);
            sizeView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
        }

        if (!ShareImageHelper.isValidUrl(avatarUrl)) {
            expectedCount--;
        } else {
            loadImage(avatarView, Uri.parse(avatarUrl));
        }

        // The main image is always loaded and always counted.
        loadImage(goodView, Uri.parse(shoeUrl));
        int linePadding = ScreenUtils.dp2px(2);
        // Adds 2dp of padding on every side of the QR image.
        qrView.setPadding(linePadding, linePadding, linePadding, linePadding);
        if (!ShareImageHelper.isValidUrl(qrCode)) {
            expectedCount--;
        } else {
            loadImage(qrView, Uri.parse(qrCode));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending loads are disposed when the view leaves the window, without calling the
        // listener.
        cancelLoading();
    }

    /**
     * Disposes all pending loads and clears loading; loadedCount is left as is until the next
     * populate resets it.
     */
    protected void cancelLoading() {
        if (null != disposables) {
            disposables.dispose();
        }
        loading = false;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Both methods receive the channel type passed to the populate call that started the load.
     */
    public interface LoadListener {
        void onLoadSuccess(ShareChannelType channelType);

        void onLoadFailed(ShareChannelType channelType);
    }
}
