/*
 * Shows one identification card image. bindData reads the bound item as a URI string and loads it
 * into picView, which must already be bound from the card layout.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 鉴定卡片
 *
 */
@EViewGroup(R.layout.view_sku_discover_identify)
public class SkuDiscoverIdentifyView extends BaseItemView {

    @ViewById(R.id.pic)
    RemoteDraweeView picView;

    public SkuDiscoverIdentifyView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        try {
            // A null or non-string item throws here, is caught below, and leaves the image as it
            // was.
            String object  = (String) data.getItem();
            picView.setUri(Uri.parse(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SkuDiscoverIdentifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverIdentifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
