/*
 * An invite or manage entry that inflates tribe_invite_view into itself and sets its background,
 * icon and label from XML attributes. Clicks are taken by the inner container rather than by this
 * view.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.PlayerViewAttributes;

public class TribeInviteView extends RelativeLayout {
    
    private int backgroundResId = R.drawable.selector_tribe_admin_invite_and_manage_item_background;
    
    private String text;

    private int iconResId = R.drawable.icn_user;
    
    private TextView label;
    
    private ImageView icon;
    
    private RelativeLayout container;
    
    public TribeInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tribe_invite_view, this);
        // Indices 0, 1 and 2 of the styled attributes give the background, icon and text. Missing
        // resource ids keep the field defaults, and a missing text leaves the label empty. recycle
        // returns the array for reuse and must come after the last read.
        TypedArray arrays = context.obtainStyledAttributes(attrs, PlayerViewAttributes.TribeInviteView);
        backgroundResId = arrays.getResourceId(0, backgroundResId);
        text = arrays.getString(2);
        iconResId = arrays.getResourceId(1, iconResId);
        arrays.recycle();
        
        container = ((RelativeLayout) findViewById(R.id.container));
        icon = ((ImageView) findViewById(R.id.icon));
        label = ((TextView) findViewById(R.id.label_3));
        container.setBackgroundResource(backgroundResId);
        icon.setBackgroundResource(iconResId);
        label.setText(text);
    }
    
    /**
     * Routes clicks to container, whose background was set in the constructor; the constructor
     * already requires the container to exist.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

}
