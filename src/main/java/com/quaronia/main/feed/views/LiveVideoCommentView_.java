package com.quaronia.main.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class LiveVideoCommentView_ extends LiveVideoCommentView
        implements a, b_2 {

    /**
     * Set once the child layout is inflated, so repeated onFinishInflate calls (from XML inflation
     * and from create) inflate and bind only once.
     */
    private boolean isInflated = false;
    private final c_2 injector = new c_2();

    public LiveVideoCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    /**
     * Builds the view in code rather than from XML, so it calls onFinishInflate itself to inflate
     * view_livevideo_comment.
     */
    public static LiveVideoCommentView create(final Context context, final AttributeSet attrs) {
        LiveVideoCommentView_ instance = new LiveVideoCommentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initInjector() {
        // The value returned here is passed back to c_2.b after registration.
        c_2 previousNotifier = c_2.b(injector);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a finder) {
        this.avatar = (SmallAvatar) finder.l(R.id.content_avatar);
        this.contentText = (AtFriendsTextView) finder.l(R.id.content_txt);
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            View.inflate(getContext(), R.layout.view_livevideo_comment, this);
            injector.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        // Unchecked cast: a wrong T fails at the caller's assignment. Yields null when the id is
        // absent.
        return (T) findViewById(id);
    }
}
