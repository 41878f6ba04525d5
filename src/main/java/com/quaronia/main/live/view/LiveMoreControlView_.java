/*
 * Subclass that inflates view_live_more_control into the view, finds its labels, icons and tip
 * badges by id, routes their clicks to onLabelClick and onControlClick, and then calls afterViews.
 * Each constructor registers this view with its own notifier. onFinishInflate inflates the layout
 * once and fires that notifier, which calls onViewChanged. The static create methods call
 * onFinishInflate themselves, because a view built in code does not get that callback from the
 * framework, while one inflated from XML gets it after construction.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveMoreControlView_ extends LiveMoreControlView
        implements HasViews, OnViewChangedListener {

    /**
     * Held per instance; onFinishInflate fires it to trigger onViewChanged on this view only.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate call, so a later call skips inflation and binding and only
     * reaches the superclass.
     */
    private boolean inflated = false;

    public LiveMoreControlView_(Context context) {
        super(context);
        registerNotifier();
    }

    public LiveMoreControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public LiveMoreControlView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    public LiveMoreControlView_(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerNotifier();
    }

    /**
     * Builds the view in code and returns it with its children already inflated, bound and laid
     * out by afterViews.
     */
    public static LiveMoreControlView create(Context context) {
        LiveMoreControlView_ view = new LiveMoreControlView_(context);
        view.onFinishInflate();
        return view;
    }

    public static LiveMoreControlView createWithAttributes(Context context, AttributeSet attrs) {
        LiveMoreControlView_ view = new LiveMoreControlView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static LiveMoreControlView createWithAttributesAndStyle(Context context, AttributeSet attrs,
            int defStyleAttr) {
        LiveMoreControlView_ view = new LiveMoreControlView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static LiveMoreControlView createWithStyles(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        LiveMoreControlView_ view = new LiveMoreControlView_(context, attrs, defStyleAttr,
                defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Makes this instance's notifier current just long enough to register the view as its
     * listener, then restores the notifier that replaceNotifier returned, so registrations for
     * other views are not affected.
     */
    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups search this view's own hierarchy, which after inflation holds the layout's children.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // inflate attaches the layout's children to this view; notifyViewChanged then calls
            // onViewChanged, which binds the fields and runs afterViews, all before the superclass
            // callback.
            inflate(getContext(), R.layout.view_live_more_control, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Every field must be assigned before afterViews at the end runs, since initLists copies
        // these references into the slot lists.
        label11 = hasViews.internalFindViewById(R.id.tv_1_1);
        label12 = hasViews.internalFindViewById(R.id.tv_1_2);
        label13 = hasViews.internalFindViewById(R.id.tv_1_3);
        label14 = hasViews.internalFindViewById(R.id.tv_1_4);
        label21 = hasViews.internalFindViewById(R.id.tv_2_1);
        label22 = hasViews.internalFindViewById(R.id.tv_2_2);
        label23 = hasViews.internalFindViewById(R.id.tv_2_3);
        label24 = hasViews.internalFindViewById(R.id.tv_2_4);
        icon11 = hasViews.internalFindViewById(R.id.iv_1_1);
        icon12 = hasViews.internalFindViewById(R.id.iv_1_2);
        icon13 = hasViews.internalFindViewById(R.id.iv_1_3);
        icon14 = hasViews.internalFindViewById(R.id.iv_1_4);
        icon21 = hasViews.internalFindViewById(R.id.iv_2_1);
        icon22 = hasViews.internalFindViewById(R.id.iv_2_2);
        icon23 = hasViews.internalFindViewById(R.id.iv_2_3);
        icon24 = hasViews.internalFindViewById(R.id.iv_2_4);
        // The tip badges are only looked up for display; no click listener is attached to them.
        tipIcon11 = hasViews.internalFindViewById(R.id.iv_tip_1_1);
        tipIcon12 = hasViews.internalFindViewById(R.id.iv_tip_1_2);
        tipIcon13 = hasViews.internalFindViewById(R.id.iv_tip_1_3);
        tipIcon14 = hasViews.internalFindViewById(R.id.iv_tip_1_4);
        tipIcon21 = hasViews.internalFindViewById(R.id.iv_tip_2_1);
        tipIcon22 = hasViews.internalFindViewById(R.id.iv_tip_2_2);
        tipIcon23 = hasViews.internalFindViewById(R.id.iv_tip_2_3);
        tipIcon24 = hasViews.internalFindViewById(R.id.iv_tip_2_4);

        // Each listener is attached only when its view was found; label taps go to onLabelClick.
        if (label11 != null) {
            label11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label12 != null) {
            label12.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label13 != null) {
            label13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label14 != null) {
            label14.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label21 != null) {
            label21.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label22 != null) {
            label22.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label23 != null) {
            label23.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        if (label24 != null) {
            label24.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onLabelClick(view);
                }
            });
        }
        // Icon taps go to onControlClick, which, unlike label taps, also logs analytics for most
        // tool types.
        if (icon11 != null) {
            icon11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon12 != null) {
            icon12.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon13 != null) {
            icon13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon14 != null) {
            icon14.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon21 != null) {
            icon21.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon22 != null) {
            icon22.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon23 != null) {
            icon23.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        if (icon24 != null) {
            icon24.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveMoreControlView_.this.onControlClick(view);
                }
            });
        }
        // Runs last so that initLists and layoutItems see every bound view and every click
        // listener is already in place.
        afterViews();
    }
}
