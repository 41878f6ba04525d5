/*
 * Shows a goods picture with a title, filled from a GoodsPicBean. The bean can be read from JSON
 * through LoganSquare and passed between components as a Parcelable. bind loads the url into the
 * square image view and sets the title text only when the title is non-empty. Child views are
 * injected by AndroidAnnotations, so instances are created through GoodsPicView_.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sell_goods_pic)
public class GoodsPicView extends RelativeLayout implements
        ViewWrapper.ViewBinder<GoodsPicView.GoodsPicBean> {

    @ViewById(R.id.iv_goods)
    SquareDraweeView picView;
    @ViewById(R.id.tv_title)
    TextView titleView;

    public GoodsPicView(Context context) {
        super(context);
    }

    public GoodsPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(GoodsPicBean bean) {
        // A null bean leaves the view unchanged.
        if (bean == null) {
            return;
        }

        this.picView.setUri(bean.url);
        // An empty or null title leaves whatever text the view already showed.
        if (!TextUtils.isEmpty(bean.title)) {
            this.titleView.setText(bean.title);
        }
    }

    @JsonObject
    public static class GoodsPicBean implements Parcelable {

        @JsonField(name = "url")
        public String url;
        @JsonField(name = "title")
        public String title;

        /**
         * The JSON mapper creates beans through this constructor before it fills in the fields.
         */
        public GoodsPicBean() {

        }

        public GoodsPicBean(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // url is written before title; the Parcel constructor below must read them in the same
            // order.
            dest.writeString(this.url);
            dest.writeString(this.title);
        }

        protected GoodsPicBean(Parcel in) {
            this.url = in.readString();
            this.title = in.readString();
        }

        /**
         * Parcel uses CREATOR to rebuild beans and bean arrays from parcelled data.
         */
        public static final Creator<GoodsPicBean> CREATOR = new Creator<GoodsPicBean>() {
            @Override
            public GoodsPicBean createFromParcel(Parcel source) {
                return new GoodsPicBean(source);
            }

            @Override
            public GoodsPicBean[] newArray(int size) {
                return new GoodsPicBean[size];
            }
        };
    }
}
