package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;
import com.quaronia.main.tagdetail.bean.PointInfo;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Reads the arguments and binds the views for TagMapImagesFragment. Instances come from builder(),
 * so that pointInfo reaches the arguments bundle.
 */
public final class TagMapImagesFragment_ extends com.quaronia.main.tagdetail.fragment.TagMapImagesFragment
        implements ViewFinder, ViewChangeListener {

    public static final String ARG_POINT_INFO = "pointInfo";
    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();
    private View rootView;

    public static TagMapImagesFragmentBuilder builder() {
        return new TagMapImagesFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays installed while init_ and the superclass onCreate run, and the
        // previous one is restored afterwards. The listener registration in init_ is therefore
        // tied to this fragment's notifier.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Arguments are loaded before super.onCreate, so pointInfo is already set when the adapter
        // is created and the views are bound.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // fragment_recycler_base is inflated only when the superclass returns no view.
        View superResult = super.onCreateView(inflater, container, savedInstanceState);
        if (superResult != null) {
            return this.rootView = superResult;
        }
        return this.rootView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds recyclerView and runs initViews, once the view
        // hierarchy exists.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Any lookup made before onCreateView has stored a root view returns null.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        this.loadArguments_();
    }

    private void loadArguments_() {
        Bundle args = this.getArguments();
        // The key matches ARG_POINT_INFO. If the key is absent, pointInfo keeps whatever value it
        // already had.
        if (args != null && args.containsKey("pointInfo")) {
            this.pointInfo = ((PointInfo) args.getParcelable("pointInfo"));
        }
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.recyclerView = ((RecyclerView) hasViews.findViewById(android.R.id.list));
        this.initViews();
    }

    public static class TagMapImagesFragmentBuilder
            extends FragmentBuilder<TagMapImagesFragmentBuilder, TagMapImagesFragment> {

        @Override
        public TagMapImagesFragment build() {
            TagMapImagesFragment_ fragment = new TagMapImagesFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public TagMapImagesFragmentBuilder pointInfo(PointInfo pointInfo) {
            this.args.putParcelable("pointInfo", pointInfo);
            return this;
        }
    }
}
