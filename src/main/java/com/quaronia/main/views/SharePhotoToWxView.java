/*
 * Builds a photo share card from a ShareRequest. The card holds the user name, the QR texts, a QR
 * code from the request URL, a photo-count label, the avatar and the main photo. The avatar and
 * the photo load asynchronously through FrescoUtils; each callback sets its own image view, and a
 * shared counter decides when both have arrived. View fields are bound by the SharePhotoToWxView_
 * subclass, so setData needs an inflated instance of it, and results go to an optional
 * OnLoadDataListener.
 */
package com.quaronia.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.utils.fresco.FrescoUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 分享到微信
 */
@EViewGroup(R.layout.share_photo_to_wx)
public class SharePhotoToWxView extends RelativeLayout {

    private static final String TAG = SharePhotoToWxView.class.getSimpleName();

    @ViewById(R.id.tv_user_name)
    protected TextView userNameView;
    @ViewById(R.id.img_user_avatar)
    protected ImageView avatarView;
    @ViewById(R.id.tv_pic_num)
    protected TextView numView;
    @ViewById(R.id.img_pic)
    protected ImageView picView;
    @ViewById(R.id.img_qrcode)
    protected ImageView qrcodeView;
    @ViewById(R.id.tv_qrcode_title)
    protected TextView qrTitleView;
    @ViewById(R.id.tv_qrcode_desc)
    protected TextView qrDescView;

    private Bitmap qrBitmap;

    private OnLoadDataListener listener;

    public SharePhotoToWxView(Context context) {
        super(context);
    }

    public SharePhotoToWxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.listener = listener;
    }


    /**
     * Covers every image view that setData fills: the QR code, the photo and the avatar.
     */
    public void recycleImages() {
        ImageUtils.recycleImageView(qrcodeView);
        ImageUtils.recycleImageView(picView);
        ImageUtils.recycleImageView(avatarView);
    }

    @SuppressLint("SetTextI18n")
    public void setData(ShareRequest data) {
        userNameView.setText(data.userName == null ? "" : data.userName);
        qrTitleView.setText(data.qrDesc == null ? "" : data.qrDesc);
        qrDescView.setText(data.qrTitle == null ? "" : data.qrTitle);

        try {
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapColor(ContextCompat.getColor(getContext(), R.color.black))
                    .setBitmapBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                    .create();

            // A missing URL falls back to a fixed default address. The 600 by 600 black-on-white
            // QR bitmap is kept in qrBitmap, and an encoding failure is only printed, leaving the
            // QR view unchanged.
            String url = data.qrUrl == null ? "http://share.example" : data.qrUrl;
            qrBitmap = ScanUtil.buildBitmap(url, HmsScanBase.QRCODE_SCAN_TYPE, 600, 600, options);
            qrcodeView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // The count label appears only for more than one photo; for example, num 3 shows 3
        // followed by the photo_num string. For 0 or 1 the label is made INVISIBLE, so the layout
        // keeps its space.
        if (data.num > 1) {
            numView.setVisibility(View.VISIBLE);
            numView.setText(data.num + getResources().getString(R.string.photo_num));
        } else {
            numView.setVisibility(View.INVISIBLE);
        }

        // counts the loaded images; success is reported once both are in
        AtomicInteger counter = new AtomicInteger(0);

        Uri avatarUri = Uri.parse(data.userAvatar);
        // Both loads start together and may finish in either order, and both callbacks share the
        // same counter.
        FrescoUtils.loadImageSimple(avatarUri, (avatarBitmap) -> onAvatarLoaded(counter, avatarBitmap));

        Uri picUri = Uri.parse(data.imageUri);
        FrescoUtils.loadImageSimple(picUri, (picBitmap) -> onPicLoaded(counter, picBitmap));
    }

    /**
     * A failed load reports onError without counting, so onSuccess is not reported for that
     * setData call. If both loads fail, onError is called twice.
     */
    private void onAvatarLoaded(AtomicInteger counter, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onError(new Exception("bitmap is invalid"));
            }
            return;
        }

        avatarView.setImageBitmap(bitmap);
        // Only the second successful image brings the count to 2. If the avatar arrives first, the
        // count becomes 1 and nothing happens; the photo then makes it 2 and onSuccess fires. The
        // atomic increment means the two callbacks never read the same count.
        if (counter.incrementAndGet() == 2 && listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Mirror of onAvatarLoaded for the main photo; whichever image finishes second triggers
     * onSuccess.
     */
    private void onPicLoaded(AtomicInteger counter, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onError(new Exception("bitmap is invalid"));
            }
            return;
        }

        picView.setImageBitmap(bitmap);
        if (counter.incrementAndGet() == 2 && listener != null) {
            listener.onSuccess();
        }
    }


    /**
     * onSuccess means both images are shown; onError carries the reason one bitmap was unusable.
     */
    public interface OnLoadDataListener {
        void onSuccess();

        void onError(Exception e);
    }
}
