package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.chat.view.PaperPlaneBottomView;
import com.quaronia.main.views.RemoteDraweeView;

import unnamed.FragmentBuilder;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Binds views into PaperPlaneFragment's fields and resolves findViewById against the inflated root
 * view.
 */
public final class PaperPlaneFragment_ extends PaperPlaneFragment
    implements ViewFinder, InjectionTarget
{

    private View rootView;
    private final ViewInjector injector = new ViewInjector();

    public PaperPlaneFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Makes this fragment's injector current only while super.onCreate runs, then restores the
        // previous one so other fragments' registrations are not redirected.
        ViewInjector previous = ViewInjector.replaceCurrent(injector);
        ViewInjector.register(this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceCurrent(previous);
    }

    @Override
    public final View findViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // Cleared before super so lookups during teardown return null and the detached hierarchy
        // is not kept.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewsReady, which binds fields and then calls initViews, once the view
        // exists.
        injector.notifyViewsReady(this);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public final void onViewsReady(ViewFinder finder)
    {
        cloudImage4 = (ImageView)finder.findViewById(2131624948);
        avatarView = (RemoteDraweeView)finder.findViewById(2131624950);
        finder.findViewById(2131624949);
        countText = (TextView)finder.findViewById(2131624951);
        cloudImage2 = (ImageView)finder.findViewById(2131624946);
        cloudImage3 = (ImageView)finder.findViewById(2131624947);
        inboxIcon = (ImageView)finder.findViewById(2131624952);
        bottomView = (PaperPlaneBottomView)finder.findViewById(2131624187);
        cloudImage1 = (ImageView)finder.findViewById(2131624945);
        planeImage = (ImageView)finder.findViewById(2131624944);
        // Must come last because initViews reads the fields assigned above.
        initViews();
    }


    public static final class Builder extends FragmentBuilder<Builder, PaperPlaneFragment>
    {

        public final PaperPlaneFragment build()
        {
            PaperPlaneFragment_ paperPlaneFragment = new PaperPlaneFragment_();
            // Passes on the arguments collected by the builder.
            paperPlaneFragment.setArguments(arguments);
            return paperPlaneFragment;
        }
    }

}
