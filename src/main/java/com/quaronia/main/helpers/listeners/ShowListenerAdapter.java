/*
 * Gives default handlers for actions on a show, such as pinning, deleting, sharing, reporting,
 * opening images and commenting, so subclasses override only what they need.
 */
package com.quaronia.main.helpers.listeners;

import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.live.data.Live;

import java.util.ArrayList;

public class ShowListenerAdapter {

    /**
     * Returns true unless overridden, so every show is accepted by default; a subclass returns
     * false to refuse one.
     */
    public boolean canShow(Show show) {
        return true;
    }

    public void onShowTop(Show show){}

    public void onShowDelete(Show show){}

    public void onShowShare(Show show){}

    public void onShowReport(Show show){}

    public void onShowImageClick(ArrayList<String> photos, View view, Show show, int current){}

    public void onShowComment(Show show, CommentMode mode){}

    public void onLiveClick(Live live){}

    public void onUserClick(User user) {}
}
