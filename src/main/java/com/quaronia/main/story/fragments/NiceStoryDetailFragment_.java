/*
 * Subclass of NiceStoryDetailFragment that binds its views and copies its launch arguments into
 * fields. onCreate registers the fragment with its own notifier and reads the arguments Bundle
 * before the parent's onCreate runs, so the parent sees those fields already filled. onCreateView
 * falls back to inflating fragment_nice_story. onViewCreated fires onViewChanged, which binds four
 * views and calls initViews. The nested builder writes each option into the arguments Bundle under
 * the same keys that injectFragmentArguments reads back.
 */
package com.quaronia.main.story.fragments;

import android.os.Bundle;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.story.view.StoryDetailInputView;
import com.quaronia.main.story.view.StoryDetailViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStoryDetailFragment_ extends NiceStoryDetailFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        // The argument fields are filled here, ahead of super.onCreate, so they are set before the
        // parent's creation logic runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nice_story, container, false);
        }
        return rootView;
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder.notifyViewChanged((HasViews) this);
    }

    public static NiceStoryDetailFragmentBuilder builder() {
        return new NiceStoryDetailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view with id rl_root is cast to ChatInputView, so the layout must give that id to a
        // ChatInputView or the cast throws.
        chatInput = (ChatInputView) hasViews.internalFindViewById(R.id.rl_root);
        viewPager = (StoryDetailViewPager) hasViews.internalFindViewById(R.id.viewpager);
        inputView = (StoryDetailInputView) hasViews.internalFindViewById(R.id.input_view);
        loadingBar = (ContentLoadingProgressBar) hasViews.internalFindViewById(R.id.loading_progressbar);
        // initViews runs only after all four views are assigned.
        initViews();
    }

    private void injectFragmentArguments() {
        // If the fragment was created without arguments, this is null and every field keeps its
        // initial value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each key is read only when present, so an option the builder never set leaves its
            // field unchanged.
            if (arguments.containsKey("type")) {
                entrance = (NiceStoryDetailFragment.EntryPoint) arguments.getSerializable("type");
            }
            if (arguments.containsKey("dataKey")) {
                sceneListKey = arguments.getString("dataKey");
            }
            if (arguments.containsKey("clickPos")) {
                startPosition = arguments.getInt("clickPos");
            }
            if (arguments.containsKey("initClickScene")) {
                // The builder's fromFeed method writes this key, so the flag arrives in the
                // initialized field.
                initialized = arguments.getBoolean("initClickScene");
            }
            if (arguments.containsKey("cellId")) {
                // The cellId key fills targetSceneId.
                targetSceneId = arguments.getLong("cellId");
            }
            if (arguments.containsKey("nextKey")) {
                // The nextKey key fills startCursor.
                startCursor = arguments.getString("nextKey");
            }
            if (arguments.containsKey("gender")) {
                // The gender key fills listKey.
                listKey = arguments.getString("gender");
            }
        }
    }

    public static class NiceStoryDetailFragmentBuilder extends FragmentBuilder<NiceStoryDetailFragmentBuilder, NiceStoryDetailFragment> {

        @Override
        public NiceStoryDetailFragment build() {
            return create();
        }

        public NiceStoryDetailFragment create() {
            // Builds this subclass, so the argument injection and view binding above take effect.
            NiceStoryDetailFragment_ fragment_ = new NiceStoryDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NiceStoryDetailFragmentBuilder type(NiceStoryDetailFragment.EntryPoint type) {
            // Stored as a Serializable and cast back on read, so the value must be a
            // NiceStoryDetailFragment.EntryPoint.
            args.putSerializable("type", type);
            return this;
        }

        public NiceStoryDetailFragmentBuilder dataKey(String dataKey) {
            args.putString("dataKey", dataKey);
            return this;
        }

        public NiceStoryDetailFragmentBuilder clickPos(int clickPos) {
            args.putInt("clickPos", clickPos);
            return this;
        }

        /**
         * Despite the method name, this writes the initClickScene key, which is read into the
         * initialized field.
         */
        public NiceStoryDetailFragmentBuilder fromFeed(boolean initClickScene) {
            args.putBoolean("initClickScene", initClickScene);
            return this;
        }

        public NiceStoryDetailFragmentBuilder cellId(long cellId) {
            args.putLong("cellId", cellId);
            return this;
        }

        public NiceStoryDetailFragmentBuilder nextKey(String nextKey) {
            args.putString("nextKey", nextKey);
            return this;
        }

        public NiceStoryDetailFragmentBuilder gender(String gender) {
            args.putString("gender", gender);
            return this;
        }
    }
}
