/*
 * Extends TagListFragment with argument binding and a view-ready hook. In onCreate it copies the
 * topicItem, inputIndex, format and currentSelectTopic entries from the argument bundle into the
 * inherited fields, before TagListFragment.onCreate runs. After the view is created, it calls
 * initViews through an OnViewChangedNotifier. TagListFragmentBuilder writes those entries under
 * the same keys and builds this subclass, so the arguments are read back.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.editor.bean.TopicTabs;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagListFragment_ extends TagListFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder and loadArguments; renaming one side alone would
     * silently drop that argument.
     */
    public static final String TOPIC_ITEM_ARG = "topicItem";
    public static final String INPUT_INDEX_ARG = "inputIndex";
    public static final String FORMAT_ARG = "format";
    public static final String CURRENT_SELECT_TOPIC_ARG = "currentSelectTopic";
    private View contentView_;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initAndRegister(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        final Bundle args = this.getArguments();
        // Missing keys leave the field defaults in place, for example inputIndex -1 and format
        // HASHTAG_FORMAT.
        if (args != null) {
            if (args.containsKey(TOPIC_ITEM_ARG)) {
                topicItem = ((TopicTabs.ListBean) args.getParcelable(TOPIC_ITEM_ARG));
            }
            if (args.containsKey(INPUT_INDEX_ARG)) {
                inputIndex = args.getInt(INPUT_INDEX_ARG);
            }
            if (args.containsKey(FORMAT_ARG)) {
                format = args.getString(FORMAT_ARG);
            }
            if (args.containsKey(CURRENT_SELECT_TOPIC_ARG)) {
                currentSelectTopic = args.getString(CURRENT_SELECT_TOPIC_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in so registerOnViewChangedListener attaches this fragment to
        // it; the previous notifier is restored afterwards.
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initAndRegister(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, and so initViews, only after the base view exists, so
        // getRecyclerView is usable there.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static TagListFragmentBuilder builder() {
        return new TagListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class TagListFragmentBuilder extends FragmentBuilder<TagListFragmentBuilder, TagListFragment> {

        @Override
        public TagListFragment build() {
            // The builder returns this subclass; a plain TagListFragment would not read its
            // arguments or run initViews.
            TagListFragment_ fragment_ = new TagListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagListFragmentBuilder currentSelectTopic(String currentSelectTopic) {
            args.putString(CURRENT_SELECT_TOPIC_ARG, currentSelectTopic);
            return this;
        }

        public TagListFragmentBuilder format(String format) {
            args.putString(FORMAT_ARG, format);
            return this;
        }

        public TagListFragmentBuilder inputIndex(int inputIndex) {
            args.putInt(INPUT_INDEX_ARG, inputIndex);
            return this;
        }

        public TagListFragmentBuilder topicItem(TopicTabs.ListBean topicItem) {
            args.putParcelable(TOPIC_ITEM_ARG, topicItem);
            return this;
        }

    }

}
