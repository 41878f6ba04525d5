/*
 * Binds OwnRankActivity to its layout, intent extras and click handlers, and offers an intent
 * builder to start it. onCreate registers the activity on a private notifier and reads the extras
 * before super.onCreate. setContentView then fires the notifier, so onViewChanged assigns the view
 * fields, wires the select and return clicks to onClickSelect, and finally calls initViews, which
 * starts loading. The extras are therefore in place before the first fetch uses tab and uid.
 */
package com.quaronia.main.shop.ownrank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OwnRankActivity_
    extends OwnRankActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_INDEX = "index";

    public final static String EXTRA_TAB = "tab";

    public final static String EXTRA_UID = "uid";

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps init_ and super.onCreate, so this listener lands on this
        // activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calling setContentView last triggers onViewChanged, so the views bind only after the
        // extras are loaded.
        setContentView(R.layout.activity_own_rank);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A key that is absent leaves its field unchanged; a missing bundle leaves all three as
        // they were.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_INDEX)) {
                index = extras_.getString(EXTRA_INDEX);
            }
            if (extras_.containsKey(EXTRA_TAB)) {
                tab = extras_.getString(EXTRA_TAB);
            }
            if (extras_.containsKey(EXTRA_UID)) {
                uid = extras_.getString(EXTRA_UID);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so the fields follow the latest intent;
     * no reload happens here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    /**
     * Every setContentView variant fires the notifier, so the view fields are bound to the new
     * content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        segmentController = ((SegmentController) hasViews.internalFindViewById(R.id.segment_controller));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        selectLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_select));
        selectText = ((TextView) hasViews.internalFindViewById(R.id.tv_select));
        arrowIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_arrow));
        rankTitle = ((TextView) hasViews.internalFindViewById(R.id.title));
        View view_img_returnView = hasViews.internalFindViewById(R.id.img_return);
        View view_linear_selectView = selectLayout;
        if (view_linear_selectView!= null) {
            view_linear_selectView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickSelect(view);
                }
            });
        }
        if (view_img_returnView!= null) {
            view_img_returnView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickSelect(view);
                }
            });
        }
        // Called last, after the fields and click listeners are set.
        initViews();
    }

    public static OwnRankActivityIntentBuilder intentFor(Context context) {
        return new OwnRankActivityIntentBuilder(context);
    }

    public static OwnRankActivityIntentBuilder intentFor(Fragment supportFragment) {
        return new OwnRankActivityIntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class OwnRankActivityIntentBuilder
        extends ActivityIntentBuilder<OwnRankActivityIntentBuilder>
    {

        private Fragment fragment;

        public OwnRankActivityIntentBuilder(Context context) {
            super(context, OwnRankActivity_.class);
        }

        public OwnRankActivityIntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, while the fragment itself is kept to
            // receive the result.
            super(fragment.getActivity(), OwnRankActivity_.class);
            this.fragment = fragment;
        }

        /**
         * From a fragment, the result returns to that fragment. From an Activity context, the
         * start goes through ActivityCompat with any stored options. Any other context can only
         * start the activity without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public OwnRankActivityIntentBuilder index(String index) {
            return super.extra(EXTRA_INDEX, index);
        }

        public OwnRankActivityIntentBuilder tab(String tab) {
            return super.extra(EXTRA_TAB, tab);
        }

        public OwnRankActivityIntentBuilder uid(String uid) {
            return super.extra(EXTRA_UID, uid);
        }

    }

}
