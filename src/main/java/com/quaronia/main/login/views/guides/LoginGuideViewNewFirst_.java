/*
 * Gives LoginGuideViewNewFirst its content from the fragment_login_first layout. The constructor
 * registers the view as a listener on its own notifier. create then calls onFinishInflate, which
 * inflates the layout into the view once and fires the notifier, so onViewChanged binds imageView
 * and loads the image before create returns.
 */
package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LoginGuideViewNewFirst_ extends com.quaronia.main.login.views.guides.LoginGuideViewNewFirst implements OnViewChangedListener, HasViews {
    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static LoginGuideViewNewFirst create(Context context, AttributeSet attrs, String imageUrl, LoginWithVisitorFragment.Listener listener) {
        LoginGuideViewNewFirst_ instance_ = new LoginGuideViewNewFirst_(context, attrs, imageUrl, listener);
        // A view built with new is not inflated from XML, so the framework never calls
        // onFinishInflate; this call is what inflates the layout and loads the image.
        instance_.onFinishInflate();
        return instance_;
    }

    public LoginGuideViewNewFirst_(Context context, AttributeSet attrs, String imageUrl, LoginWithVisitorFragment.Listener listener) {
        super(context, attrs, imageUrl, listener);
        initInjector();
    }

    @Override
    public void onFinishInflate() {
        // viewInjected stops a second call from inflating the layout again and adding duplicate
        // children.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.fragment_login_first, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        // With its own notifier current, registerOnViewChangedListener attaches this view to that
        // notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews view) {
        imageView = (RemoteDraweeView) view.internalFindViewById(R.id.imageView);

        // The layout must contain a RemoteDraweeView with id imageView, because loadImage uses it
        // at once.
        loadImage();
    }
}
