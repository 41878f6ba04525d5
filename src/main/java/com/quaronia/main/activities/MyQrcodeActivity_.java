/*
 * Binds the QR-code screen's views into MyQrcodeActivity's fields and provides an intent builder
 * that launches this subclass. onCreate makes this instance's OnViewChangedNotifier current while
 * the parent's onCreate runs, then restores the old one and sets the layout. Each setContentView
 * overload then fires the notifier, which calls onViewChanged. onViewChanged looks up each view by
 * id through internalFindViewById and initialises the title bar. The view fields are assigned only
 * in onViewChanged, so they stay unset until a content view has been set.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class MyQrcodeActivity_
    extends MyQrcodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: listeners registered while it is current in onCreate attach to it,
     * and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // parent's onCreate has run.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        // Restores the outer notifier so listeners registered after this point no longer attach to
        // this activity's injector.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Sets the layout only after super.onCreate returns; the override below then fires
        // onViewChanged, which binds the views.
        setContentView(R.layout.my_qrcode_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Firing after every overload means a later content change binds every view field again
        // and calls initTitleBar again.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    /**
     * Callers start the screen through this builder, whose intent names this subclass, so the
     * binding above takes place.
     */
    public static MyQrcodeActivity_.MyQrcodeActivityBuilder newBuilder(Context context)
    {
        return new MyQrcodeActivity_.MyQrcodeActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Each cast must match the view class in the layout, or it throws ClassCastException; an
        // id absent from the layout leaves its field null.
        descriptionView = (TextView) viewfinder.internalFindViewById(R.id.description_view);
        qrCodeView = (ImageView) viewfinder.internalFindViewById(R.id.qr_code_view);
        nameView = (TextView) viewfinder.internalFindViewById(R.id.name_view_2);
        verifiedIcon = (ImageView) viewfinder.internalFindViewById(R.id.status_icon);
        genderIcon = (ImageView) viewfinder.internalFindViewById(R.id.gender_text);
        avatarView = (SquareDraweeView) viewfinder.internalFindViewById(R.id.avatar_view_2);
        qrContainer = viewfinder.internalFindViewById(R.id.qr_container);
        initTitleBar();
    }

    public static final class MyQrcodeActivityBuilder extends ActivityIntentBuilder<MyQrcodeActivity_.MyQrcodeActivityBuilder>
    {

        public MyQrcodeActivityBuilder(Context context)
        {
            super(context, MyQrcodeActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Only an Activity can receive a result, so the request code is used only on this
            // branch; a plain Context starts the activity without it.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose type comes from the caller's target, so a wrong type fails at the
        // caller's assignment rather than here.
        return (T) findViewById(id);
    }
}
