/*
 * Draft card for a single publish request; bindItem sets type 0, stores the request and fills the
 * inherited views through setSingleData.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.PublishRequest;

import unnamed.PublishSingleItem;

public class PublishRequestSingleView extends ShowExpandSideSlipDraftView {

    @Override
    public final void bindItem(Object obj) {
        // A null item or one of another type throws here.
        PublishRequest request = ((PublishSingleItem) obj).request;
        this.type = 0;
        this.singleRequest = request;
        this.setSingleData(request);
    }

    public PublishRequestSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
