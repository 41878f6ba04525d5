package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.progressbar.DonutProgress;

public final class SingleGiftView_ extends SingleGiftView
        implements ViewFinder, ViewChangeListener {

    private boolean injected = false;
    private final ViewChangeNotifier notifier = new ViewChangeNotifier();


    public SingleGiftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
    }

    public static SingleGiftView build(Context context, AttributeSet attrs) {
        SingleGiftView_ instance = new SingleGiftView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelpers() {
        // Registers with this view's own notifier, then puts the previous global notifier back so
        // other views' registration is untouched.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        progressView = ((DonutProgress) view.findViewById2(R.id.gift_progress));
        iconView = ((RemoteDraweeView) view.findViewById2(R.id.gift_icon));
    }

    @Override
    public void onFinishInflate() {
        // The injected flag makes inflation and binding run only once, even if onFinishInflate is
        // called again after build().
        if (!injected) {
            injected = true;
            View.inflate(getContext(), R.layout.view_single_gift, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
