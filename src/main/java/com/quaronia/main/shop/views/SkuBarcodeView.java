/*
 * Shows a product barcode label: a title with an optional leading activity icon, a shortened SKU
 * code, an auto-sized size text and an optional logo. setupViews adjusts spacing once the views
 * are bound. setData stores a Data and redraws everything through bindData. Data holds the label
 * fields and can travel as JSON through its mapper or as a Parcel.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.ShareImageHelper;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_barcode)
public class SkuBarcodeView extends RelativeLayout {

    @ViewById(R.id.txt_name)
    protected TextView nameView;

    @ViewById(R.id.txt_code)
    protected TextView codeView;

    @ViewById(R.id.txt_size)
    protected TextView sizeView;

    @ViewById(R.id.img_logo)
    protected RemoteDraweeView logoView;

    @ViewById(R.id.iv_activity_icon)
    protected RemoteDraweeView activityIconView;

    private static final String TAG = SkuBarcodeView.class.getSimpleName();

    /**
     * Width limit in pixels that fitSizeText checks the size text against.
     */
    private static float maxNameWidth = ScreenUtils.dp2px(38.5f);

    /**
     * Candidate sp sizes, tried from largest to smallest.
     */
    private int[] textSizes = {16, 14, 12, 10, 8};

    public Data data;
    private static String SPACE = " ";

    public SkuBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.drawable.background_sku_barcode_layout);
    }

    @AfterViews
    protected void setupViews() {
        if (SysUtilsNew.hasLollipop()) {
            // setLetterSpacing exists only from Lollipop on, hence the version check here and in
            // setSkuCode.
            nameView.setLetterSpacing(0.01f);
        }
        codeView.setTransformationMethod(ShareImageHelper.NonBreakingTransformationMethod.getInstance());
    }

    private void bindData() {
        // The icon path needs a non-null icon with a non-empty URL; otherwise only the title is
        // shown and the icon is hidden.
        if (data.activityIcon != null && !TextUtils.isEmpty(data.activityIcon.icon)) {
            // The view takes half the given width and height, in dp; a width of 60 gives 30 dp.
            activityIconView.getLayoutParams().width = ScreenUtils.dp2px(data.activityIcon.width / 2);
            activityIconView.getLayoutParams().height = ScreenUtils.dp2px(data.activityIcon.height / 2);
            activityIconView.setUri(Uri.parse(data.activityIcon.icon));
            activityIconView.setVisibility(View.VISIBLE);
            // pad the name with spaces so it starts after the activity icon
            int spaceCount = (int) (activityIconView.getLayoutParams().width
                    / ScreenUtils.getTextDisplayWidth(SPACE, ScreenUtils.sp2px(11.0f)) + 2);
            // The first pass uses setText to clear any earlier title, and the rest append.
            // Example: a 90 px icon with a 6 px space width at 11 sp gives 90 / 6 + 2 = 17 spaces
            // before the title.
            for (int i = 0; i < spaceCount; i++) {
                if (i == 0) {
                    nameView.setText(SPACE);
                } else {
                    nameView.append(SPACE);
                }
            }
            nameView.append(data.title);

        } else {
            nameView.setText(data.title);
            activityIconView.setVisibility(GONE);
        }
        setSkuCode(data.sku);
        // An empty or null size hides the size text entirely.
        if (!TextUtils.isEmpty(data.size)) {
            fitSizeText(data.size);
            sizeView.setText(data.size);
            sizeView.setVisibility(View.VISIBLE);
        } else {
            sizeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.logo)) {
            logoView.setUri(Uri.parse(data.logo));
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    private void fitSizeText(String content) {
        // Example: with a 110 px limit, text that is 120 px wide at 16 sp but 100 px at 14 sp is
        // shown at 14 sp.
        for (int tempTextSize : textSizes) {
            if (ScreenUtils.getTextDisplayWidth(content,
                    ScreenUtils.sp2px((float) tempTextSize)) <= SkuBarcodeView.maxNameWidth) {
                sizeView.setTextSize(tempTextSize);
                return;
            }
        }

        // When even the smallest candidate is too wide, the last entry, 8 sp, is used anyway.
        sizeView.setTextSize(textSizes[textSizes.length - 1]);
    }

    private void setSkuCode(String skuCode) {
        // An empty or null code clears the view, so no earlier code remains.
        if (TextUtils.isEmpty(skuCode)) {
            codeView.setText("");
        } else {
            // Limit SKU length
            if (skuCode.length() > 14) {
                // Example: a 16-character code keeps only its first 14 characters.
                skuCode = skuCode.substring(0, 14);
            }
            codeView.setText(skuCode.trim());
            if (SysUtilsNew.hasLollipop()) {
                // The spacing is recomputed for each code by ShareImageHelper from a 72.5 dp width
                // and the untrimmed code.
                float space = ShareImageHelper.getLetterSpacing(ScreenUtils.dp2px(72.5f), codeView, skuCode, 6);
                codeView.setLetterSpacing(space);

            }
        }

    }

    /**
     * The views must already be bound and data must be non-null, since bindData reads both without
     * checks.
     */
    public void setData(Data data) {
        this.data = data;
        bindData();
    }

    @JsonObject
    public static class Data implements Parcelable {

        public Data() {
            super();
        }

        /**
         * Either key fills title when parsed from JSON.
         */
        @JsonField(name = {"title", "name"})
        public String title;

        @JsonField(name = "sku")
        public String sku;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "logo")
        public String logo;

        /**
         * Not a JSON field, so it is set only in code or restored from a Parcel.
         */
        public SkuDetail.ActivityIcon activityIcon;


        /**
         * Fields are read in exactly the order writeToParcel writes them; a change on one side
         * needs the same change on the other.
         */
        protected Data(Parcel in) {
            title = in.readString();
            sku = in.readString();
            size = in.readString();
            logo = in.readString();
            activityIcon = in.readParcelable(SkuDetail.ActivityIcon.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(sku);
            dest.writeString(size);
            dest.writeString(logo);
            dest.writeParcelable(activityIcon, flags);
        }
    }

}
