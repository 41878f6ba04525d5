/*
 * Draft card for a multi-image publish request; bindItem sets type 1, stores the request and fills
 * the inherited views through setMulData.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.PublishRequestMulImage;

import unnamed.PublishMultiItem;

public class PublishRequestMultiView extends
        ShowExpandSideSlipDraftView {

    @Override
    public final void bindItem(Object obj) {
        // The item must be a PublishMultiItem; a null item throws on this line.
        PublishRequestMulImage request = ((PublishMultiItem) obj).request;
        this.type = 1;
        this.mulImageRequest = request;
        this.setMulData(request);
    }

    public PublishRequestMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
