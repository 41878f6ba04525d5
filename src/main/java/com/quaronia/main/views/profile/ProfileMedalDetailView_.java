package com.quaronia.main.views.profile;

import android.content.Context;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;

import unnamed.DetailClickListener;
import unnamed.lln;
import unnamed.llo;
import unnamed.llp;

public final class ProfileMedalDetailView_ extends ProfileMedalDetailView
        implements lln, llo {
    private boolean alreadyInflated_ = false;

    private final llp onViewChangedNotifier_ = new llp();

    public ProfileMedalDetailView_(Context context) {
        super(context);
        llp previousNotifier = llp
                .a(onViewChangedNotifier_);
        llp.a((llo) this);
        llp.a(previousNotifier);
    }

    /**
     * When the view is built from code, the framework never calls onFinishInflate. So build calls
     * it to inflate and bind imageView.
     */
    public static ProfileMedalDetailView build(Context context) {
        ProfileMedalDetailView_ instance = new ProfileMedalDetailView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Flag keeps inflation to one pass if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130903685, this);
            onViewChangedNotifier_.a((lln) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(lln view) {
        imageView = (RemoteDraweeView) view.findViewById(2131624499);
        View view_01 = view.findViewById(2131624153);
        // The click listener is attached only if the layout holds a view with this id.
        if (view_01 != null) {
            view_01.setOnClickListener(new DetailClickListener(this));        }
    }
}
