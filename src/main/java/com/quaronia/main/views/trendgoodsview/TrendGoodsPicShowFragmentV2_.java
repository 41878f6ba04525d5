/*
 * Adds argument reading and view binding to the picture page fragment. The Builder writes a cover
 * and a page label into a Bundle; onCreate copies them into cover and picNumInfo, and onCreateView
 * inflates the layout unless the superclass already returns a view. After onViewCreated the
 * notifier calls onViewChanged, which looks up the four views and then runs setupPhotoView, so the
 * arguments are in place before the photo view is set up.
 */
package com.quaronia.main.views.trendgoodsview;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsCoverData;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class TrendGoodsPicShowFragmentV2_ extends TrendGoodsPicShowFragmentV2 implements HasViews, OnViewChangedListener {


    private android.view.View rootView;

    private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // This fragment's notifier is current while it registers itself and while the superclass
        // onCreate runs; the previous one is then restored so other components keep theirs.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(componentHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys must match those written by Builder; a missing key leaves the field unchanged.
            if (arguments.containsKey("trendGoodsCover")) {
                this.cover = (TrendGoodsCoverData.TrendGoodsCover) arguments.getParcelable("trendGoodsCover");
            }
            if (arguments.containsKey("picNumInfo")) {
                this.picNumInfo = arguments.getString("picNumInfo");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public android.view.View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups outside that span return
        // null.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view from the superclass takes precedence; only a null result inflates the layout,
        // unattached, using the container for layout params.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Not replacing the fragment's view
            rootView = inflater.inflate(R.layout.trend_goods_pic_show_fragment_v2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call, so internalFindViewById returns null from here on.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the superclass has handled the new view.
        componentHolder.notifyViewChanged((HasViews) this);
    }

    public static TrendGoodsPicShowFragmentV2_.Builder builder() {
        return new TrendGoodsPicShowFragmentV2_.Builder();
    }

    @Override
    public void onViewChanged(HasViews source) {
        layout = ((android.widget.RelativeLayout) source.internalFindViewById(R.id.layout));
        picNumView = ((android.widget.TextView) source.internalFindViewById(R.id.pic_num));
        photoView = ((com.quaronia.common.views.photoview.PhotoView) source.internalFindViewById(R.id.photo_view));
        progressBar = ((android.widget.ProgressBar) source.internalFindViewById(R.id.full_progress_bar));
        // Runs last because setupPhotoView reads photoView and picNumView, which are set just
        // above.
        setupPhotoView();
    }

    /**
     * Setters chain and write into the inherited args Bundle; build always returns the generated
     * subclass so the argument reading and view binding above take place.
     */
    public static final class Builder extends FragmentBuilder<TrendGoodsPicShowFragmentV2_.Builder, TrendGoodsPicShowFragmentV2> {

        public TrendGoodsPicShowFragmentV2 build() {
            TrendGoodsPicShowFragmentV2_ fragment_ = new TrendGoodsPicShowFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TrendGoodsPicShowFragmentV2_.Builder setCover(TrendGoodsCoverData.TrendGoodsCover cover) {
            args.putParcelable("trendGoodsCover", cover);
            return this;
        }

        public TrendGoodsPicShowFragmentV2_.Builder setPicNumInfo(String picNumInfo) {
            args.putString("picNumInfo", picNumInfo);
            return this;
        }

    }
}
