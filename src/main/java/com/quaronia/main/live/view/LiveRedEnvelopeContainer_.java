/*
 * Generated companion of LiveRedEnvelopeContainer. onFinishInflate inflates the layout once and
 * notifies this view's own notifier. onViewChanged then binds the four child fields and applies
 * the title font. newInstance forces that inflation for views built in code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveRedEnvelopeContainer_ extends LiveRedEnvelopeContainer
        implements HasViews,
        OnViewChangedListener {

    /**
     * Prevents a second inflation when the framework also calls onFinishInflate.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public LiveRedEnvelopeContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public static LiveRedEnvelopeContainer newInstance(Context context, AttributeSet attrs) {
        LiveRedEnvelopeContainer_ view = new LiveRedEnvelopeContainer_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers the listener on this instance's notifier only, restoring the previous notifier
     * afterwards.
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
        this.renderView = viewFinder.internalFindViewById(R.id.red_envelope_render_view);
        this.lightBeam = viewFinder.internalFindViewById(R.id.light_beam);
        this.redBag = viewFinder.internalFindViewById(R.id.red_bag);
        this.rainTitle = viewFinder.internalFindViewById(R.id.red_envelope_rain_title);
        // Runs after binding because it sets the font on rainTitle.
        applyTitleFont();
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen once; later calls only reach the superclass.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_red_envelope, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
