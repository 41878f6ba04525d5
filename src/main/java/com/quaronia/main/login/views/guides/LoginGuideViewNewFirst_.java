package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

import unnamed.ViewChangeNotifier;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

public final class LoginGuideViewNewFirst_ extends com.quaronia.main.login.views.guides.LoginGuideViewNewFirst implements ViewChangedListener, ViewFinder {
    private boolean viewInjected = false;
    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    /**
     * Built in code rather than inflated from XML, so onFinishInflate is called here by hand to
     * inflate the layout and bind views.
     */
    public static LoginGuideViewNewFirst create(Context context, AttributeSet attrs, String imageUrl, LoginWithVisitorFragment.Listener listener) {
        LoginGuideViewNewFirst_ instance_ = new LoginGuideViewNewFirst_(context, attrs, imageUrl, listener);
        instance_.onFinishInflate();
        return instance_;
    }

    public LoginGuideViewNewFirst_(Context context, AttributeSet attrs, String imageUrl, LoginWithVisitorFragment.Listener listener) {
        super(context, attrs, imageUrl, listener);
        initInjector();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice if onFinishInflate is called again.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.fragment_login_first, this);
            // Runs after inflate so onViewChanged can find imageView; this also triggers
            // loadImage.
            viewNotifier.notifyChanged(this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        // Registers this view as a listener on its own notifier, then restores the one that was
        // current.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swap(viewNotifier);
        ViewChangeNotifier.register(this);
        ViewChangeNotifier.swap(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, so it returns null before the layout is inflated.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        imageView = (RemoteDraweeView) ((ViewFinder) view).internalFindViewById(R.id.imageView);

        loadImage();
    }
}
