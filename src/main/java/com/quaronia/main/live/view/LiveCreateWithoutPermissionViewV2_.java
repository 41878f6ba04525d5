/*
 * Concrete subclass of LiveCreateWithoutPermissionViewV2 that inflates
 * live_create_view_without_permissionv2 into itself and links its close and verify buttons to
 * onCloseClick and onVerifyClick. Each of the three constructors registers the instance with its
 * own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, and onViewChanged then looks up the two buttons and attaches listeners. The matching
 * build() factories call onFinishInflate directly for views created in code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCreateWithoutPermissionViewV2_ extends LiveCreateWithoutPermissionViewV2
        implements HasViews, OnViewChangedListener {


    /**
     * Ensures the layout is inflated and listeners attached only once per instance, however often
     * onFinishInflate runs.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveCreateWithoutPermissionViewV2_(final Context context) {
        super(context);
        initNotifier();
    }

    /**
     * For in-code creation; calling onFinishInflate here is what inflates the layout, since no XML
     * inflater will call it.
     */
    public static LiveCreateWithoutPermissionViewV2 build(final Context context) {
        LiveCreateWithoutPermissionViewV2_ view_ = new LiveCreateWithoutPermissionViewV2_(context);
        view_.onFinishInflate();
        return view_;
    }

    public LiveCreateWithoutPermissionViewV2_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static LiveCreateWithoutPermissionViewV2 build(final Context context, final AttributeSet attrs) {
        LiveCreateWithoutPermissionViewV2_ view_ = new LiveCreateWithoutPermissionViewV2_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    public LiveCreateWithoutPermissionViewV2_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    public static LiveCreateWithoutPermissionViewV2 build(final Context context, final AttributeSet attrs, final int defStyle) {
        LiveCreateWithoutPermissionViewV2_ view_ = new LiveCreateWithoutPermissionViewV2_(context, attrs, defStyle);
        view_.onFinishInflate();
        return view_;
    }

    /**
     * The current static notifier is temporarily replaced with this instance's own one, so the
     * registration goes there, and then the previous notifier is restored.
     */
    private void initNotifier() {
        final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(final HasViews view) {
        // Only the two buttons are looked up. This view has no bound fields and no initialization
        // step after binding.
        View view_close_live_button = view.internalFindViewById(R.id.close_live_button);
        View view_start_verfiy_button = view.internalFindViewById(R.id.start_verfiy_button);
        // A button missing from the layout is skipped, so that action simply has no handler.
        if(view_close_live_button != null){
            view_close_live_button.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateWithoutPermissionViewV2_.this.onCloseClick();
                }
            }
            );
        }
        if(view_start_verfiy_button != null){
            view_start_verfiy_button.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(android.view.View view){
                    LiveCreateWithoutPermissionViewV2_.this.onVerifyClick();
                }
            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Inflation must precede notifyViewChanged, because the lookups in onViewChanged
            // search the freshly added children.
            inflate(getContext(), R.layout.live_create_view_without_permissionv2, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Searches only within this view's own hierarchy.
        return findViewById(id);
    }

}
