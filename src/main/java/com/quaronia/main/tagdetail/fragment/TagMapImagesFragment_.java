/*
 * Subclass of TagMapImagesFragment that supplies its argument loading and view lookup. onCreate
 * registers the fragment with its own OnViewChangedNotifier and reads pointInfo from the arguments
 * before the parent's onCreate runs. onCreateView keeps the root view, and onViewCreated fires the
 * notifier. That calls onViewChanged, which looks up the RecyclerView and then runs initViews. The
 * nested builder stores a PointInfo in the argument bundle and returns a new instance with those
 * arguments.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.tagdetail.bean.PointInfo;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagMapImagesFragment_ extends com.quaronia.main.tagdetail.fragment.TagMapImagesFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the same string that loadArguments_ and the builder use as the bundle key.
     */
    public static final String ARG_POINT_INFO = "pointInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    public static TagMapImagesFragmentBuilder builder() {
        return new TagMapImagesFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ land on this fragment's notifier. The
        // previous notifier is restored afterwards so any outer notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Arguments are loaded before super.onCreate, so pointInfo is already set when the
        // parent's onCreate runs.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Uses any view the parent produced. Only when that is null does it inflate the layout,
        // with attachToRoot false because the fragment manager attaches the returned view.
        View superResult = super.onCreateView(inflater, container, savedInstanceState);
        if (superResult != null) {
            return this.rootView = superResult;
        }
        return this.rootView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged and therefore initViews. This happens each time a view is created,
        // including after the view is destroyed and rebuilt.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and list references means lookups return null until the next
        // onCreateView.
        this.rootView = null;
        this.recyclerView = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The root is null before onCreateView and after onDestroyView.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments_();
    }

    private void loadArguments_() {
        Bundle args = this.getArguments();
        // When the key is absent, pointInfo keeps its current value, which is null on a fresh
        // instance.
        if (args != null && args.containsKey("pointInfo")) {
            this.pointInfo = ((PointInfo) args.getParcelable("pointInfo"));
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list must be assigned before initViews, which configures it straight away.
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(android.R.id.list));
        this.initViews();
    }

    public static class TagMapImagesFragmentBuilder
            extends FragmentBuilder<TagMapImagesFragmentBuilder, TagMapImagesFragment> {

        @Override
        public com.quaronia.main.tagdetail.fragment.TagMapImagesFragment build() {
            TagMapImagesFragment_ fragment = new TagMapImagesFragment_();
            // args is the bundle that pointInfo(...) filled.
            fragment.setArguments(this.args);
            return fragment;
        }

        public TagMapImagesFragmentBuilder pointInfo(PointInfo pointInfo) {
            this.args.putParcelable("pointInfo", pointInfo);
            return this;
        }
    }
}
