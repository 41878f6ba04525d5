/*
 * Subclass that gives NicePlayerControlView its views. On the first onFinishInflate it inflates
 * the control layout into itself, looks up the four views into the parent's fields and wires the
 * button's click to onActionClick. The create factories call onFinishInflate themselves, so views
 * built in code get bound, while the inflated flag stops a second inflation if the framework calls
 * it again.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NicePlayerControlView_
    extends NicePlayerControlView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public NicePlayerControlView_(Context context) {
        super(context);
        initViewHelper();
    }

    public NicePlayerControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    /**
     * Build instances through create rather than the bare constructor, because the constructor
     * alone leaves the parent's view fields null.
     */
    public static NicePlayerControlView create(Context context) {
        NicePlayerControlView_ instance = new NicePlayerControlView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static NicePlayerControlView create(Context context, AttributeSet attrs) {
        NicePlayerControlView_ instance = new NicePlayerControlView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Its own notifier is installed only while this instance registers, then the previous one is
     * restored, so the registration lands on this instance's helper and not on whatever notifier
     * was current before.
     */
    private void initViewHelper() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionBtn = hasViews.internalFindViewById(R.id.action_btn);
        currTimeTv = hasViews.internalFindViewById(R.id.curr_time_tv);
        durationTv = hasViews.internalFindViewById(R.id.duration_tv);
        playerSeekbar = hasViews.internalFindViewById(R.id.player_seekbar);
        // The click is wired only if the layout contains action_btn; without it, onActionClick is
        // never reached.
        if (actionBtn != null) {
            actionBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onActionClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The guard makes onFinishInflate safe to call twice, once from create and once from the
        // framework, with a single inflate and a single notifyViewChanged.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_player_control_view_layout, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
