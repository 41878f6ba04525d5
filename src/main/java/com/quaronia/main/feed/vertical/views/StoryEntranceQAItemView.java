/*
 * A feed entry view that shows a story scene's name and avatar, plus a verified mark and a Q&A
 * marker, each shown only when the scene's flag is set. setData stores the scene and binds it in
 * one pass; the child views are assigned by the StoryEntranceQAItemView_ subclass.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.feed.views.RoundAnimImageView;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.view.RoundSquareBgView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;

@EViewGroup
public class StoryEntranceQAItemView extends RelativeLayout {

    @ViewById
    protected RelativeLayout headerPicLayout;
    @ViewById
    protected RoundSquareBgView roundSquareBg;
    @ViewById
    protected RoundAnimImageView headerDrawee;
    @ViewById
    protected View viewV;
    @ViewById
    protected View feedStoryQa;
    @ViewById
    protected TextView nicknameText;

    private StoryScene storyScene;


    public StoryEntranceQAItemView(Context context) {
        super(context);
    }

    public StoryEntranceQAItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryEntranceQAItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null scene makes bindData do nothing, so the previous content stays.
     */
    public void setData(StoryScene scene) {
        this.storyScene = scene;
        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (storyScene != null) {
            // An exception while binding is logged instead of thrown, so the view may be left
            // partly bound.
            try {
                nicknameText.setText(storyScene.name);

                // A null or empty avatar keeps the old image; otherwise the old URI is cleared
                // before the new one is set.
                if (!TextUtils.isEmpty(storyScene.avatar)) {
                    headerDrawee.clearOldUri();
                    headerDrawee.setUri(Uri.parse(storyScene.avatar));
                }

                viewV.setVisibility(storyScene.verified ? View.VISIBLE : View.GONE);
                feedStoryQa.setVisibility(storyScene.hasQa ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

    }
}
