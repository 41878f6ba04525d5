/*
 * Empty RelativeLayout for the no-friends-praised state. Its content and refresh button come from
 * the subclass that inflates the layout.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class NoFriendsPraisedView extends RelativeLayout {
    @SuppressWarnings("unused")
    private static final String TAG = NoFriendsPraisedView.class.getSimpleName();


    public NoFriendsPraisedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



}
