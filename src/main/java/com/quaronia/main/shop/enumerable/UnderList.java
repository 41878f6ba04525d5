/*
 * Holds the left and right tip items read from JSON and builds a rounded-rectangle background for
 * each tip, and is Parcelable so it can travel through a Parcel. Each drawable is built on first
 * request and cached in a field that is neither serialized nor parcelled, so a restored instance
 * rebuilds it. A tip with no desc gets no drawable, and each side's corner shape depends on
 * whether the other side has a desc. Color strings are hex without the leading '#'; one that fails
 * to parse is logged and left out.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.utils.ScreenUtils;

@JsonObject
public class UnderList implements Parcelable {

    /**
     * Cached result of getLeftTipDrawable; once set, later changes to the tips are not reflected
     * in it.
     */
    private GradientDrawable leftDrawable;
    private GradientDrawable rightDrawable;

    public GradientDrawable getLeftTipDrawable() {
        // A missing tip or an empty desc leaves nothing to draw, so null is returned and nothing
        // is cached.
        if (leftTip == null || TextUtils.isEmpty(leftTip.desc)) {
            return null;
        }
        if (leftDrawable != null) {
            return leftDrawable;
        }

        leftDrawable = new GradientDrawable();
        int radius = ScreenUtils.dp2px(2.0f);
        // Round only the outer corners when both tips are shown side by side
        if (rightTip != null && !TextUtils.isEmpty(rightTip.desc)) {
            // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only top-left and bottom-left are rounded here.
            leftDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            leftDrawable.setCornerRadius(radius);
        }

        if (!TextUtils.isEmpty(leftTip.borderColor)) {
            try {
                // Color.parseColor needs the '#', so "FF0000" becomes "#FF0000"; a malformed value
                // throws IllegalArgumentException, caught below, and the drawable then has no
                // stroke.
                int color = Color.parseColor("#" + leftTip.borderColor);
                leftDrawable.setStroke(ScreenUtils.dp2px(0.5f), color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(leftTip.bgColor)) {
            try {
                // A bad background color is handled the same way, leaving the fill unset.
                int color = Color.parseColor("#" + leftTip.bgColor);
                leftDrawable.setColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        leftDrawable.setShape(GradientDrawable.RECTANGLE);

        return leftDrawable;
    }

    public GradientDrawable getRightTipDrawable() {
        if (rightTip == null || TextUtils.isEmpty(rightTip.desc)) {
            return null;
        }
        if (rightDrawable != null) {
            return rightDrawable;
        }

        rightDrawable = new GradientDrawable();
        int radius = ScreenUtils.dp2px(2.0f);
        // Round only the outer corners when both tips are shown side by side
        if (leftTip != null && !TextUtils.isEmpty(leftTip.desc)) {
            // Mirror of the left tip: only top-right and bottom-right are rounded.
            rightDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        } else {
            rightDrawable.setCornerRadius(radius);
        }

        if (!TextUtils.isEmpty(rightTip.borderColor)) {
            try {
                int color = Color.parseColor("#" + rightTip.borderColor);
                rightDrawable.setStroke(ScreenUtils.dp2px(0.5f), color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(rightTip.bgColor)) {
            try {
                int color = Color.parseColor("#" + rightTip.bgColor);
                rightDrawable.setColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        rightDrawable.setShape(GradientDrawable.RECTANGLE);

        return rightDrawable;
    }

    @JsonField(name = "left_tip")
    public SHSkuDetail.TipItem leftTip;

    @JsonField(name = "right_tip")
    public SHSkuDetail.TipItem rightTip;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; the cached drawables
        // are not written.
        dest.writeParcelable(this.leftTip, flags);
        dest.writeParcelable(this.rightTip, flags);
    }

    public UnderList() {
    }

    protected UnderList(Parcel in) {
        // TipItem's class loader lets readParcelable find that class's creator.
        this.leftTip = in.readParcelable(SHSkuDetail.TipItem.class.getClassLoader());
        this.rightTip = in.readParcelable(SHSkuDetail.TipItem.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UnderList> CREATOR = new Parcelable.Creator<UnderList>() {
        @Override
        public UnderList createFromParcel(Parcel source) {
            return new UnderList(source);
        }

        @Override
        public UnderList[] newArray(int size) {
            return new UnderList[size];
        }
    };
}
