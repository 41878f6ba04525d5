package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class NoNetworkTipView_
    extends NoNetworkTipView
    implements ViewFinder, ViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final ViewInjector onViewChangedNotifier_ = new ViewInjector();

    public NoNetworkTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration goes to whichever notifier is bound, so this view's notifier is bound for
        // the call and the previous one restored.
        ViewInjector previousNotifier = ViewInjector.bind(this.onViewChangedNotifier_);
        ViewInjector.register(this);
        ViewInjector.bind(previousNotifier);
    }

    /**
     * Built in code rather than from XML, so onFinishInflate is called by hand to inflate the
     * layout and bind views.
     */
    public static NoNetworkTipView create(Context context, AttributeSet attrs) {
        NoNetworkTipView_ view = new NoNetworkTipView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Guard keeps the layout from being inflated and injected twice if onFinishInflate runs
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // no-network tip layout
            inflate(getContext(), 2130903718, this);
            onViewChangedNotifier_.inject(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        textView = ((TextView) hasViews.findViewById(R.id.text));
        setOnClickListener(this);
    }

}
