/*
 * Fills a share card from a ShareRequest: title, description and user ID text, the photo read from
 * its content URI, and a QR code built with Huawei ScanKit. setData measures the card at the end
 * so it has a size before drawing. The fields are bound by WxSharePhotoWithQRCodeView_, so
 * instances come from its build.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.io.InputStream;

/**
 * Offscreen WeChat share card: the shared photo, its QR code and texts. WXShareHelper draws it into
 * a bitmap right after setData, so everything is set synchronously.
 */
@EViewGroup(R.layout.wx_share_photo_with_qrcode)
public class WxSharePhotoWithQRCodeView extends LinearLayout {
    @ViewById(R.id.image_view)
    protected ImageView imageView;
    @ViewById(R.id.qr_code)
    protected ImageView qrCodeView;
    @ViewById(R.id.text_des)
    protected TextView descView;
    @ViewById(R.id.text_title)
    protected TextView titleView;
    @ViewById(R.id.user_id)
    protected TextView userIdView;
    @ViewById(R.id.watermark)
    protected ImageView watermarkView;

    public WxSharePhotoWithQRCodeView(Context context) {
        super(context);
    }

    public WxSharePhotoWithQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ShareRequest data) {
        // Null texts become empty. The ID line appears only when userName is non-empty, for
        // example "ID: abc".
        titleView.setText(data.qrTitle == null ? "" : data.qrTitle);
        descView.setText(data.qrDesc == null ? "" : data.qrDesc);
        userIdView.setText(TextUtils.isEmpty(data.userName) ? "" : "ID: " + data.userName);

        if (!TextUtils.isEmpty(data.imageUri)) {
            // The photo is decoded at full size from the content resolver, and try-with-resources
            // closes the stream. If the decode fails or returns null, the image view keeps its
            // previous content.
            try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(data.imageUri))) {
                Bitmap photo = BitmapFactory.decodeStream(in);
                if (photo != null) {
                    imageView.setImageBitmap(photo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // qrUrl takes precedence and url is the fallback. With neither set, no QR code is drawn.
        // The code is 600 × 600 px, black on white.
        String url = !TextUtils.isEmpty(data.qrUrl) ? data.qrUrl : data.url;
        if (!TextUtils.isEmpty(url)) {
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapColor(ContextCompat.getColor(getContext(), R.color.black))
                    .setBitmapBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                    .create();
            try {
                qrCodeView.setImageBitmap(ScanUtil.buildBitmap(url, HmsScanBase.QRCODE_SCAN_TYPE, 600, 600, options));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // A MeasureSpec of 0 means UNSPECIFIED, so the card takes the size its content asks for.
        // The caller can then lay it out and draw it without attaching it to a window.
        measure(0, 0);
    }

    /**
     * Hands the photo and QR views to ImageUtils.recycleImageView. The watermark and the texts are
     * left untouched.
     */
    public void recycleImages() {
        ImageUtils.recycleImageView(imageView);
        ImageUtils.recycleImageView(qrCodeView);
    }
}
