package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.discovery.data.DiscoverScene;
import com.quaronia.main.discovery.activity.DiscoverVideoActivity_;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorToastListener;

@EViewGroup
public class DiscoverSceneEntranceView extends BaseItemView {

    @ViewById
    protected SquareDraweeView coverView;
    @ViewById
    protected NiceEmojiTextView titleView;

    private DiscoverScene scene;

    public DiscoverSceneEntranceView(Context context) {
        super(context);
    }

    @Click
    public final void onEntranceClick() {
        // Does nothing once the referenced context has been collected.
        if (contextRef.get() != null) {
            // The scene's videos open on the discover video page (as its /discover_video link
            // with type 1 and the scene id routes).
            new ErrorToastListener(contextRef.get()).handleIntent(DiscoverVideoActivity_.createIntentBuilder(contextRef.get())
                    .withType(DiscoverVideoFragment.DiscoverVideoType.NICE_SCENE)
                    .setTitle(scene.title)
                    .setSceneId(scene.sceneId)
                    .get());
        }
    }

    @Override
    protected final void bindData() {
        // The item must be a DiscoverScene. Any other type throws ClassCastException here.
        scene = (DiscoverScene) data.getItem();
        // An empty title clears whatever text the view already shows.
        if (!TextUtils.isEmpty(scene.title)) {
            titleView.setText(scene.title);
        } else {
            titleView.setText("");
        }
        // A picUrl that fails to parse or load is only logged, and the cover keeps its current
        // image.
        try {
            if (!TextUtils.isEmpty(scene.picUrl)) {
                coverView.setUri(Uri.parse(scene.picUrl));
            } else {
                coverView.setUri((String) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
