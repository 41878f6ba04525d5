/*
 * Subclass that feeds arguments and views into NewSessionTagClickGuideFragment. onCreate installs
 * this fragment's notifier, registers the fragment and copies the show and
 * isCanceledOnTouchOutside arguments into fields before super.onCreate. After the view is created,
 * onViewChanged binds the confirm button and the tag view and then runs setupTagView. The builder
 * writes the same bundle keys that are read back here.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.OneImgTagView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSessionTagClickGuideFragment_ extends NewSessionTagClickGuideFragment implements HasViews, OnViewChangedListener {
    /**
     * These keys must match the literals used in injectFragmentArguments_ and in the builder
     * setters.
     */
    public static final String ARG_SHOW = "show";
    public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public NewSessionTagClickGuideFragment_() {
    }

    public static NewSessionTagClickGuideFragmentBuilder builder() {
        return new NewSessionTagClickGuideFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are copied before super.onCreate, so onCreateDialog already sees
        // canceledOnTouchOutside.
        this.injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            // Absent keys keep the defaults (a null show, and false for touch-outside). A null
            // show makes setupTagView dismiss the dialog.
            if (args.containsKey("show")) {
                this.show = (Show)args.getParcelable("show");
            }

            if (args.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
        }

    }

    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so only this fragment's notifier receives
        // the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored root is searched by internalFindViewById when the views are bound.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // Both views must be bound first because setupTagView uses tagView and knowButton once a
        // usable image is found.
        this.knowButton = (Button)hasViews.internalFindViewById(R.id.btn_know);
        this.tagView = (OneImgTagView)hasViews.internalFindViewById(R.id.imgandtag);
        NewSessionTagClickGuideFragment_.this.setupTagView();
    }

    public static class NewSessionTagClickGuideFragmentBuilder extends FragmentBuilder<NewSessionTagClickGuideFragmentBuilder, NewSessionTagClickGuideFragment> {
        public NewSessionTagClickGuideFragmentBuilder() {
        }

        public NewSessionTagClickGuideFragment build() {
            // Building the subclass is what makes argument injection and view binding happen.
            NewSessionTagClickGuideFragment_ fragment_ = new NewSessionTagClickGuideFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public NewSessionTagClickGuideFragmentBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Stored under the key that injectFragmentArguments_ reads.
            this.args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
            return this;
        }

        public NewSessionTagClickGuideFragmentBuilder setShow(Show show) {
            // Stored as a Parcelable and read back with getParcelable during onCreate.
            this.args.putParcelable("show", show);
            return this;
        }
    }
}
