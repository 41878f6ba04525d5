/*
 * Subclass that feeds arguments and click handling into NewSessionPostShareGuideFragment. onCreate
 * installs this fragment's notifier, registers the fragment and copies the show and
 * isCanceledOnTouchOutside arguments into fields, all before super.onCreate. Those values are
 * therefore set before the dialog reads them. After the view is created, onViewChanged attaches
 * the two WeChat click handlers and then runs dismissIfNoImages. The builder writes the same
 * bundle keys that are read back here.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSessionPostShareGuideFragment_ extends NewSessionPostShareGuideFragment implements HasViews, OnViewChangedListener {
    /**
     * These keys must match the literal strings used in injectFragmentArguments_ and in the
     * builder setters.
     */
    public static final String ARG_SHOW = "show";
    public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public NewSessionPostShareGuideFragment_() {
    }

    public static NewSessionPostShareGuideFragmentBuilder builder() {
        return new NewSessionPostShareGuideFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are copied during onCreate, ahead of onCreateDialog, which reads
        // canceledOnTouchOutside.
        this.injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            // A missing key leaves the field's default: show stays null and canceledOnTouchOutside
            // stays false. A null show then makes dismissIfNoImages close the dialog.
            if (args.containsKey("show")) {
                this.show = (Show)args.getParcelable("show");
            }

            if (args.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
        }

    }

    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's notifier
        // receives the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored root is what internalFindViewById searches in onViewChanged.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        View view_btn_wechat_contact_share = hasViews.internalFindViewById(R.id.btn_wechat_contact_share);
        View view_btn_wechat_moment_share = hasViews.internalFindViewById(R.id.btn_wechat_moment_share);
        // A button missing from the layout is skipped instead of failing.
        if (view_btn_wechat_contact_share != null) {
            view_btn_wechat_contact_share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NewSessionPostShareGuideFragment_.this.onWechatContactShareClicked();
                }
            });
        }

        if (view_btn_wechat_moment_share != null) {
            view_btn_wechat_moment_share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NewSessionPostShareGuideFragment_.this.onWechatMomentShareClicked();
                }
            });
        }

        // Runs after both click handlers are attached, so the handlers exist even when the dialog
        // closes itself here.
        this.dismissIfNoImages();
    }

    public static class NewSessionPostShareGuideFragmentBuilder extends FragmentBuilder<NewSessionPostShareGuideFragmentBuilder, NewSessionPostShareGuideFragment> {
        public NewSessionPostShareGuideFragmentBuilder() {
        }

        public NewSessionPostShareGuideFragment build() {
            // Building the subclass is what makes argument injection and click wiring happen.
            NewSessionPostShareGuideFragment_ fragment_ = new NewSessionPostShareGuideFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public NewSessionPostShareGuideFragmentBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Stored under the key that injectFragmentArguments_ reads.
            this.args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
            return this;
        }

        public NewSessionPostShareGuideFragmentBuilder setShow(Show show) {
            // The Show travels as a Parcelable and is restored by getParcelable in
            // injectFragmentArguments_.
            this.args.putParcelable("show", show);
            return this;
        }
    }
}
