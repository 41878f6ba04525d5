/*
 * Extends GrowthAlipayFragment to inflate its layout, look up its views by id and wire their
 * clicks. During onCreate the fragment registers itself with its own notifier. onViewCreated then
 * fires that notifier, which calls onViewChanged to fill the view fields, attach click listeners
 * that forward to onClick, and finally run initViews. onDestroyView clears every view field, and
 * FragmentBuilder creates instances with arguments attached.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrowthAlipayFragment_
    extends GrowthAlipayFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only while the registration below and
        // super.onCreate run, so the registration lands on it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        alipayAccountView = ((TextView) hasViews.internalFindViewById(R.id.alipay_account));
        bindOrChangeView = ((TextView) hasViews.internalFindViewById(R.id.bind_or_change));
        etMoney = ((EditText) hasViews.internalFindViewById(R.id.et_money));
        tvPhone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        etCode = ((EditText) hasViews.internalFindViewById(R.id.et_code));
        tvGetCode = ((TextView) hasViews.internalFindViewById(R.id.tv_get_code));
        tvTip = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        tvAllWithdraw = ((TextView) hasViews.internalFindViewById(R.id.tv_all_withdraw));
        View view_tv_withdraw = hasViews.internalFindViewById(R.id.tv_withdraw);
        // Each listener is attached only when its view exists in the layout. All four forward to
        // the single onClick, which switches on the view id.
        View view_bind_or_change = bindOrChangeView;
        if (view_bind_or_change != null) {
            view_bind_or_change.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthAlipayFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_tv_get_code = tvGetCode;
        if (view_tv_get_code != null) {
            view_tv_get_code.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthAlipayFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_withdraw!= null) {
            view_tv_withdraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthAlipayFragment_.this.onClick(view);
                }

            }
            );
        }
        View view_tv_all_withdraw = tvAllWithdraw;
        if (view_tv_all_withdraw != null) {
            view_tv_all_withdraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthAlipayFragment_.this.onClick(view);
                }

            }
            );
        }
        // initViews runs only after all fields are set, since it reads them.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent class returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_alipay_withdraw, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views once they are destroyed; onViewChanged fills them
        // again for the next view.
        contentView_ = null;
        alipayAccountView = null;
        bindOrChangeView = null;
        etMoney = null;
        tvPhone = null;
        etCode = null;
        tvGetCode = null;
        tvTip = null;
        tvAllWithdraw = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GrowthAlipayFragment_.FragmentBuilder builder() {
        return new GrowthAlipayFragment_.FragmentBuilder();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<GrowthAlipayFragment_.FragmentBuilder, GrowthAlipayFragment>
    {


        @Override
        public GrowthAlipayFragment build() {
            GrowthAlipayFragment_ fragment_ = new GrowthAlipayFragment_();
            // Arguments collected by the builder are attached to the new instance.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
