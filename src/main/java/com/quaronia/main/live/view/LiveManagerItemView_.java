package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Concrete row view: it inflates view_live_manager_item into itself and assigns the view fields
 * and click handlers. Build it through createInstance when creating it in code.
 */
public final class LiveManagerItemView_ extends LiveManagerItemView
        implements ViewFinder, ViewChangeListener {

    private boolean injected = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public LiveManagerItemView_(Context context) {
        super(context);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context);
        // A view built in code gets no onFinishInflate from the framework. Calling it here
        // triggers inflation and binding.
        view.onFinishInflate();
        return view;
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context, AttributeSet attrs) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context, AttributeSet attrs, int defStyleAttr) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        // Registers with this view's own notifier while it is temporarily the current one, then
        // restores the previous notifier so other views' binding is not disturbed.
        ViewChangeNotifier oldViewChangeNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(oldViewChangeNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewByIdInternal(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.avatarView = hasViews.findViewByIdInternal(R.id.avatar);
        this.nameView = hasViews.findViewByIdInternal(R.id.tv_name);
        this.removeButton = hasViews.findViewByIdInternal(R.id.btn_remove);
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onContentClicked();
                }
            });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onContentClicked();
                }
            });
        }
        if (removeButton != null) {
            removeButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onRemoveClicked();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The injected flag keeps inflation to a single run, even if onFinishInflate is called
        // more than once.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_live_manager_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // Super runs after the children exist.
        super.onFinishInflate();
    }
}
