/*
 * Shows one interest item's picture in a square image view, loaded from the item's imageUrl.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.InterestItem;

public class RegisterUserGuideInterestItemView extends RelativeLayout {

    protected SquareImageView image;

    public RegisterUserGuideInterestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(InterestItem interestItem) {
        // A null item, a null URL or an unbound image view is caught and printed, so the picture
        // is left unchanged.
        try {
            image.setUri(Uri.parse(interestItem.imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
