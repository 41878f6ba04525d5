package com.quaronia.main.views.trendgoodsview;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsCoverData;

/**
 * Reads arguments into fields and binds child views once the view exists. Create it through
 * builder().
 */
public final class TrendGoodsPicShowFragmentV2_ extends TrendGoodsPicShowFragmentV2 implements unnamed.ViewFinder, unnamed.InjectionTarget {


    private android.view.View rootView;

    private final unnamed.ViewInjector componentHolder = new unnamed.ViewInjector();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this fragment's injector for registration, then restores the previous one in
        // the last line of onCreate. This keeps nested injected components balanced.
        unnamed.ViewInjector previousInjector = unnamed.ViewInjector.replaceCurrent(componentHolder);
        unnamed.ViewInjector.register((unnamed.InjectionTarget) this);
        // Arguments are read before super.onCreate, so cover and picNumInfo are set before
        // base-class setup runs. An absent key leaves its field null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("trendGoodsCover")) {
                this.cover = (TrendGoodsCoverData.TrendGoodsCover) arguments.getParcelable("trendGoodsCover");
            }
            if (arguments.containsKey("picNumInfo")) {
                this.picNumInfo = arguments.getString("picNumInfo");
            }
        }
        super.onCreate(savedInstanceState);
        unnamed.ViewInjector.replaceCurrent(previousInjector);
    }

    @Override
    public android.view.View findViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout below is used only when the base class supplied no view.
        if (rootView == null) {
            // Not replacing the fragment's view
            rootView = inflater.inflate(2130903380, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById no longer reaches a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists. It then runs setupPhotoView through onViewChanged.
        componentHolder.notifyViewChanged((unnamed.ViewFinder) this);
    }

    public static TrendGoodsPicShowFragmentV2_.Builder builder() {
        return new TrendGoodsPicShowFragmentV2_.Builder();
    }

    @Override
    public void onViewChanged(unnamed.ViewFinder source) {
        layout = ((android.widget.RelativeLayout) source.findViewById(R.id.layout));
        picNumView = ((android.widget.TextView) source.findViewById(R.id.pic_num));
        photoView = ((com.quaronia.main.views.photoview.PhotoView) source.findViewById(R.id.photo_view));
        progressBar = ((android.widget.ProgressBar) source.findViewById(R.id.full_progress_bar));
        // The fields must be assigned first, because setupPhotoView uses photoView and picNumView.
        setupPhotoView();
    }

    public static final class Builder extends unnamed.FragmentBuilder<TrendGoodsPicShowFragmentV2_.Builder, TrendGoodsPicShowFragmentV2> {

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
