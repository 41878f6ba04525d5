/*
 * Subclass that binds PaperPlaneFragment's view fields by id and then runs its initViews. onCreate
 * installs this instance's notifier, and onCreateView keeps the root view. onViewCreated then
 * fires the notifier, which calls onViewChanged with this fragment as the finder. The nested
 * Builder is the way to make instances with this binding, because the parent's own onViewCreated
 * binds nothing and calls no initViews.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.PaperPlaneBottomView;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaperPlaneFragment_ extends PaperPlaneFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PaperPlaneFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Swaps in this fragment's notifier so the registration below lands in it. The previous
        // notifier is restored after super.onCreate, so other notifiers are left as they were.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View internalFindViewById(int id)
    {
        // Returns null before onCreateView or after onDestroyView, so a lookup outside that window
        // gives null fields.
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
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        cloudImage4 = (ImageView)finder.internalFindViewById(R.id.cloud_image4);
        avatarView = (RemoteDraweeView)finder.internalFindViewById(R.id.avatar_view_3);
        finder.internalFindViewById(R.id.id_paper_plane_fragment);
        countText = (TextView)finder.internalFindViewById(R.id.count_text_3);
        cloudImage2 = (ImageView)finder.internalFindViewById(R.id.cloud_image2);
        cloudImage3 = (ImageView)finder.internalFindViewById(R.id.cloud_image3);
        inboxIcon = (ImageView)finder.internalFindViewById(R.id.inbox_icon_2);
        bottomView = (PaperPlaneBottomView)finder.internalFindViewById(R.id.chat_by_photo_bottom_view);
        cloudImage1 = (ImageView)finder.internalFindViewById(R.id.cloud_image1);
        planeImage = (ImageView)finder.internalFindViewById(R.id.plane_image);
        // Runs last because initViews reads bottomView, planeImage and the cloud images assigned
        // above.
        initViews();
    }


    public static final class Builder extends FragmentBuilder<Builder, PaperPlaneFragment>
    {

        /**
         * Returns the binding subclass, typed as the parent, carrying the arguments collected by
         * FragmentBuilder.
         */
        public final PaperPlaneFragment build()
        {
            PaperPlaneFragment_ paperPlaneFragment = new PaperPlaneFragment_();
            paperPlaneFragment.setArguments(args);
            return paperPlaneFragment;
        }
    }

}
