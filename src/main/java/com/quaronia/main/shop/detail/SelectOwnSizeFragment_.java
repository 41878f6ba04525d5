/*
 * Wires SelectOwnSizeFragment to its arguments, layout and close button. onCreate reads the size
 * list argument and registers for view-change callbacks. onCreateView inflates
 * fragment_select_size when the parent class supplies no view. onViewCreated triggers
 * onViewChanged, which finds the grid, sets the close handler and calls initViews. The builder
 * stores the sizes under the key that readArguments reads.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.DetailSize;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectOwnSizeFragment_
        extends SelectOwnSizeFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside injectArguments goes to this fragment's viewBinder while it is
        // installed; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run, every lookup returns null.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent class may supply its own view; only when it returns null is the size layout
        // inflated.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_select_size, container, false);
        }
        return rootView_;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // gridView must be set here because initViews, called at the end, uses it.
        gridView = (GridView) hasViews.internalFindViewById(R.id.gv);
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        // A layout without a close button just gets no handler, instead of failing.
        if (view_iv_close != null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeDialog();
                }

            });
        }
        // Called last so gridView is in place first.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static SelectOwnSizeBuilder builder() {
        return new SelectOwnSizeBuilder();
    }

    public static class SelectOwnSizeBuilder
            extends FragmentBuilder<SelectOwnSizeBuilder, SelectOwnSizeFragment>
    {

        @Override
        public SelectOwnSizeFragment build() {
            return create();
        }

        public SelectOwnSizeFragment create() {
            SelectOwnSizeFragment_ fragment_ = new SelectOwnSizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SelectOwnSizeBuilder sizes(ArrayList<DetailSize> sizes) {
            // Stored under "datas", the key readArguments looks for.
            args.putParcelableArrayList("datas", sizes);
            return this;
        }

    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, sizes stays null and that null goes to the adapter.
            if (args.containsKey("datas")) {
                sizes = args.getParcelableArrayList("datas");
            }
        }
    }

}
