/*
 * Binds the red-envelope send dialog's layout to the fields and click handlers of
 * RedEnvelopeSendDialog, using the AndroidAnnotations view-notifier mechanism. The constructor
 * registers this view as a listener on its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier. onViewChanged then looks up each child by id, assigns the parent's
 * fields and attaches click listeners that forward to the parent's handler methods. Views must
 * exist before any handler runs, so code that builds the dialog directly should use build, which
 * triggers this inflation step.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedEnvelopeSendDialog_
    extends RedEnvelopeSendDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added only once, whether the framework calls it
     * after XML inflation or build calls it directly.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier holding this view as its listener; notifyViewChanged on it is what
     * runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RedEnvelopeSendDialog_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Entry point for creating the dialog in code. No XML inflation happens then, so
     * onFinishInflate is called by hand to inflate the layout and bind the views.
     */
    public static RedEnvelopeSendDialog build(Context context, AttributeSet attrs) {
        RedEnvelopeSendDialog_ instance = new RedEnvelopeSendDialog_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current one only long enough to register the listener,
     * then restores the previous one. Nested construction of other such views therefore keeps its
     * own registrations.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the inflated layout lacks that id. The casts assume the
        // layout uses the matching widget types.
        cashInput = ((EditText) hasViews.internalFindViewById(R.id.red_envelope_cash_input));
        numInput = ((EditText) hasViews.internalFindViewById(R.id.red_envelope_num_input));
        cashView = ((TextView) hasViews.internalFindViewById(R.id.red_envelope_cash));
        sendSwitch = ((CheckBox) hasViews.internalFindViewById(R.id.red_envelope_send_switch));
        balanceView = ((TextView) hasViews.internalFindViewById(R.id.nice_coin_balance));
        delayView = ((TextView) hasViews.internalFindViewById(R.id.red_envelope_send_delay));
        sendNowView = ((TextView) hasViews.internalFindViewById(R.id.red_envelope_send_now));
        cashTipView = ((TextView) hasViews.internalFindViewById(R.id.red_envelope_cash_tip));
        numTipView = ((TextView) hasViews.internalFindViewById(R.id.red_envelope_num_tip));
        ruleView = ((TextView) hasViews.internalFindViewById(R.id.red_envelope_rule));
        animLayout = hasViews.internalFindViewById(R.id.red_envelope_anim_layout);
        inputContainer = (RedEnvelopeInputContainer) hasViews.internalFindViewById(R.id.red_envelope_input_container);
        {
            // Views found by id get listeners only when present, so a missing optional view is
            // skipped rather than failing.
            View view = hasViews.internalFindViewById(R.id.red_envelope_cash_layout);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onCashInputClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.red_envelope_num_layout);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onNumInputClick(view);
                    }

                }
                );
            }
        }
        {
            // Tapping the rule icon routes to onToggleClick.
            View view = hasViews.internalFindViewById(R.id.red_envelope_rule_icon);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onToggleClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.red_envelope_send_btn);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onSendClick();
                    }

                }
                );
            }
        }
        {
            // A tap on the dialog's outer layout is treated as cancel.
            View view = hasViews.internalFindViewById(R.id.red_envelope_dialog_layout);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onCancelClick();
                    }

                }
                );
            }
        }
        {
            // The input fields themselves also forward clicks, so a tap on the EditText or on its
            // surrounding layout reaches the same handler.
            View view = cashInput;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onCashInputClick(view);
                    }

                }
                );
            }
        }
        {
            View view = numInput;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RedEnvelopeSendDialog_.this.onNumInputClick(view);
                    }

                }
                );
            }
        }
        // Runs last, after every field and click listener above is set, so the parent's listener
        // setup can rely on non-null views.
        initListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_red_envelope_send, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats where the guard skips inflation.
        super.onFinishInflate();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
