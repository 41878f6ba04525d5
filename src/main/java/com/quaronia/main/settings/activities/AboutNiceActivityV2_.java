/*
 * Subclass of AboutNiceActivityV2 that finds the about screen's views and connects each row to a
 * click handler on the parent class, using the AndroidAnnotations view-notification API. During
 * onCreate a per-instance notifier is installed, so the registration in init lands on it, and the
 * previous notifier is then restored. Setting the about layout makes that notifier call
 * onViewChanged, which assigns txtVersionDesc, attaches the listeners and finally calls initViews.
 * The nested builder creates intents that target this class and can start them from a Context or a
 * support Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.about_nice)
public final class AboutNiceActivityV2_ extends AboutNiceActivityV2
    implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; each setContentView overload fires it, so onViewChanged
     * runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registration goes to whichever notifier is current when this runs, which in onCreate is
     * onViewChangedNotifier_ because of the replaceNotifier call just before.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier and keeps the previous one, so the swap lasts only
        // through init and super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        // The parent's onCreate runs while this instance's notifier is current, so any listener
        // registered during this call also goes to onViewChangedNotifier_.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after the previous notifier is restored. This call triggers
        // notifyViewChanged and so onViewChanged, which means views and listeners are bound at the
        // very end of onCreate.
        setContentView(R.layout.activity_setting_about);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has inflated the layout, so findViewById in onViewChanged
        // can see the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the parent's txtVersionDesc field. It stays null if the layout lacks this id,
        // because casting null succeeds.
        this.txtVersionDesc = (TextView) hasViews.internalFindViewById(R.id.txt_setting_nice_version_desc);
        View view = hasViews.internalFindViewById(R.id.layout_setting_about_live_agreement);
        View privacyLayout = hasViews.internalFindViewById(R.id.layout_setting_about_privacy);
        View agreementLayout = hasViews.internalFindViewById(R.id.layout_setting_about_agreement);
        View versionLayout = hasViews.internalFindViewById(R.id.layout_setting_nice_version);
        View conventionLayout = hasViews.internalFindViewById(R.id.layout_setting_convention);
        View mijiLayout = hasViews.internalFindViewById(R.id.layout_setting_about_miji);
        View licenceLayout = hasViews.internalFindViewById(R.id.layout_setting_about_licence);
        View buyLayout = hasViews.internalFindViewById(R.id.layout_setting_about_buy);
        View sellLayout = hasViews.internalFindViewById(R.id.layout_setting_about_sell);
        View jicunLayout = hasViews.internalFindViewById(R.id.layout_setting_about_jicun);
        View recommendLayout = hasViews.internalFindViewById(R.id.layout_setting_about_recommend);
        View infoListLayout = hasViews.internalFindViewById(R.id.layout_info_list);
        View sdkListLayout = hasViews.internalFindViewById(R.id.layout_sdk_list);
        // Each row gets a listener only if it exists in the current layout. A missing id leaves
        // that row without a handler instead of throwing.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified this calls the outer activity's handler, not a method of the
                    // anonymous listener.
                    AboutNiceActivityV2_.this.onLiveAgreementClick();
                }
            });
        }
        if (privacyLayout != null) {
            privacyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onPrivacyClick();
                }
            });
        }
        if (agreementLayout != null) {
            agreementLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onAgreementClick();
                }
            });
        }
        if (versionLayout != null) {
            versionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onNiceVersionClick();
                }
            });
        }
        if (conventionLayout != null) {
            conventionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onConventionClick();
                }
            });
        }

        if (mijiLayout != null) {
            mijiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onMijiClick();
                }
            });
        }

        if (licenceLayout != null) {
            licenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onLicenceClick();
                }
            });
        }

        if (buyLayout != null) {
            buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onBuyClick();
                }
            });
        }

        if (sellLayout != null) {
            sellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onSellClick();
                }
            });
        }

        if (jicunLayout != null) {
            jicunLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onJicunClick();
                }
            });
        }

        if (recommendLayout != null) {
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onRecommendClick();
                }
            });
        }

        if (infoListLayout != null) {
            infoListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onInfoListClick();
                }
            });
        }

        if (sdkListLayout != null) {
            sdkListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutNiceActivityV2_.this.onSdkListClick();
                }
            });
        }
        // Runs after all fields and listeners are in place, so initViews sees txtVersionDesc
        // already assigned, or null when the view is absent.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById, which returns null when the id is not in the current
        // content view.
        return findViewById(id);
    }

    /**
     * Entry point for launching this screen from any Context. The builder's intent targets this
     * subclass, so the view binding above runs.
     */
    public static AboutNiceActivityV2_.AboutNiceActivityV2Builder intentFor(Context context) {
        return new AboutNiceActivityV2_.AboutNiceActivityV2Builder(context);
    }

    /**
     * Fragment variant: the builder keeps the fragment so that startForResult routes the result
     * back to it.
     */
    public static AboutNiceActivityV2_.AboutNiceActivityV2Builder intentForFragment(Fragment supportFragment) {
        return new AboutNiceActivityV2_.AboutNiceActivityV2Builder(supportFragment);
    }

    /**
     * Builder for intents to this activity; the intent, context and lastOptions fields it uses are
     * inherited from ActivityIntentBuilder.
     */
    public static class AboutNiceActivityV2Builder extends ActivityIntentBuilder<AboutNiceActivityV2_.AboutNiceActivityV2Builder> {
        private Fragment v4Fragment;

        public AboutNiceActivityV2Builder(Context context) {
            super(context, AboutNiceActivityV2_.class);
        }

        public AboutNiceActivityV2Builder(Fragment fragment) {
            // fragment.getActivity() is read at construction, so the fragment must already be
            // attached; otherwise the builder's context is null.
            super(fragment.getActivity(), AboutNiceActivityV2_.class);
            this.v4Fragment = fragment;
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path is tried first so that onActivityResult is delivered to the
            // fragment; lastOptions is not passed on this path.
            if (v4Fragment != null) {
                v4Fragment.startActivityForResult(intent, requestCode);
            } else {
                // From an Activity, both the request code and the stored options are passed
                // through ActivityCompat. A non-Activity context can only call startActivity, so
                // requestCode is dropped and no result comes back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned for chaining after the launch, carrying the launching context.
            return new PostActivityStarter(context);
        }
    }
}
