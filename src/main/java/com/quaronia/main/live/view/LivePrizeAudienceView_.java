package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates the layout and binds the view fields. Build it through newInstance or XML
 * inflation so the fields are set before any method uses them.
 */
public final class LivePrizeAudienceView_ extends LivePrizeAudienceView
        implements ViewFinder,
        ViewChangeListener {

    private boolean inflated = false;

    private final ViewChangeNotifier injectionHelper = new ViewChangeNotifier();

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

    public static LivePrizeAudienceView newInstance(Context context) {
        LivePrizeAudienceView_ view = new LivePrizeAudienceView_(context);
        // Views built in code are never inflated from XML, so onFinishInflate is called by hand to
        // inflate and bind.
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
     * Registers this view with its own notifier, then restores the previous current notifier so
     * other views being built keep theirs.
     */
    private void setupInjection() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(injectionHelper);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }


    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        // Fields must be bound before initViews, which uses avatarLayout.
        this.picBackground = viewFinder.findViewById2(R.id.audience_pic_background);
        this.pic = viewFinder.findViewById2(R.id.audience_pic);
        this.prizeContent = viewFinder.findViewById2(R.id.prize_content);
        this.txtContainer = viewFinder.findViewById2(R.id.txt_container);
        this.imgContainer = viewFinder.findViewById2(R.id.img_container);
        this.avatarLayout = viewFinder.findViewById2(R.id.avatar_layout);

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
        // Inflates and binds only once, even if onFinishInflate runs both by hand and from XML
        // inflation.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_prize_audience, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
