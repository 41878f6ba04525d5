/*
 * Wires a photo-editing fragment to its arguments and layout. A builder packs an image URI, a
 * title and three boolean flags into an arguments Bundle, and onCreate copies those entries into
 * inherited fields. onCreate also registers the fragment with its own notifier, onCreateView keeps
 * the root view (inflating fragment_common_edit_photo if the superclass gives none), and
 * onViewCreated fires the notifier so onViewChanged can look up child views, attach click handlers
 * and call onViewsReady. View lookups return null until the root view exists, so the view fields
 * are only usable after the onCreate, onCreateView, onViewCreated sequence has run.
 */
package com.quaronia.main.photoeditor.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.R;
import com.quaronia.media.widget.AspectFrameLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CommonEditPhotoFragment_ extends CommonEditPhotoFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and loadArguments; both sides must use the same
     * constant, or a value is written but never read.
     */
    public static final String ARG_ONLY_ROTATE = "onlyRotate";

    public static final String ARG_PRE_CROP = "preCrop";

    public static final String ARG_PRE_SCALE_IN_BOX = "preScaleInBox";

    public static final String ARG_PROCESS_URI = "processUri";

    public static final String ARG_TITLE = "title";

    /**
     * Root view returned from onCreateView; internalFindViewById searches under it and returns
     * null while it is unset.
     */
    private View rootView;
    /**
     * Per-instance notifier: onCreate makes it current so the registration lands here, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static CommonEditPhotoFragmentBuilder builder() {
        return new CommonEditPhotoFragmentBuilder();
    }

    /**
     * Runs inside onCreate while this fragment's notifier is current, so the registration attaches
     * this fragment to its own notifier and not to whichever one was current before.
     */
    private void initFromArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Copies each present key into its field; a missing key leaves that field at the value it
     * already had. The mapping goes by key: title fills imagePath, preScaleInBox fills
     * cropOnStart, preCrop fills rotateOnStart and onlyRotate fills hidePanels. Example:
     * builder().withProcessUri(u).preCrop(true).build() gives imageUri = u and rotateOnStart =
     * true, while imagePath, cropOnStart and hidePanels keep their prior values.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        // getArguments() returns null when no Bundle was ever set on the fragment; then no field
        // is touched.
        if (args != null) {
            if (args.containsKey(ARG_PROCESS_URI)) {
                imageUri = args.getParcelable(ARG_PROCESS_URI);
            }
            if (args.containsKey(ARG_TITLE)) {
                imagePath = args.getString(ARG_TITLE);
            }
            if (args.containsKey(ARG_PRE_SCALE_IN_BOX)) {
                cropOnStart = args.getBoolean(ARG_PRE_SCALE_IN_BOX);
            }
            if (args.containsKey(ARG_PRE_CROP)) {
                rotateOnStart = args.getBoolean(ARG_PRE_CROP);
            }
            if (args.containsKey(ARG_ONLY_ROTATE)) {
                hidePanels = args.getBoolean(ARG_ONLY_ROTATE);
            }
        }
    }

    /**
     * The cast is unchecked: T is inferred from the receiving field, so an id whose view has a
     * different type fails with ClassCastException at the assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    /**
     * Invoked by the notifier once the root view exists. Any lookup can yield null if the id is
     * absent from the layout, so listeners are attached only to views that were found;
     * onViewsReady runs last, after every field and handler is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cropView = hasViews.internalFindViewById(R.id.crop_view);
        maskContainer = hasViews.internalFindViewById(R.id.mask_container);
        loadingContainer = hasViews.internalFindViewById(R.id.content_loading_container);
        cropButton = hasViews.internalFindViewById(R.id.edit_photo_panel_crop);
        borderButton = hasViews.internalFindViewById(R.id.edit_photo_panel_border);
        borderLayout = hasViews.internalFindViewById(R.id.rl_border);
        cropLayout = hasViews.internalFindViewById(R.id.rl_crop);
        cropContainer = hasViews.internalFindViewById(R.id.afl_crop_container);
        // These views are needed only for their click handlers, so they stay local. Both the crop
        // wrapper and the menu layout route to onLoadingClick.
        View view_3 = hasViews.internalFindViewById(R.id.layout_crop_wrapper);
        View view_4 = hasViews.internalFindViewById(R.id.layout_menu);
        View view_5 = hasViews.internalFindViewById(R.id.edit_photo_panel_rotate);
        View view_6 = hasViews.internalFindViewById(R.id.title_bar_back);
        View view_7 = hasViews.internalFindViewById(R.id.title_bar_next);
        if (view_3 != null) {
            view_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onLoadingClick();
                }
            });
        }
        if (view_4 != null) {
            view_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onLoadingClick();
                }
            });
        }
        if (view_5 != null) {
            view_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onRotateClick();
                }
            });
        }
        // The border button calls onResetClick, and the crop button below calls onRatioClick.
        if (borderButton != null) {
            borderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onResetClick();
                }
            });
        }
        if (cropButton != null) {
            cropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onRatioClick();
                }
            });
        }
        if (view_6 != null) {
            view_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onBackClick();
                }
            });
        }
        if (view_7 != null) {
            view_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonEditPhotoFragment_.this.onConfirmClick();
                }
            });
        }
        onViewsReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers and reads its arguments
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registration stays scoped to this
        // fragment's creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply the view; only on null is the default
        // layout inflated, with attachToRoot false so the fragment manager can add it to the
        // container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_common_edit_photo, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and after rootView is stored; it calls onViewChanged on
        // this fragment, which fills the view fields from rootView.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * build always returns this subclass, so the argument loading and view binding above take
     * effect, and it hands over the Bundle the setters filled.
     */
    public static class CommonEditPhotoFragmentBuilder extends FragmentBuilder<CommonEditPhotoFragmentBuilder, CommonEditPhotoFragment> {
        @Override
        public CommonEditPhotoFragment build() {
            CommonEditPhotoFragment_ fragment = new CommonEditPhotoFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        /**
         * Each setter overwrites any earlier value for its key and returns the builder for
         * chaining.
         */
        public CommonEditPhotoFragmentBuilder withOnlyRotate(boolean onlyRotate) {
            this.args.putBoolean(CommonEditPhotoFragment_.ARG_ONLY_ROTATE, onlyRotate);
            return this;
        }

        public CommonEditPhotoFragmentBuilder preCrop(boolean preCrop) {
            this.args.putBoolean(CommonEditPhotoFragment_.ARG_PRE_CROP, preCrop);
            return this;
        }

        public CommonEditPhotoFragmentBuilder preScaleInBox(boolean preScaleInBox) {
            this.args.putBoolean(CommonEditPhotoFragment_.ARG_PRE_SCALE_IN_BOX, preScaleInBox);
            return this;
        }

        public CommonEditPhotoFragmentBuilder withProcessUri(Uri processUri) {
            this.args.putParcelable(CommonEditPhotoFragment_.ARG_PROCESS_URI, processUri);
            return this;
        }

        public CommonEditPhotoFragmentBuilder title(String title) {
            this.args.putString(CommonEditPhotoFragment_.ARG_TITLE, title);
            return this;
        }
    }
}
