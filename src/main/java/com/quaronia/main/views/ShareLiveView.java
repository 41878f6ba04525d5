/*
 * Builds a share card for a live stream from a ShareRequest. The card holds the user's name, the
 * QR title and description texts, a QR code generated from the request URL, and the user's avatar
 * loaded through FrescoUtils. The view fields are bound by the ShareLiveView_ subclass, so setData
 * and setUserPic work only on an inflated instance of that subclass. The avatar load finishes
 * asynchronously, and its result goes to an OnLoadDataListener, which may be null.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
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

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_share_to_wx)
public class ShareLiveView extends RelativeLayout {
    @ViewById(R.id.tv_user_name)
    protected TextView userNameView;
    @ViewById(R.id.iv_user_avatar)
    protected ImageView avatarView;
    @ViewById(R.id.iv_pic)
    protected ImageView picView;
    @ViewById(R.id.iv_qrcode)
    protected ImageView qrcodeView;
    @ViewById(R.id.tv_qrcode_title)
    protected TextView qrTitleView;
    @ViewById(R.id.tv_qrcode_desc)
    protected TextView qrDescView;
    @ViewById(R.id.tv_desc)
    protected TextView descView;

    /**
     * Holds the generated QR bitmap that is shown in qrcodeView.
     */
    private Bitmap qrBitmap;

    private OnLoadDataListener listener;


    public ShareLiveView(Context context) {
        super(context);
    }

    public ShareLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.listener = listener;
    }

    /**
     * The main picture is supplied by the caller rather than loaded here, and it plays no part in
     * the listener callbacks.
     */
    public void setUserPic(Bitmap bitmap) {
        picView.setImageBitmap(bitmap);
    }


    /**
     * Covers only the QR and avatar views; picView, which holds the caller's bitmap, is left as it
     * is.
     */
    public void recycleImages() {
        ImageUtils.recycleImageView(qrcodeView);
        ImageUtils.recycleImageView(avatarView);
    }

    public void setData(ShareRequest data) {
        userNameView.setText(data.userName == null ? "" : data.userName);
        qrDescView.setText(data.qrTitle == null ? "" : data.qrTitle);
        qrTitleView.setText(data.qrDesc == null ? "" : data.qrDesc);

        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapColor(ContextCompat.getColor(getContext(), R.color.black))
                .setBitmapBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                .create();

        // A missing URL falls back to a fixed default address, so a QR code is always attempted.
        String url = data.qrUrl == null ? "http://share.example" : data.qrUrl;
        try {
            // Renders a 600 by 600 pixel black-on-white QR code. If encoding throws, the error is
            // printed and the QR view keeps whatever it showed before.
            qrBitmap = ScanUtil.buildBitmap(url, HmsScanBase.QRCODE_SCAN_TYPE, 600, 600, options);
            qrcodeView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.parse(data.userAvatar);

        // The avatar arrives later through this callback, so the card is complete only when
        // onBitmapLoaded reports success.
        FrescoUtils.loadImageSimple(uri, (bitmap) -> onBitmapLoaded(bitmap));
    }

    private void onBitmapLoaded(Bitmap bitmap) {
        // A null or already recycled bitmap cannot be shown. It is reported as an error, and the
        // avatar view is left unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            if (listener != null) {
                listener.onError(new Exception("bitmap is invalid"));
            }
            return;
        }

        avatarView.setImageBitmap(bitmap);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * onSuccess means the avatar is now shown; onError means the loaded bitmap was unusable.
     */
    public interface OnLoadDataListener {
        void onSuccess();
        void onError(Exception e);
    }
}
