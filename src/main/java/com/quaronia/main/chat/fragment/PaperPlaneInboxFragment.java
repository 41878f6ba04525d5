package com.quaronia.main.chat.fragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.PaperPlaneInboxBaseFragment;
import com.quaronia.main.helpers.events.RefreshPaperPlaneDataEvent;
import com.quaronia.main.views.SmallTagContainerLayout;

import java.lang.ref.WeakReference;

import unnamed.ApiRequest;
import unnamed.BackClickListener;
import unnamed.CountClickListener;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FetchInboxRunnable;
import unnamed.HandlerUtils;
import unnamed.HeaderClickListener;
import unnamed.InboxAdapter;
import unnamed.InboxCache;
import unnamed.PaperPlaneManager;
import unnamed.RefreshInboxRunnable;
import unnamed.ReloadInboxRunnable;

/**
 * Inbox list of paper planes. It loads with fetchInbox(true) when views are set up, and with
 * fetchInbox(false) on every RefreshPaperPlaneDataEvent.
 */
public class PaperPlaneInboxFragment extends PaperPlaneInboxBaseFragment {

    private static final String TAG = PaperPlaneInboxFragment.class.getSimpleName();
    public TextView headerText;

    private WeakReference<Context> contextRef;

    private View.OnClickListener clickListener;

    private ImageButton backButton;

    public PaperPlaneInboxFragment() {
        new ApiRequest();
        this.clickListener = new BackClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onResume calls notifyDataSetChanged. Stable ids
        // let RecyclerView keep item views across full refreshes, so the adapter's getItemId must
        // return the same id for the same item.
        this.adapter = new InboxAdapter();
        this.adapter.setHasStableIds(true);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called when a fragment is first attached to its activity.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Weak reference; get() can return null once the activity is released.
            this.contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws the current items, then posts a refresh to the UI thread.
        this.adapter.notifyDataSetChanged();
        refreshInbox();
    }

    /**
     * Called from onViewsReady after headerText is bound. countText and recyclerView come from the
     * base class.
     */
    protected final void initViews() {
        prepareTitleBar();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 50.0f), DisplayUtils.dp2px(getActivity(), 50.0f));
        layoutParams.gravity = Gravity.CENTER;
        this.backButton = new ImageButton(this.contextRef.get());
        this.backButton.setBackgroundResource(R.drawable.bg_newsearch_layer);
        this.backButton.setImageResource(R.drawable.icon_returnim);
        this.backButton.setLayoutParams(layoutParams);
        this.backButton.setOnClickListener(this.clickListener);
        addTitleButton(this.backButton);

        new StringBuilder("setRefreshing ").append(false);
        this.recyclerView.setIsObservingCenterPosition(true);
        this.recyclerView.setLoadMoreListener(new PaperPlaneInboxBaseFragment.LoadMoreListener());

        try {
            // initViews runs every time the view is recreated, but unregistering happens only in
            // onDestroy. This check stops the fragment from registering twice.
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Title text is set after the bus registration attempt, whose exceptions are printed and
        // swallowed.
        setTitleText(getString(R.string.paper_plane_inbox));

        this.countText.setOnClickListener(new CountClickListener(this));

        this.headerText.setOnClickListener(new HeaderClickListener(this));

        // The first load passes true. Event-driven loads pass false.
        fetchInbox(true);
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onStop() Activity.onStop} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            System.gc();
            Runtime.getRuntime().gc();

            // Pairs with the registration in initViews. The check covers a fragment whose view was
            // never created.
            if(EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.
     */
    @Override
    public void onDestroyView() {
        // Exceptions are printed and swallowed so super.onDestroyView is always reached.
        try {
            ((InboxCache) null).clear();
            SmallTagContainerLayout.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    protected final void onLoadingFinished() {
        new StringBuilder("== setLocading ==").append(false);
    }

    private void fetchInbox(boolean fromDb) {
        // Runs off the UI thread. The runnable holds this fragment.
        HandlerUtils.runAsync(new FetchInboxRunnable(this, fromDb));
    }

    private void refreshInbox() {
        HandlerUtils.runOnUiThread(new RefreshInboxRunnable(this));
    }

    /**
     * Delivered by EventCenter while registered. An empty inbox posts a reload to the UI thread,
     * and a background fetch starts either way. Nothing orders the two.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RefreshPaperPlaneDataEvent event) {
        if (PaperPlaneManager.getInstance().getCount() == 0) {
            HandlerUtils.runOnUiThread(new ReloadInboxRunnable(this));
        }
        fetchInbox(false);
    }
}
