/*
 * Subclass that inflates the player_control_view layout into itself and wires the inherited
 * child-view fields. Each constructor registers the instance with its own notifier. The first
 * onFinishInflate call inflates the layout and fires that notifier, which runs onViewChanged to
 * look up the children and call setupTouchListeners. Only after that does the parent's
 * onFinishInflate run. The create factories call onFinishInflate themselves, because a view built
 * in code gets no inflation callback from a layout inflater.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PlayerControlView_
    extends com.quaronia.main.live.view.PlayerControlView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen once, even if onFinishInflate is called both by a create factory and
     * by a layout inflater.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PlayerControlView_(Context context) {
        super(context);
        initNotifier();
    }

    public PlayerControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static com.quaronia.main.live.view.PlayerControlView create(
            Context context) {
        // Without this explicit call, a view built in code would never inflate its layout, and its
        // child fields would stay null.
        PlayerControlView_ instance = (new PlayerControlView_(context));
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.live.view.PlayerControlView create(
            Context context, AttributeSet attrs) {
        PlayerControlView_ instance = (new PlayerControlView_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // The notifier in effect is static. It is swapped for this view's own notifier so the
        // registration lands there, then restored so other views under construction keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This runs from notifyViewChanged right after inflation. The fields must be assigned
        // before setupTouchListeners, which sees them through the parent class.
        actionButton = hasViews.internalFindViewById(R.id.action_btn);
        currTimeText = hasViews.internalFindViewById(R.id.curr_time_tv);
        durationText = hasViews.internalFindViewById(R.id.duration_tv);
        seekBar = hasViews.internalFindViewById(R.id.player_seekbar);
        setupTouchListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.player_control_view, this);
            // This must follow inflate, since the lookups in onViewChanged need the children to
            // exist.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong target type shows up as a ClassCastException at the call
        // site.
        return ((T)(this).findViewById(id));
    }

}
