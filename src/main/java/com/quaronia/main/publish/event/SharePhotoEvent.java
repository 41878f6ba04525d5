/*
 * Event carrying a Show and a raw share target string for photo sharing.
 */
package com.quaronia.main.publish.event;

import com.quaronia.main.data.enumerable.Show;

public class SharePhotoEvent {

    public Show show;
    public String shareTarget;
    public SharePhotoEvent(Show show, String shareTarget){
        this.show = show;
        this.shareTarget = shareTarget;
    }
}
