/*
 * Concrete subclass of ZanUsersSocietyView that inflates its layout, binds the txt_zans_num and
 * avatar_wrapper fields, wires the count click, and then calls initViews. The constructor
 * registers this view with its own notifier. onFinishInflate inflates the layout once and fires
 * that notifier, which runs onViewChanged, so fields are only usable after onFinishInflate.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZanUsersSocietyView_
    extends
        ZanUsersSocietyView
    implements
        HasViews,
        OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ZanUsersSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code is not inflated from XML, so
     * nothing else would trigger view binding.
     */
    public static ZanUsersSocietyView newInstance(Context context, AttributeSet attrs) {
        ZanUsersSocietyView_ instance = new ZanUsersSocietyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Temporarily makes this view's notifier the current one so that the registration lands on it,
     * then restores the previous notifier so other views being built are not affected.
     */
    private void initViewHelper() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks the two views up by id after inflation; the click listener is attached only when the
     * count view exists, and initViews runs last so it sees the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarWrapper = hasViews.internalFindViewById(R.id.avatar_wrapper);
        zansNumText = hasViews.internalFindViewById(R.id.txt_zans_num);

        if (zansNumText != null) {
            zansNumText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onZansNumClick();
                }
            });
        }

        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_zan_users_society_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
