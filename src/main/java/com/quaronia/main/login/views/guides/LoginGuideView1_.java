/*
 * Builds LoginGuideView1 in code. The constructor registers this view for view-change callbacks.
 * build calls onFinishInflate, which inflates fragment_login_1 into the view once and sends the
 * notification. onViewChanged then binds tagContainer and imageView and runs initViews, which
 * starts the tag loading.
 */
package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;
import com.quaronia.main.views.TagContainerLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Builder for view {@link com.quaronia.main.login.views.guides.LoginGuideView1}
 *
 */
public final class LoginGuideView1_
    extends LoginGuideView1
    implements HasViews,
    OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called by build and again by the
     * framework.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LoginGuideView1_(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        super(context, attrs, delegate);
        // This private loadTags only registers the view-change listener; it is separate from the
        // parent's private method of the same name.
        loadTags();
    }

    /**
     * Inflation happens here rather than on attach, so the returned view already has its children
     * and fields bound.
     */
    public static LoginGuideView1 build(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        LoginGuideView1_ instance = new LoginGuideView1_(context, attrs, delegate);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.fragment_login_1, this);
            viewNotifier.notifyViewChanged(this);
        }
        // super runs on every call, including calls where inflation was skipped.
        super.onFinishInflate();
    }

    private void loadTags() {
        // Registration attaches to whichever notifier is current, so this view's notifier is
        // swapped in briefly and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cast by id; a view missing from the layout leaves its field null.
        tagContainer = ((TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container));
        imageView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.imageView));
        initViews();
    }

}
