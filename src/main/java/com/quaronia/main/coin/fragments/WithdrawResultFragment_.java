package com.quaronia.main.coin.fragments;

import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Generated subclass that binds the title, content and complete button of the result page. Create
 * it through builder() so the binding runs.
 */
public final class WithdrawResultFragment_ extends WithdrawResultFragment
        implements ViewFinder, ViewChangeListener
{

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();
    private View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Listener registration happens while this fragment's notifier is current. The earlier
        // notifier is then put back, so an enclosing creation is not disturbed.
        ViewChangeNotifier previousNotifier_ = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier_);
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater_,
            android.view.ViewGroup container_,
            android.os.Bundle savedInstanceState_) {
        // A view from the superclass takes precedence. Only a null result inflates the result
        // layout, without attaching it, because the host attaches it.
        contentView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
        if (contentView_ == null) {
            contentView_ = inflater_.inflate(R.layout.fragment_withdraw_result, container_, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification comes after super.onViewCreated, once contentView_ holds the root view.
        // Before that, findViewById2 yields null.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static WithdrawResultFragmentBuilder builder() {
        return new WithdrawResultFragmentBuilder();
    }

    private void registerListeners(android.os.Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        titleView = (TextView) hasViews.findViewById2(R.id.title);
        contentView = (TextView) hasViews.findViewById2(R.id.content);
        View view_complete = hasViews.findViewById2(R.id.complete);

        // The complete button gets its click handler only if the layout contains it.
        if (view_complete != null) {
            view_complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCompleteClicked();
                }
            });
        }
        // updateViews runs after both text fields are assigned, so any result stored earlier
        // through showResult is displayed now.
        updateViews();
    }

    public static class WithdrawResultFragmentBuilder
            extends FragmentBuilder<WithdrawResultFragmentBuilder, WithdrawResultFragment>
    {


        @Override
        public WithdrawResultFragment B() {
            // The generated subclass is returned so that binding occurs. Builder arguments become
            // the fragment arguments.
            WithdrawResultFragment_ fragment_ = new WithdrawResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
