/*
 * Subclass that binds PublishStoryFragment's views and clicks through the AndroidAnnotations
 * notifier. onCreate installs this fragment's notifier only while super.onCreate runs and
 * registers the fragment on it. onCreateView keeps the root view for internalFindViewById, and
 * onViewCreated fires the notifier. onViewChanged then looks up the list and the dialog stub,
 * attaches click handlers and calls initViews last, so the parent's setup sees bound views.
 * PublishStoryBuilder creates this subclass with the builder's arguments.
 */
package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishStoryFragment_
    extends PublishStoryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration below lands
        // only on this fragment's notifier.
        OnViewChangedNotifier injectionHelperInOnCreate = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectionHelperInOnCreate);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView stores the root, so lookups made that early find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = result;
        return result;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static PublishStoryFragment_.PublishStoryBuilder builder() {
        return new PublishStoryFragment_.PublishStoryBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before initViews runs at the end, since setupShareList and the
        // guide dialog use them.
        storyShareList = (RecyclerView) hasViews.internalFindViewById(R.id.story_share_list);
        dialogStub = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_story_dialog);
        // Each click view is optional: a missing id leaves that action unbound rather than
        // failing.
        View view_post_btn = hasViews.internalFindViewById(R.id.story_post_btn);
        View view_back = hasViews.internalFindViewById(R.id.title_back);
        View view_back_txt = hasViews.internalFindViewById(R.id.title_back_txt);
        if (view_post_btn!= null) {
            view_post_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PublishStoryFragment_.this.onPostClick();
                }

            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PublishStoryFragment_.this.onBackClick();
                }

            });
        }
        // The back arrow and its text both lead to onBackClick.
        if (view_back_txt!= null) {
            view_back_txt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PublishStoryFragment_.this.onBackClick();
                }

            });
        }
        // Runs after all bindings; controller must already be set through setController, because
        // initViews reads from it.
        initViews();
    }

    public static class PublishStoryBuilder
        extends FragmentBuilder<PublishStoryBuilder, PublishStoryFragment>
    {


        @Override
        public PublishStoryFragment build() {
            return newFragment();
        }

        /**
         * Arguments set on the builder are passed to the new fragment.
         */
        public PublishStoryFragment newFragment() {
            PublishStoryFragment_ PublishStoryFragment_ = new PublishStoryFragment_();
            PublishStoryFragment_ .setArguments(this.args);
            return PublishStoryFragment_;
        }

    }

}
