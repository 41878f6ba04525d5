package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

/**
 * Subclass that inflates the V2 row layout and binds the container. Build it with create() or
 * through XML inflation.
 */
public final class ProfileRecommendFriendViewV2_ extends ProfileRecommendFriendViewV2
        implements da.a, da.b_2 {
    private boolean hasInflated = false;

    private final da.c_2 notifier = new da.c_2();

    public ProfileRecommendFriendViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangeListener();
    }

    public static ProfileRecommendFriendViewV2 create(Context context, AttributeSet attrs) {
        ProfileRecommendFriendViewV2_ instance = new ProfileRecommendFriendViewV2_(context, attrs);
        // Inflates at construction when the row is built in code.
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        da.c_2 baseNotifier = da.c_2.b(notifier);
        da.c_2.registerOnViewChangedListener(this);
        da.c_2.b(baseNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_profile_recommend_friend_v2, this);
            notifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

    @Override
    public void I(da.a viewFinder) {
        // Only the container is bound. renderItems needs it.
        container = viewFinder.l(R.id.recommend_friends_container);
    }
}
