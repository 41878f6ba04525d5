/*
 * Displays a result value as title text and a remotely loaded image, alongside close and action
 * buttons. A subclass binds the child views and then calls applyStyle, and setData can fill them
 * only after that.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;

import unnamed.FontManager;
import unnamed.RegisterTestData;
import unnamed.RegisterTestListener;

public class RegisterTestEndView extends RelativeLayout {
    private static final String TAG = RegisterTestEndView.class.getSimpleName();
    protected ImageButton closeButton;
    protected Button actionButton;
    protected RemoteDraweeView imageView;
    protected TextView titleView;
    public RegisterTestListener listener;

    public RegisterTestEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected final void applyStyle() {
        this.closeButton.setSelected(true);
        // The typeface is looked up by asset path; when the lookup returns null, the title keeps
        // its default font.
        Typeface typeface = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
        if (typeface != null) {
            this.titleView.setTypeface(typeface);
        }
    }

    public void setStep(int nLeft) {
    }

    public void setListener(RegisterTestListener listener) {
        this.listener = listener;
    }

    public void setData(RegisterTestData data) {
        if (data != null) {
            // Both steps share one try, so if loading the image fails the title has already
            // changed; null data changes nothing.
            try {
                this.titleView.setText(String.valueOf(data.resultValue));
                this.imageView.setUri(Uri.parse(data.imageUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
