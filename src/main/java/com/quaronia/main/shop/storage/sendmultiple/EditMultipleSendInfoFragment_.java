/*
 * Subclass that puts EditMultipleSendInfoFragment on screen: it inflates the layout, copies each
 * view into the inherited fields, attaches the click handlers, and then calls afterViewsInit.
 * onCreate registers the instance with its own OnViewChangedNotifier. onCreateView keeps the root
 * view, and onViewCreated fires the notifier, which runs onViewChanged only after the root view
 * exists. The nested builder is the way to create instances.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class EditMultipleSendInfoFragment_
        extends EditMultipleSendInfoFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;

    /**
     * Per-instance notifier. It holds only this fragment as listener, so notifyViewChanged in
     * onViewCreated reaches onViewChanged once per view creation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews finder) {
        // Lookups go through internalFindViewById, which returns null before a root view exists.
        // Each listener below is attached only when its view was found.
        this.closeView = ((ImageView) finder.internalFindViewById(R.id.iv_close));
        this.titleView = ((TextView) finder.internalFindViewById(R.id.tv_title));
        this.receiverNameView = ((TextView) finder.internalFindViewById(R.id.tv_receiver_name));
        this.receiverAddressView = ((TextView) finder.internalFindViewById(R.id.tv_receiver_address));
        this.receiverPhoneView = ((TextView) finder.internalFindViewById(R.id.tv_receiver_phone));
        this.rollbackPhoneView = ((TextView) finder.internalFindViewById(R.id.tv_rollback_phone));
        this.rollbackNameView = ((NiceEmojiTextView) finder.internalFindViewById(R.id.tv_rollback_name));
        this.rollbackAddressView = ((NiceEmojiTextView) finder.internalFindViewById(R.id.tv_rollback_address));
        this.scanView = ((TextView) finder.internalFindViewById(R.id.tv_scan));
        this.sendCodeInput = ((NiceEmojiEditText) finder.internalFindViewById(R.id.et_input_send_code));
        this.orderView = ((TextView) finder.internalFindViewById(R.id.tv_order));
        this.nextView = ((TextView) finder.internalFindViewById(R.id.tv_next));
        this.rollbackLayout = ((RelativeLayout) finder.internalFindViewById(R.id.rl_rollback));
        this.orderTipsView = ((NiceEmojiTextView) finder.internalFindViewById(R.id.tv_order_tips));
        this.expressRadioGroup = ((RadioGroup) finder.internalFindViewById(R.id.rgselect));
        this.sfRadioButton = ((RadioButton) finder.internalFindViewById(R.id.rbsf));
        this.jdRadioButton = ((RadioButton) finder.internalFindViewById(R.id.rbjd));
        {
            // Each click wrapper calls the matching handler on the outer fragment instance.
            View view_iv_close = this.closeView;
            if (view_iv_close != null) {
                view_iv_close.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(final View view) {
                        EditMultipleSendInfoFragment_.this.onCloseClick();
                    }

                }
                );
            }
        }
        {
            View view_rl_rollback = this.rollbackLayout;
            if (view_rl_rollback != null) {
                view_rl_rollback.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(final View view) {
                        EditMultipleSendInfoFragment_.this.onAddressClick();
                    }

                }
                );
            }
        }
        {
            View view_tv_scan = this.scanView;
            if (view_tv_scan != null) {
                view_tv_scan.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(final View view) {
                        EditMultipleSendInfoFragment_.this.onScanClick();
                    }

                }
                );
            }
        }
        {
            View view_tv_order = this.orderView;
            if (view_tv_order != null) {
                view_tv_order.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(final View view) {
                        EditMultipleSendInfoFragment_.this.onLogisticsClick();
                    }

                }
                );
            }
        }
        {
            View view_tv_next = this.nextView;
            if (view_tv_next != null) {
                view_tv_next.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(final View view) {
                        EditMultipleSendInfoFragment_.this.onNextClick();
                    }

                }
                );
            }
        }
        // Runs after every field is assigned and listener attached, so afterViewsInit can use any
        // view. It runs again each time the view is recreated.
        afterViewsInit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while registering, so
        // registerOnViewChangedListener targets this instance's notifier. The previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass returns no view. The result is kept
        // for internalFindViewById.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_multiple_send_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass setup, binding views and running
        // afterViewsInit.
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose build method creates this subclass, so the bindings above apply.
     */
    public static EditMultipleSendInfoFragmentBuilder builder() {
        return new EditMultipleSendInfoFragmentBuilder();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets the root. Each call searches the view tree again.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class EditMultipleSendInfoFragmentBuilder
            extends FragmentBuilder<EditMultipleSendInfoFragmentBuilder, EditMultipleSendInfoFragment>
    {


        @Override
        public EditMultipleSendInfoFragment build() {
            // Attaches the builder's arguments bundle. This fragment reads none of them itself.
            EditMultipleSendInfoFragment_ fragment_ = new EditMultipleSendInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
