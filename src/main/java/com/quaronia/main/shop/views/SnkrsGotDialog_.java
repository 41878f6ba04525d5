/*
 * Subclass of SnkrsGotDialog that reads its SnkrsData from the fragment arguments, inflates
 * dialog_snkrs_got and binds the views once the view exists. onCreate installs viewHelper while it
 * registers itself and loads the arguments, then restores the previous notifier. onViewCreated
 * fires viewHelper. onViewChanged then finds the time, name, cover, buy and close views, wires the
 * two buttons and calls bindData. Builder stores the data under "snkrsData" and returns a new
 * instance that carries those arguments.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsGotDialog_
    extends SnkrsGotDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView; view lookups return null until then.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public SnkrsGotDialog_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is kept so it can be put back. Registration and argument loading
        // both run while viewHelper is current, and before the superclass onCreate.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        View view = rootView;
        return view == null ? null : view.findViewById(i);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, savedInstanceState);
        // Inflates the layout, unattached to the parent, only when the superclass returned null.
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.dialog_snkrs_got, viewgroup, false);
        return rootView;
    }

    private void initInjector(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged after the superclass has handled the view.
        viewHelper.notifyViewChanged(this);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public void onViewChanged(HasViews viewfinder)
    {
        timeView = (TextView)viewfinder.internalFindViewById(R.id.tv_time);
        nameView = (TextView)viewfinder.internalFindViewById(R.id.tv_name);
        coverView = (SquareDraweeView)viewfinder.internalFindViewById(R.id.sdv_cover);
        // The buy and close views are not kept in fields; they are needed only to attach
        // listeners.
        View btnBuy = viewfinder.internalFindViewById(R.id.btn_buy);
        View view = viewfinder.internalFindViewById(R.id.iv_close);
        if(btnBuy != null)
            btnBuy.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    openBuyUrl();
                }

            });
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    dismissDialog();
                }

            });
        // Runs after the three fields are assigned and reads the snkrsData loaded earlier in
        // onCreate.
        bindData();
    }

    private void loadArguments()
    {
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // The key must match the one withSnkrsData writes; when it is absent, snkrsData keeps
            // the value it already had.
            if(bundle.containsKey("snkrsData"))
                snkrsData = (com.quaronia.main.shop.enumerable.GrowthCodeData.SnkrsData)bundle.getParcelable("snkrsData");
        }
    }


    public static class Builder extends FragmentBuilder<Builder, SnkrsGotDialog>
    {

        public SnkrsGotDialog build()
        {
            return createDialog();
        }

        public SnkrsGotDialog createDialog()
        {
            SnkrsGotDialog_ snkrsgotdialog_ = new SnkrsGotDialog_();
            snkrsgotdialog_.setArguments(args);
            return snkrsgotdialog_;
        }

        public Builder withSnkrsData(com.quaronia.main.shop.enumerable.GrowthCodeData.SnkrsData snkrsdata)
        {
            // Stored as a Parcelable in the builder's args, which createDialog hands to the new
            // instance.
            args.putParcelable("snkrsData", snkrsdata);
            return this;
        }

    }

}
