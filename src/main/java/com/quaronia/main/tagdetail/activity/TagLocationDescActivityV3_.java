/*
 * Subclass of TagLocationDescActivityV3 that loads the tag fields from intent extras and shows the
 * fragment once the content view is set. onCreate reads the extras and registers itself on
 * viewHelper while it is the current notifier. It then calls the superclass, restores the previous
 * notifier and sets activity_fragment_container. Each setContentView overload fires viewHelper,
 * whose onViewChanged calls showFragment. IntentBuilder writes the same extra keys that loadExtras
 * reads, and can launch from a context or a fragment.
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
import com.quaronia.main.tagdetail.bean.LocationInfo;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(value = R.string.tag_detail_location_desc)
public final class TagLocationDescActivityV3_
    extends TagLocationDescActivityV3
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key names; they match the strings used in loadExtras and in the IntentBuilder setters.
     */
    public static final String LOCATION_INFO_EXTRA = "locationInfo";
    public static final String SENSE_EXTRA = "sense";
    public static final String TAG_ID_EXTRA = "tagId";
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_TYPE_EXTRA = "tagType";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public TagLocationDescActivityV3_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Extras are loaded before super.onCreate, so the fields are already set when the
        // superclass and later showFragment use them.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Runs after the notifier is restored, but the overridden setContentView still notifies
        // viewHelper, which holds this activity as a listener, so showFragment runs here.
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
     * Each overload notifies after the layout is set, so any later setContentView call runs
     * showFragment again.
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
        // A field is overwritten only when its key is present; absent keys leave the previous
        // value, so a new intent that lacks a key keeps the old value.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("tagName"))
                tagName = bundle.getString("tagName");
            if(bundle.containsKey("tagId"))
                tagId = bundle.getString("tagId");
            if(bundle.containsKey("tagType"))
                tagType = bundle.getString("tagType");
            if(bundle.containsKey("sense"))
                sense = bundle.getString("sense");
            if(bundle.containsKey("locationInfo"))
                locationInfo = (LocationInfo)bundle.getParcelable("locationInfo");
        }
    }

    /**
     * Reloads the fields from the replacement intent but does not call showFragment again, so the
     * fragment already shown keeps its old arguments.
     */
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        loadExtras();
    }

    public void onViewChanged(HasViews viewfinder)
    {
        showFragment();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // A fragment launcher routes the result to that fragment, and an Activity context goes
            // through ActivityCompat with lastOptions. Any other context cannot receive a result,
            // so it starts the activity plainly and the request code is dropped.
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

        public IntentBuilder locationInfo(LocationInfo locationinfo)
        {
            return super.extra("locationInfo", locationinfo);
        }

        public IntentBuilder sense(String s)
        {
            return super.extra("sense", s);
        }

        public IntentBuilder tagId(String s)
        {
            return super.extra("tagId", s);
        }

        public IntentBuilder tagName(String s)
        {
            return super.extra("tagName", s);
        }

        public IntentBuilder tagType(String s)
        {
            return super.extra("tagType", s);
        }

        /**
         * Set only by the fragment constructor; null when the builder was made from a context.
         */
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            super(context, TagLocationDescActivityV3_.class);
        }

        public IntentBuilder(Fragment fragment)
        {
            // The context is the fragment's host activity, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), TagLocationDescActivityV3_.class);
            this.fragment = fragment;
        }
    }

}
