package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

/**
 * Inflates R.layout.view_sell_num into this view and routes clicks and text changes to the
 * SellNumView methods. When building in code, use the create* factories, because the constructors
 * alone leave numEdit null.
 */
public final class SellNumView_ extends SellNumView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called by a factory and again by the
     * framework.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Themed constructor with defStyleAttr = 0, defStyleRes = 0.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SellNumView_(Context context) {
        super(context);
        setupViewChangeListener();
    }

    /**
     * Themed constructor with defStyleRes = 0.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     */
    public SellNumView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewChangeListener();
    }

    public SellNumView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViewChangeListener();
    }

    /**
     * Themed constructor.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the view, used only if
     *                     defStyleAttr is 0 or can not be found in the theme. Can be 0
     *                     to not look for defaults.
     */
    public SellNumView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViewChangeListener();
    }

    /**
     * onFinishInflate is called here because the factories are not inflated from XML. It is what
     * inflates the children and binds numEdit.
     */
    public static SellNumView create(Context context) {
        SellNumView_ instance = new SellNumView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellNumView createWithAttrs(Context context, AttributeSet attrs) {
        SellNumView_ instance = new SellNumView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellNumView createWithDefStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SellNumView_ instance = new SellNumView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SellNumView createWithDefStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SellNumView_ instance = new SellNumView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout and binds the views only once.
     */
    @Override
    public void onFinishInflate() {
        // Inflation must come before notifyViewChanged so that onViewChanged can find et_num and
        // the buttons.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_sell_num, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupViewChangeListener() {
        // Makes this view's notifier current only for the registration, then puts the previous one
        // back. This keeps the registration from landing on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. Asking for the wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) findViewById(id);
    }

    /**
     * Binds the views and their listeners after the layout has been inflated.
     *
     * @param hasViews the object holding the views, normally {@code this}
     */
    @SuppressWarnings({"unchecked", "cast"})
    @Override
    public void onViewChanged(HasViews hasViews) {
        // numEdit is null until this runs. Clicks or setNum before binding would throw
        // NullPointerException.
        numEdit = (EditText) hasViews.internalFindViewById(R.id.et_num);
        View iv_decrease = (View) hasViews.internalFindViewById(R.id.iv_decrease);
        View iv_increase = (View) hasViews.internalFindViewById(R.id.iv_increase);

        // A layout without a given button leaves that action unbound, with no error.
        if (iv_decrease != null) {
            iv_decrease.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SellNumView_.this.decrease();
                }
            });
        }

        if (iv_increase != null) {
            iv_increase.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SellNumView_.this.increase();
                }
            });
        }

        {
            // The watcher fires on every change, including setText calls made by SellNumView
            // itself. That is why clamping in onNumTextChanged re-enters once.
            View view = hasViews.internalFindViewById(R.id.et_num);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        SellNumView_.this.onNumTextChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
    }

}
