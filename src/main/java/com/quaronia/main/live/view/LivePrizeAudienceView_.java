/*
 * Generated companion of LivePrizeAudienceView. It inflates the layout once in onFinishInflate,
 * then sends a view-changed notice to its own notifier. In response, onViewChanged binds the child
 * fields, wires the avatar click and calls initViews. The static factories call onFinishInflate
 * themselves, because a view built in code is never inflated from XML.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LivePrizeAudienceView_ extends LivePrizeAudienceView
        implements HasViews,
        OnViewChangedListener {

    /**
     * Guards against a second inflation when the framework also calls onFinishInflate after a
     * factory has done so.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public LivePrizeAudienceView_(Context context) {
        super(context);
        setupInjection();
    }

    public LivePrizeAudienceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public LivePrizeAudienceView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    /**
     * Each factory constructs the view and forces inflation, so the returned view has its child
     * fields bound before setData is called.
     */
    public static LivePrizeAudienceView newInstance(Context context) {
        LivePrizeAudienceView_ view = new LivePrizeAudienceView_(context);
        view.onFinishInflate();
        return view;
    }

    public static LivePrizeAudienceView newInstanceWithAttrs(Context context, AttributeSet attrs) {
        LivePrizeAudienceView_ view = new LivePrizeAudienceView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static LivePrizeAudienceView newInstanceWithStyle(Context context, AttributeSet attrs,
                                                             int defStyle) {
        LivePrizeAudienceView_ view = new LivePrizeAudienceView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Swaps in this instance's notifier just long enough to register the listener, then restores
     * the previous one. The registration therefore lands only on this view's helper.
     */
    private void setupInjection() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.picBackground = viewFinder.internalFindViewById(R.id.audience_pic_background);
        this.pic = viewFinder.internalFindViewById(R.id.audience_pic);
        this.prizeContent = viewFinder.internalFindViewById(R.id.prize_content);
        this.txtContainer = viewFinder.internalFindViewById(R.id.txt_container);
        this.imgContainer = viewFinder.internalFindViewById(R.id.img_container);
        this.avatarLayout = viewFinder.internalFindViewById(R.id.avatar_layout);

        // The click is wired only when the layout contains the avatar view. initViews runs last
        // because it uses the bound avatarLayout.
        if (avatarLayout != null) {
            avatarLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LivePrizeAudienceView_.this.onAvatarClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen once; later calls only reach the superclass.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_prize_audience, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
