/*
 * Subclass of QAWithdrawApplyFragment that binds its views and wires its clicks. In onCreate it
 * registers itself with its own notifier. After onViewCreated, the notifier calls onViewChanged,
 * which looks up the four fields and the help and withdraw buttons in the content view and then
 * runs afterViews. Create it through builder() so this subclass, not the base class, is the
 * instance that runs.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QAWithdrawApplyFragment_
        extends QAWithdrawApplyFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around argument injection and super.onCreate, so the
        // registration reaches this instance's notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored the content view, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the layout is inflated here without attaching it to
        // the container, since the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_qa_withdraw_apply,
                    container,
                    false);
        }
        return contentView_;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave the fields null. The two buttons get click listeners
        // only when they are found.
        realNameText = (TextView) hasViews.internalFindViewById(R.id.real_name);
        weixinIdText = (TextView) hasViews.internalFindViewById(R.id.weixin_id);
        amountInput = (EditText) hasViews.internalFindViewById(R.id.withdraw_amount);
        tipText = (TextView) hasViews.internalFindViewById(R.id.withdraw_tip);

        View help = hasViews.internalFindViewById(R.id.tv_help);
        View withdraw = hasViews.internalFindViewById(R.id.withdraw);
        if (help != null) {
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHelpClick();
                }
            });
        }
        if (withdraw != null) {
            withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitWithdraw();
                }
            });
        }
        // afterViews runs last, so updateView sees the fields bound above.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QAWithdrawApplyFragment> {

        @Override
        public QAWithdrawApplyFragment build() {
            // The builder only passes on its argument bundle; it adds no argument setters of its
            // own.
            QAWithdrawApplyFragment_ fragment_ = new QAWithdrawApplyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
