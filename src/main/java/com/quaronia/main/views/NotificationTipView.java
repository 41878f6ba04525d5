/*
 * Inflates R.layout.view_open_notification into itself and exposes only the close button. Its
 * clicks go to the listener given to setListener, and the view does nothing on close by itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

public class NotificationTipView extends RelativeLayout {


    private ImageView closeButton;

    public NotificationTipView(Context context) {
        super (context);
        LayoutInflater.from(context).inflate(R.layout.view_open_notification, this);

        closeButton = (ImageView) this.findViewById(R.id.btn_close_tip);
    }

    public void setListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
