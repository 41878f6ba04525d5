/*
 * Subclass of SelectSizeDialogFragment that reads its five string arguments, inflates its layout,
 * finds the grid and close button, and then runs initViews. Arguments are read in onCreate, before
 * any view exists. The view lookup fires from onViewCreated, once rootView has been set in
 * onCreateView, so initViews and its size request run only after that. DialogBuilder collects the
 * arguments into a bundle and hands back a new instance that holds them.
 */
package com.quaronia.main.shop.createproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectSizeDialogFragment_ extends SelectSizeDialogFragment implements HasViews, OnViewChangedListener {

    /**
     * Keys equal the field names; the builder writes under them and readArguments reads them back.
     */
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_BRAND_NAME = "brandName";
    public static final String EXTRA_BRAND_ID = "brandId";
    public static final String EXTRA_GENDER_ID = "genderId";

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier takes the view callbacks during super.onCreate, then the previous one is
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * The base class may supply the view; only when it returns null is this layout inflated,
     * without attaching it to container. rootView is kept because internalFindViewById searches
     * within it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_size_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the grid and close button, then runs initViews.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.gridView = ((GridView) hasViews.internalFindViewById(R.id.gv));
        this.closeButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_close));
        initViews();
    }

    /**
     * A missing bundle or key leaves the matching field unset, which is null for a new instance.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EXTRA_CATEGORY_NAME)) {
                categoryName = args.getString(EXTRA_CATEGORY_NAME);
            }
            if (args.containsKey(EXTRA_CATEGORY_ID)) {
                categoryId = args.getString(EXTRA_CATEGORY_ID);
            }
            if (args.containsKey(EXTRA_BRAND_NAME)) {
                brandName = args.getString(EXTRA_BRAND_NAME);
            }
            if (args.containsKey(EXTRA_BRAND_ID)) {
                brandId = args.getString(EXTRA_BRAND_ID);
            }
            if (args.containsKey(EXTRA_GENDER_ID)) {
                genderId = args.getString(EXTRA_GENDER_ID);
            }
        }
    }

    /**
     * Despite its name, returns a DialogBuilder whose build gives a new dialog fragment.
     */
    public static SelectSizeDialogFragment_.DialogBuilder intentBuilder() {
        return new SelectSizeDialogFragment_.DialogBuilder();
    }

    /**
     * Returns null until onCreateView has set rootView.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class DialogBuilder extends FragmentBuilder<SelectSizeDialogFragment_.DialogBuilder, SelectSizeDialogFragment> {

        @Override
        public SelectSizeDialogFragment build() {
            SelectSizeDialogFragment_ fragment_ = new SelectSizeDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one argument under its key and returns the builder, so calls can be
         * chained before build.
         */
        public SelectSizeDialogFragment_.DialogBuilder categoryName(String categoryName) {
            args.putString(EXTRA_CATEGORY_NAME, categoryName);
            return this;
        }

        public SelectSizeDialogFragment_.DialogBuilder categoryId(String categoryId) {
            args.putString(EXTRA_CATEGORY_ID, categoryId);
            return this;
        }

        public SelectSizeDialogFragment_.DialogBuilder brandName(String brandName) {
            args.putString(EXTRA_BRAND_NAME, brandName);
            return this;
        }

        public SelectSizeDialogFragment_.DialogBuilder brandId(String brandId) {
            args.putString(EXTRA_BRAND_ID, brandId);
            return this;
        }

        public SelectSizeDialogFragment_.DialogBuilder genderId(String genderId) {
            args.putString(EXTRA_GENDER_ID, genderId);
            return this;
        }

    }

}
