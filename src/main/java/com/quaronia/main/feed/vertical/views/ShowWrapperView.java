/*
 * Stacks an expanded show view above a users row and binds both from one Show item through the
 * Bindable contract. Both children report to one WrapperListener built around this wrapper. The
 * listener passed to setListener is stored separately and is read back only through the static
 * getListener accessor.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.main.data.enumerable.Show;

import unnamed.Bindable;
import unnamed.ItemListener;
import unnamed.WrapperListener;
import unnamed.ZanUsersData;

public class ShowWrapperView extends LinearLayout implements Bindable {

    private int position;
    private Show data;
    private ShowExpandView expandView;
    private ZanUsersView zanUsersView;
    private ItemListener defaultListener;
    private ItemListener listener;

    public ShowWrapperView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built before the children so both get the same instance. Because it holds this wrapper,
        // a later setListener call never has to re-wire the children.
        defaultListener = new WrapperListener(this);

        setOrientation(LinearLayout.VERTICAL);
        // Both children are built with the wrapper's own attrs and added in this order, so the
        // expand view sits above the users row.
        expandView = ShowExpandView_.build(context, attrs);
        expandView.setListener(defaultListener);
        addView(expandView);
        zanUsersView = ZanUsersView_.build(context, attrs);
        zanUsersView.setListener(defaultListener);
        addView(zanUsersView);
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        // Casts without a check, so any object that is not a Show throws ClassCastException.
        setData((Show) data);
    }

    public void setData(Show data) {
        this.data = data;
        expandView.setData(data);

        // The users row gets a new ZanUsersData that wraps the same Show on every bind, not the
        // Show itself.
        ZanUsersData.Builder zanUserBuilder = new ZanUsersData.Builder();
        zanUserBuilder.data = data;
        ZanUsersData zanUser = zanUserBuilder.build();
        zanUsersView.setData(zanUser);
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public static ItemListener getListener(ShowWrapperView showWrapperView) {
        return showWrapperView.listener;
    }

}
