/*
 * Subclass of TagMapImagesActivity that reads pointInfo from the intent extras and shows the
 * images once the content view is set. onCreate loads the extras and registers itself on
 * viewHelper while it is the installed notifier. It then runs the superclass and restores the
 * previous notifier. Finally it sets activity_fragment_container, which fires onViewChanged and so
 * showImages. IntentBuilder starts this activity from a context or a fragment.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.tagdetail.bean.PointInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagMapImagesActivity_
    extends TagMapImagesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key name; it matches the string read in loadExtras.
     */
    public static final String POINT_INFO_EXTRA = "pointInfo";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public TagMapImagesActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Extras are read before super.onCreate, so pointInfo is ready when showImages runs.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    private void initInjector(Bundle bundle)
    {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies after setting the layout, so each call runs showImages and replaces
     * the fragment again.
     */
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    private void loadExtras()
    {
        // pointInfo changes only when the key is present; with no extras it stays null, and
        // showImages then shows the failure toast.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("pointInfo"))
                pointInfo = (PointInfo)bundle.getParcelable("pointInfo");
        }
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Only refreshes pointInfo; the images shown change only on a later showImages call.
        loadExtras();
    }

    public void onViewChanged(HasViews viewfinder)
    {
        showImages();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // A fragment launcher returns the result to that fragment, and an Activity context
            // goes through ActivityCompat with lastOptions. Any other context starts the activity
            // without a result, ignoring requestCode.
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode);
            else
            if(context instanceof Activity)
            {
                Activity activity = (Activity)context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            super(context, TagMapImagesActivity_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            // Uses the fragment's host activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), TagMapImagesActivity_.class);
            this.fragment = fragment;
        }
    }

}
