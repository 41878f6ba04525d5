/*
 * Subclass of TagListActivity that copies three launch extras into its fields, binds the layout's
 * views and click handlers, and offers a builder that writes those extras. In onCreate, extras are
 * injected before super.onCreate runs. setContentView then triggers onViewChanged, which assigns
 * the view fields and click listeners and finally calls initViews. The builder's with* methods use
 * the same key strings that injectIntentExtras reads, so the two must change together.
 */
package com.quaronia.main.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class TagListActivity_
    extends TagListActivity
    implements HasViews, OnViewChangedListener {

    /**
     * These three keys match the literals written by the builder's withInputIndex, withFormat and
     * withCurrentSelectTopic.
     */
    public final static String EXTRA_INPUT_INDEX = "inputIndex";
    public final static String EXTRA_FORMAT = "format";
    public final static String EXTRA_CURRENT_SELECT_TOPIC = "currentSelectTopic";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectIntentExtras();
    }

    /**
     * Each field changes only when its key is present, so inputIndex keeps -1 and format keeps
     * "#%s#" when a launch omits them.
     */
    private void injectIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_INPUT_INDEX)) {
                inputIndex = extras_.getInt(EXTRA_INPUT_INDEX);
            }
            if (extras_.containsKey(EXTRA_FORMAT)) {
                // A present key holding a non-String value makes getString return null and log a
                // warning, which would replace the default format.
                format = extras_.getString(EXTRA_FORMAT);
            }
            if (extras_.containsKey(EXTRA_CURRENT_SELECT_TOPIC)) {
                currentSelectTopic = extras_.getString(EXTRA_CURRENT_SELECT_TOPIC);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field that initViews uses is assigned here first. A missing id leaves that field
        // null, and initViews would then fail on it.
        clearSearchIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear_search));
        searchEditText = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_search));
        searchLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.search_layout));
        searchTextView = ((DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_search));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab_layout));
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager));
        contentContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.content));
        // The cancel button only gets a listener and is not stored in a field.
        View view_cancel_btn = hasViews.internalFindViewById(R.id.cancel_btn);
        if (searchTextView!= null) {
            searchTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagListActivity_.this.onSearchClick(view);
                }

            }
            );
        }
        if (clearSearchIcon!= null) {
            clearSearchIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagListActivity_.this.onClearClick();
                }

            }
            );
        }
        if (view_cancel_btn!= null) {
            view_cancel_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagListActivity_.this.onCancelClick(view);
                }

            }
            );
        }
        // Called after binding, so the listeners that initViews attaches act on the bound views
        // and the tab load starts last.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes registerOnViewChangedListener attach this activity to its
        // own notifier; the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Each setContentView call rebinds the views and runs initViews again. Calling it a second
        // time would add another search fragment and start another tab load.
        setContentView(R.layout.activity_tag_topic_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the three fields only; the adapter and search fragment already
        // built keep the old values.
        super.setIntent(newIntent);
        injectIntentExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TagListActivity_.TagListIntentBuilder intentBuilder(Context context) {
        return new TagListActivity_.TagListIntentBuilder(context);
    }

    public static TagListActivity_.TagListIntentBuilder intentBuilder(Fragment supportFragment) {
        return new TagListActivity_.TagListIntentBuilder(supportFragment);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong target type fails only where the result is assigned.
        return ((T) findViewById(id));
    }

    public static class TagListIntentBuilder
        extends ActivityIntentBuilder<TagListActivity_.TagListIntentBuilder> {

        private Fragment fragment_;

        public TagListIntentBuilder(Context context) {
            super(context, TagListActivity_.class);
        }

        public TagListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TagListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder routes the result back to the fragment. A non-Activity
            // context cannot get results, so there the request code and options are ignored and a
            // plain start is used.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public TagListActivity_.TagListIntentBuilder withInputIndex(int inputIndex) {
            return super.extra("inputIndex", inputIndex);
        }

        public TagListActivity_.TagListIntentBuilder withFormat(String format) {
            return super.extra("format", format);
        }


        public TagListActivity_.TagListIntentBuilder withCurrentSelectTopic(String subTopicTitle) {
            // Stored under "currentSelectTopic", which becomes the currentSelectTopic field handed
            // to the page adapter.
            return super.extra("currentSelectTopic", subTopicTitle);
        }

    }

}
