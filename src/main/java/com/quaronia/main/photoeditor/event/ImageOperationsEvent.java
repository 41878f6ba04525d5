/*
 * Carries a list of image operation states, the Uris that go with them and a modified flag.
 */
package com.quaronia.main.photoeditor.event;

import android.net.Uri;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;

public class ImageOperationsEvent {
    public ArrayList<ImageOperationState> states;
    public ArrayList<Uri> uris;

    public boolean modified;

    /**
     * Keeps both lists as passed, without checking that their sizes match.
     */
    public ImageOperationsEvent(ArrayList<ImageOperationState> states, ArrayList<Uri> uris, boolean modified) {
        this.states = states;
        this.uris = uris;

        this.modified = modified;
    }

    /**
     * Derives the Uris from each state's original Uri in list order; with a null or empty list,
     * uris stays null.
     */
    public ImageOperationsEvent(ArrayList<ImageOperationState> states, boolean modified) {
        this.states = states;
        if (states != null && states.size() > 0) {
            this.uris = new ArrayList<>();
            for (ImageOperationState state : states) {
                this.uris.add(state.getOriginalUri());
            }
        }

        this.modified = modified;
    }
}
