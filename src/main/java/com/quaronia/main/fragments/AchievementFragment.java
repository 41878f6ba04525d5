/*
 * Shows a user's "have" and "want" panes, or an empty-state layout when both lack data, driven by
 * sticky LoadAchievementDataEvent posts. onViewCreated finds both AchievementView panes, hides
 * them, tags them with their type strings and registers on the default EventBus, and onDestroy
 * unregisters. Each event either reveals the pane whose type matches, or, when neither pane has
 * data, hides both and shows the empty layout. The empty layout's stub is inflated on first use,
 * and its action button is wired at that point.
 */
package com.quaronia.main.fragments;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.helpers.events.LoadAchievementDataEvent;
import com.quaronia.main.views.achievement.AchievementView;

import java.lang.ref.WeakReference;

import unnamed.AchievementFragmentListener;
import unnamed.AchievementListener;
import unnamed.AchievementActionClickListener;
import com.quaronia.main.fragments.BaseFragment;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人拥有和想要Fragment
 *
 */
public class AchievementFragment extends BaseFragment {
    /**
     * Held weakly so the fragment does not keep a detached activity alive; exposed through the
     * static getActivityRef.
     */
    private WeakReference<Context> activityRef;

    private AchievementView shoeHaveView;

    private AchievementView shoeWantView;

    /**
     * Stays a ViewStub until first inflated. After inflate() its getParent() is null, and onEvent
     * uses that to tell whether the empty layout exists yet.
     */
    private ViewStub emptyDataView;

    /**
     * Stays null until the empty layout is inflated for the first time.
     */
    private Button actionButton;
    private AchievementListener listener = new AchievementFragmentListener(this);

    public static WeakReference getActivityRef(AchievementFragment fragment) {
        return fragment.activityRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        try {
            // Mirrors onViewCreated and unregisters only when registered. Failures are swallowed so
            // that super.onDestroy always runs.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.shoeHaveView = (AchievementView) view.findViewById(R.id.shoe_have);
        this.shoeWantView = (AchievementView) view.findViewById(R.id.shoe_want);
        // Both panes start hidden and appear only when an event reports data for their type.
        this.shoeHaveView.setVisibility(View.GONE);
        this.shoeWantView.setVisibility(View.GONE);

        this.emptyDataView = (ViewStub) view.findViewById(R.id.data_empty);

        this.shoeHaveView.setListenerWeakReference(listener);
        // onEvent compares loadEvent.type against these strings.
        this.shoeHaveView.setType("have");
        this.shoeWantView.setListenerWeakReference(listener);
        this.shoeWantView.setType("want");

        try {
            // Checked first so this instance is never registered twice. Any exception from the
            // event center is printed and swallowed, so setup continues.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_achievement, inflater, container);
    }

    /**
     * Sticky, so an event posted before registration in onViewCreated is still delivered when
     * registering. POSTING runs the handler on the poster's thread, so posts must come from the
     * main thread for these view changes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(LoadAchievementDataEvent loadEvent) {
        // With data, a type equal to "have" or "want" reveals that pane; an empty or unknown type
        // changes nothing.
        if (loadEvent.hasData) {
            if (!TextUtils.isEmpty(loadEvent.type)) {
                if (loadEvent.type.equals(this.shoeHaveView.type)) {
                    this.shoeHaveView.setVisibility(View.VISIBLE);
                } else if (loadEvent.type.equals(this.shoeWantView.type)) {
                    this.shoeWantView.setVisibility(View.VISIBLE);
                }

                // A null parent means the stub was already inflated. setVisibility then applies to
                // the inflated layout; a never-inflated stub draws nothing and is left alone.
                if (this.emptyDataView.getParent() == null) {
                    this.emptyDataView.setVisibility(View.GONE);
                }
            }
        } else {
            // Without data, nothing changes unless both panes report noData, so one empty list
            // leaves the other pane visible.
            if (this.shoeHaveView.noData && this.shoeWantView.noData) {
                this.shoeHaveView.setVisibility(View.GONE);
                this.shoeWantView.setVisibility(View.GONE);

                // The first time, this inflates the stub and attaches the action button's
                // listener; later times only show the already inflated layout again.
                if (this.emptyDataView.getParent() != null) {
                    this.actionButton = (Button) this.emptyDataView.inflate().findViewById(R.id.action_button);
                    this.actionButton.setOnClickListener(new AchievementActionClickListener(this));
                } else {
                    this.emptyDataView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
