/*
 * Login guide page that shows one remote image. The constructor keeps the URL, loadImage hands it
 * to the RemoteDraweeView as a parsed Uri, and setupViews does nothing.
 */
package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

public class LoginGuideViewNew extends LoginBaseGuideView {

    protected RemoteDraweeView imageView;

    private String imageUrl;

    public LoginGuideViewNew(Context context, AttributeSet attrs, String imageUrl, LoginWithVisitorFragment.Listener listener) {
        super(context, attrs, listener);
        this.imageUrl = imageUrl;
    }

    // Called once the image view has been bound.
    protected void loadImage() {
        // imageView must already be assigned, or this throws a NullPointerException.
        imageView.setUri(Uri.parse(imageUrl));
    }

    @Override
    public void setupViews() {
    }
}
