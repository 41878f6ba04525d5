/*
 * Empty RelativeLayout with a context-only constructor; its content is inflated by
 * StorySceneReadUserView_.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class StorySceneReadUserView extends RelativeLayout{

    public StorySceneReadUserView(Context context) {
        super(context);
    }
}
