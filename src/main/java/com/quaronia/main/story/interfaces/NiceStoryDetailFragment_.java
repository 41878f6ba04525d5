/*
 * The AndroidAnnotations subclass of the detail fragment: it reads the arguments into the parent's
 * fields, inflates the layout, binds the three views and then runs initViews. onCreate copies each
 * argument only when its key is present, so the defaults (initClickScene true, cellId -1) survive
 * missing keys. It copies them before super.onCreate so the parent sees them. FragmentBuilder
 * writes the same four keys that are read here.
 */
package com.quaronia.main.story.interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.view.StoryDetailInputView;
import com.quaronia.main.story.view.StoryDetailViewPager;

import java.util.ArrayList;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStoryDetailFragment_ extends NiceStoryDetailFragment implements
        HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public static FragmentBuilder newBuilder() {
        return new FragmentBuilder();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap ties listener registration to this instance's binder, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("initClickScene")) {
                initClickScene = args_.getBoolean("initClickScene");
            }
            if (args_.containsKey("cellId")) {
                cellId = args_.getLong("cellId");
            }
            // The keys "storySceneList" and "clickPos" differ from the field names and must match
            // what FragmentBuilder writes.
            if (args_.containsKey("storySceneList")) {
                storyScenes = args_.getParcelableArrayList("storySceneList");
            }
            if (args_.containsKey("clickPos")) {
                clickPosition = args_.getInt("clickPos");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public final View internalFindViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, so lookups then find
        // nothing.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // When the parent supplies no view, this layout is inflated instead. attachToRoot
            // false leaves attaching to the fragment manager.
            rootView = inflater.inflate(R.layout.fragment_nice_story_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super, so internalFindViewById stops returning views from the old layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the fields and runs initViews once the view
        // exists.
        binder.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        inputView = (StoryDetailInputView) hasViews.internalFindViewById(R.id.si_view);
        chatInputView = (ChatInputView) hasViews.internalFindViewById(R.id.chat_input_view);
        viewPager = (StoryDetailViewPager) hasViews.internalFindViewById(R.id.viewpager);
        // initViews must run after all three assignments, because it uses inputView, chatInputView
        // and viewPager at once.
        initViews();
    }

    public static final class FragmentBuilder extends
            org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, NiceStoryDetailFragment> {

        public final NiceStoryDetailFragment build() {
            // The builder creates this subclass rather than the base class, so arguments are read
            // and views are bound.
            NiceStoryDetailFragment target = new NiceStoryDetailFragment_();
            target.setArguments(args);
            return target;
        }

        public final FragmentBuilder setInitClickScene(boolean initClickScene) {
            args.putBoolean("initClickScene", initClickScene);
            return this;
        }

        public final FragmentBuilder setCellId(long cellId) {
            args.putLong("cellId", cellId);
            return this;
        }

        public final FragmentBuilder setStoryScenes(ArrayList<StoryScene> storyScenes) {
            args.putParcelableArrayList("storySceneList", storyScenes);
            return this;
        }

        public final FragmentBuilder setClickPosition(int clickPosition) {
            args.putInt("clickPos", clickPosition);
            return this;
        }
    }
}
