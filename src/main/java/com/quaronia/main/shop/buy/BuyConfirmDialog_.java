/*
 * Ties BuyConfirmDialog's annotated fields and clicks to its view. onCreate registers this object
 * on a private notifier and reads the "data" argument into content before the parent's onCreate.
 * onCreateView takes the parent's view or inflates the dialog layout. onViewCreated then notifies
 * onViewChanged, which binds four views, attaches four click handlers and calls initViews. The
 * builder stores content under DATA_ARG.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyConfirmDialog_ extends BuyConfirmDialog
    implements
        HasViews,
        OnViewChangedListener
{

    /**
     * withContent and loadArguments both use this key, so content arrives only through it.
     */
    public static final String DATA_ARG = "data";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while init_ registers this listener. The previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the dialog layout only when the parent's onCreateView returns null.
            rootView = inflater.inflate(R.layout.dialog_buy_confirm, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so the annotated fields are bound only once that
        // call has returned.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when rootView is unset, before onCreateView or after the view is gone.
        return (rootView == null)?null:((T) rootView.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // Without arguments or the key, content stays null and initViews leaves every view
        // unchanged.
        if (args_!= null && args_.containsKey(BuyConfirmDialog_.DATA_ARG)) {
            super.content = ((SkuSecSellInfo.AlertContent) args_.getParcelable(BuyConfirmDialog_.DATA_ARG));
        }
    }

    public static BuyConfirmDialog_.BuyConfirmDialogBuilder builder() {
        return new BuyConfirmDialog_.BuyConfirmDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        super.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        super.contentView = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        super.selectTipView = ((ImageView) hasViews.internalFindViewById(R.id.img_select_tip));
        super.tipView = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        // The buttons and the row are looked up only to attach handlers; none of them is stored.
        View view_btnCancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_btnOk = hasViews.internalFindViewById(R.id.btn_ok);
        View view_linearSelectTip = hasViews.internalFindViewById(R.id.linear_select_tip);
        if (view_btnCancel!= null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Delegates to the parent's handler, which reports the tick and then
                    // dismisses.
                    BuyConfirmDialog_.this.onCancelClick();
                }

            });
        }
        if (view_btnOk!= null) {
            view_btnOk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onConfirmClick();
                }

            });
        }
        // The row and the tick image below both call the same onClick, so the toggle logic lives
        // in one place.
        if (view_linearSelectTip!= null) {
            view_linearSelectTip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onClick(view);
                }

            });
        }
        // Uses the field bound above, so no second lookup is needed for the image.
        if (super.selectTipView!= null) {
            super.selectTipView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BuyConfirmDialog_.this.onClick(view);
                }

            });
        }
        // Called after every field and handler is set, so initViews can fill the bound views.
        initViews();
    }

    public static class BuyConfirmDialogBuilder
        extends FragmentBuilder<BuyConfirmDialog_.BuyConfirmDialogBuilder, BuyConfirmDialog>
    {


        @Override
        public BuyConfirmDialog build() {
            // Returns the subclass, so the dialog gets the argument loading and view binding
            // above.
            BuyConfirmDialog_ fragment_ = new BuyConfirmDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BuyConfirmDialog_.BuyConfirmDialogBuilder withContent(SkuSecSellInfo.AlertContent content) {
            args.putParcelable(BuyConfirmDialog_.DATA_ARG, content);
            return this;
        }

    }

}
