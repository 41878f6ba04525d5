package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.frc;
import unnamed.frd;
import unnamed.fre;

/**
 * Subclass that inflates view_no_own_data, assigns the three child views and connects the find
 * button to onFindClick.
 */
public final class NoOwnDataView_
        extends NoOwnDataView
        implements frc, frd
{

    private boolean hasInjected = false;
    private final fre injectionHelper_ = new fre();

    public NoOwnDataView_(Context context) {
        super(context);
        initInjection();
    }

    public NoOwnDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public NoOwnDataView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    public static NoOwnDataView create(Context context) {
        // A view built in code is never inflated from XML, so onFinishInflate is called here to
        // load its layout.
        NoOwnDataView_ view_ = new NoOwnDataView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // The flag lets view_no_own_data be inflated only once, even if onFinishInflate runs
        // again.
        if (!hasInjected) {
            hasInjected = true;
            inflate(getContext(), R.layout.view_no_own_data, this);
            injectionHelper_.a(((frc) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        fre previousContext_ = fre.a(injectionHelper_);
        fre.a(((frd) this));
        fre.a(previousContext_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(frc hasViews) {
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        tipText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip));
        findButton = ((Button) hasViews.internalFindViewById(R.id.btn_find));
        // The click listener is attached only if the layout contains btn_find. Without it,
        // onFindClick is never reached.
        if (findButton != null) {
            findButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Calls through the overridable method, so any override of onFindClick is the
                    // one that runs.
                    NoOwnDataView_.this.onFindClick();
                }

            });
        }
        // Called last, after all three fields are assigned.
        setupViews();
    }

}
