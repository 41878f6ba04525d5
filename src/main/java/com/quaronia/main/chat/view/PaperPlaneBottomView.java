/*
 * The bottom bar of the paper plane screen, holding an inbox icon, a send control, a gallery icon
 * and a notice count. Callers store click handlers in the public fields through the three setters.
 * setNoticeNumber does not change noticeNumber directly; it hands the update to HandlerUtils as a
 * NoticeNumberUpdater built with this view.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import unnamed.HandlerUtils;
import unnamed.NoticeNumberUpdater;

public class PaperPlaneBottomView extends RelativeLayout {
    
    public View.OnClickListener inboxListener;
    public View.OnClickListener sendListener;
    public View.OnClickListener galleryListener;
    
    public TextView noticeNumber;
    
    ImageView inboxIcon;
    
    LinearLayout sendContainer;
    
    ImageView galleryIcon;

    public PaperPlaneBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(context);
    }
    
    public void setNoticeNumber() {
        // The update is posted to run later, not inside the caller. The subclass calls this last
        // in its wiring, after noticeNumber has been assigned.
        HandlerUtils.post(new NoticeNumberUpdater(this));
    }
    
    public void setOnInboxClickListner(View.OnClickListener listner) {
        // Replaces any earlier handler; the value is stored exactly as given, including null.
        this.inboxListener = listner;
    }
    
    public void setOnSendPaperPlaneClickListener(View.OnClickListener listner) {
        this.sendListener = listner;
    }
    
    public void setOnGalleryClickListener(View.OnClickListener listner) {
        this.galleryListener = listner;
    }

}
