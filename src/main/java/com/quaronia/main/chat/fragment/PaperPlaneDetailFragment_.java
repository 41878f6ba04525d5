package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.MessageTouchLayout;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.main.views.RemoteDraweeView;

import unnamed.PaperPlaneBackClickListener;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;
import unnamed.iof;

public final class PaperPlaneDetailFragment_
    extends PaperPlaneDetailFragment
    implements ViewFinder, InjectionTarget
{


    private View rootView;

    private final ViewInjector injectionHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate so paperPlane is already set when the base
        // class runs. The previous injector is restored afterwards.
        final ViewInjector previous = ViewInjector.replace(injectionHelper);
        ViewInjector.setTarget((InjectionTarget) this);
        final Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("show")) {
                this.paperPlane = (PaperPlane.PaperPlaneEntity) args_.getParcelable("show");
            }
        }
        super.onCreate(savedInstanceState);
        ViewInjector.replace(previous);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so injection works only
        // between them.
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the detail layout only when the base class supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_paper_plane_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs after the view exists and ends with bindImage, which needs paperPlane
        // from the "show" argument.
        injectionHelper.injectViews((ViewFinder) this);
    }

    public static PaperPlaneDetailFragmentBuilder builder() {
        return new PaperPlaneDetailFragmentBuilder();
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        finder.findViewById(R.id.bg);
        this.loadingLayout = ((RelativeLayout) finder.findViewById(R.id.loading_layout));
        this.image = ((RemoteDraweeView) finder.findViewById(R.id.image_view));
        this.touchLayout = ((MessageTouchLayout) finder.findViewById(R.id.touch_layout));
        finder.findViewById(R.id.content_layout);
        this.timeText = ((TextView) finder.findViewById(R.id.time_content));
        View view = finder.findViewById(R.id.nice_button_back);
        if (view != null) {
            view.setOnClickListener(new PaperPlaneBackClickListener(this));
        }
        bindImage();
    }

    public static final class PaperPlaneDetailFragmentBuilder
        extends iof<PaperPlaneDetailFragmentBuilder, PaperPlaneDetailFragment>
    {


        public final PaperPlaneDetailFragment build() {
            PaperPlaneDetailFragment_ fragment_ = new PaperPlaneDetailFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }

        /**
         * The "show" key must match the key onCreate reads back.
         */
        public final PaperPlaneDetailFragmentBuilder show(PaperPlane.PaperPlaneEntity paperPlane) {
            a.putParcelable("show", paperPlane);
            return this;
        }

    }

}
