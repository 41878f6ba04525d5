/*
 * A collapsible section that lists one achievement type, "have" or "want", in a four-column grid
 * paged from the "goods/achievement" endpoint. setType creates the adapter, but only if the
 * listener was already set through setListenerWeakReference and the context is alive; it then sets
 * the header icon and count label, resets paging and requests the first page. Each response goes
 * to onPageLoaded, which appends items, moves nextKey on, marks the list loaded when no key comes
 * back, refreshes the count and posts a sticky LoadAchievementDataEvent saying whether there is
 * data. The requesting flag keeps only one page in flight, and requestNextPage asks for more while
 * the list is not yet complete.
 */
package com.quaronia.main.views.achievement;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.AchievementActivity;
import com.quaronia.main.helpers.events.LoadAchievementDataEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.AchievementAdapter;
import unnamed.AchievementCallback;
import unnamed.AchievementData;
import unnamed.AchievementListener;
import unnamed.AchievementRequest;
import unnamed.AchievementResponse;
import unnamed.AchievementScrollListener;
import unnamed.ApplyRunnable;
import com.quaronia.common.network.ApiTaskFactory;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.DisplayUtils;
import unnamed.HandlerUtils;
import unnamed.HttpClient;
import unnamed.ImageScrollAttacher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AchievementView extends RelativeLayout {

    protected RelativeLayout headerLayout;

    protected ImageView typeIcon;

    protected RecyclerView recyclerView;

    protected ImageView toggleIcon;

    public TextView countText;

    private AchievementAdapter adapter;

    private WeakReference<Context> contextRef;

    private WeakReference<AchievementListener> listenerRef;

    /**
     * Paging cursor sent as "nextkey"; it starts empty for the first page, and an empty key in a
     * response ends paging.
     */
    private String nextKey = "";

    /**
     * Set once the server returns no next key; after that requestPage does nothing until setType
     * resets it.
     */
    private boolean loaded = false;

    /**
     * True while a page request is in flight, so repeated scroll triggers do not start a second
     * request.
     */
    private boolean requesting = false;

    public boolean noData = false;

    public String type;

    private HttpClient httpClient = new HttpClient();

    private RecyclerView.OnScrollListener imageListener = new AchievementScrollListener(this);

    private int count;

    public AchievementView(Context context) {
        super(context);
        saveContext(context);
    }

    public AchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveContext(context);
    }

    public AchievementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        saveContext(context);
    }

    /**
     * With no live context, or one that is not an AchievementActivity, the request is sent for uid
     * 0.
     */
    private void requestPage() {
        if (!loaded && !requesting) {
            requesting = true;
            long uid = 0L;
            if (contextRef != null && contextRef.get() != null) {
                if (contextRef.get() instanceof AchievementActivity) {
                    uid = ((AchievementActivity) contextRef.get()).userId;
                }
            }
            ApiTaskFactory.get("goods/achievement", getJSONObject(uid), new AchievementRequest(httpClient, new AchievementCallback(this), type)).load(false);
        }
    }

    private JSONObject getJSONObject(long uid) {
        // For a first "have" page this builds {"uid": id, "nextkey": "", "limit": 20, "type":
        // "have"}.
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("nextkey", nextKey);
            obj.put("limit", 20);
            obj.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if("have".equals(type)) {

        } else if("want".equals(type)) {

        }

        return obj;
    }

    // stores the loaded count and refreshes the header on the main thread
    public void onCountLoaded(AchievementResponse response) {
        if (response != null) {
            this.count = response.getCount();
            HandlerUtils.runOnUiThread(new ApplyRunnable(this));
        }
    }

    // asks for the data to be loaded again when the list is still empty
    public void checkEmpty() {
        // Callers ensure adapter is non-null. The event is posted sticky, so EventBus keeps it and
        // later subscribers still receive the latest empty state.
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            this.noData = true;
            EventBus.getDefault().postSticky(new LoadAchievementDataEvent(type, false));
        }
    }

    /**
     * Static accessor that lets code outside this class read the private count.
     */
    public static int getCount(AchievementView view) {
        return view.count;
    }

    // asks for the next page (the grid scrolled to its end)
    public void requestNextPage() {
        requestPage();
    }

    // applies one loaded page (null after a failure): items appended, paging moved on, count shown
    public void onPageLoaded(AchievementData data) {
        // Cleared first, even for a null or failed page, so that a later scroll can retry.
        this.requesting = false;
        // Only a non-null page with code 0 is applied; any other response changes nothing but the
        // flag above.
        if (data != null && data.getCode() == 0) {
            List items = data.getItems();
            if (items != null && adapter != null) {
                adapter.append(items);
            }
            this.nextKey = data.getNextKey();
            // TextUtils.isEmpty also treats a null key as the end of the list.
            if (TextUtils.isEmpty(this.nextKey)) {
                this.loaded = true;
            }
            onCountLoaded(new AchievementResponse(data));
            // Only a non-empty page clears noData and announces that data exists; an empty page
            // falls through to checkEmpty.
            if (items != null && items.size() > 0) {
                this.noData = false;
                EventBus.getDefault().postSticky(new LoadAchievementDataEvent(type, true));
            }
        }
        // checkEmpty runs after every response, so a failed first page still posts the "no data"
        // event.
        if (adapter != null) {
            checkEmpty();
        }
    }

    /**
     * A null context leaves contextRef null, and with it setType creates no adapter and
     * setupRecyclerView does nothing.
     */
    private void saveContext(Context context) {
        if (null != context) {
            contextRef = new WeakReference<>(context);
        }
    }

    public void setListenerWeakReference(AchievementListener listener) {
        // A null listener is ignored, so any previous listener stays.
        if (null != listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    public void setType(String type) {
        this.type = type;
        // Each call with a live context and listener builds a fresh adapter with its own weak
        // reference to the same listener.
        if (null != contextRef && null != contextRef.get() && null != listenerRef && null != listenerRef.get()) {
	        this.adapter = new AchievementAdapter(contextRef.get());
	        adapter.listenerRef = new WeakReference<>(listenerRef.get());
	        recyclerView.setAdapter(adapter);
        }
        if (!TextUtils.isEmpty(this.type)) {
            if ("have".equals(this.type)) {
                typeIcon.setImageResource(R.drawable.achievement_having_icon);

                // The label shows the count currently held, which is 0 until a page reports one.
                countText.setText(String.format(contextRef.get().getString(R.string
                        .label_achievement_have), String.valueOf(this.count)));
            } else if ("want".equals(this.type)) {
                typeIcon.setImageResource(R.drawable.achievement_wanting_icon);
                countText.setText(String.format(contextRef.get().getString(R.string
                        .label_achievement_want), String.valueOf(this.count)));
            }
            if (null != adapter) {
                // Paging state is reset before the request, so the new type starts at its first
                // page even if a request was still marked in flight.
                this.nextKey = "";
                this.loaded = false;
                this.requesting = false;
                this.adapter.clear();
                requestPage();
            }
        }
    }

    public final void setupRecyclerView() {
        if (null != contextRef && null != contextRef.get()) {
            // Four columns, matching the quarter-width cells that AchievementItemView sizes.
            GridLayoutManager layoutManager = new GridLayoutManager(contextRef.get(), 4);
	        this.recyclerView.setLayoutManager(layoutManager);
	        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
	        this.recyclerView.addOnScrollListener(new ImageScrollAttacher(ImageLoader.getInstance(), false, true, imageListener));
	        // Index -1 appends the decoration after any that already exist.
	        this.recyclerView.addItemDecoration(new AchievementView.SpacingDecoration(), -1);
        }
    }

    public final void toggleVisibility() {
	    // GONE rather than INVISIBLE, so the section collapses to just its header; the toggle icon
	    // follows the new state.
	    if (this.recyclerView.getVisibility() == View.VISIBLE) {
            this.recyclerView.setVisibility(View.GONE);
            toggleIcon.setImageResource(R.drawable.achievement_toggle_bottom_icon);
        } else {
	        this.recyclerView.setVisibility(View.VISIBLE);
            toggleIcon.setImageResource(R.drawable.achievement_toggle_top_icon);
        }
    }

    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public SpacingDecoration() {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each cell gets 6 dp on every side, so two neighbouring cells sit 12 dp apart; at
            // density 3 that is 18 px per side.
            int space = DisplayUtils.dp2px(view.getContext(), 6.0F);
            outRect.bottom = space;
            outRect.top = space;
            outRect.right = space;
            outRect.left = space;
        }
    }
}
