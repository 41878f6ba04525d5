package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates register_recommend_brand_header_view and binds descView and allButton. onAllClick is
 * hooked here as a plain OnClickListener.
 */
public final class RegisterRecommendBrandHeaderView_
    extends RegisterRecommendBrandHeaderView
    implements ViewFinder, ViewChangeListener
{

    private boolean alreadyInflated = false;

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    public RegisterRecommendBrandHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static RegisterRecommendBrandHeaderView build(Context context, AttributeSet attrs) {
        RegisterRecommendBrandHeaderView_ instance = new RegisterRecommendBrandHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.registerNotifier(viewNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.registerNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflate only once, however often onFinishInflate is called.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.register_recommend_brand_header_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        this.descView = view.findViewById2(R.id.desc);
        this.allButton = view.findViewById2(R.id.btn_action_all);
        // If the layout lacks btn_action_all, the field stays null and clicks are never wired.
        if (allButton!= null) {
            allButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAllClick();
                }

            });
        }
    }

    @Override
    public<T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }

}
