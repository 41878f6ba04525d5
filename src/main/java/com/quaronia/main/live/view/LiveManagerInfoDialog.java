/*
 * Shows a bottom-anchored dialog that lists a live room's managers, with an online/total count in
 * the title, an empty-state label and a help link. onCreate sizes and styles the window, then
 * initViews finds the views and setupContent fills them and attaches the adapter. Tapping a row's
 * user opens that user through Router. Tapping remove logs an event and asks for confirmation, and
 * the confirm path (RemoveConfirmListener, RemoveSuccessTask) reads and updates this dialog's
 * package-visible fields live, managerInfo, titleView, emptyView and adapter.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveManagerInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveManagerInfoDialog extends Dialog {

    /**
     * Live room being managed; its liveId goes into the analytics event and the unset-admin
     * request.
     */
    Live live;
    /**
     * Source of the title counts, the help URL and the manager list; RemoveSuccessTask decrements
     * its count strings in place after a removal.
     */
    LiveManagerInfo managerInfo;

    TextView titleView;

    TextView emptyView;

    private LinearLayout helpLayout;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Shared with RemoveSuccessTask, which removes rows from it and checks whether it is empty.
     */
    LiveManagerAdapter adapter;

    /**
     * Only stores the data. Views are found and filled later, in onCreate.
     */
    public LiveManagerInfoDialog(@NonNull Context context, Live live, LiveManagerInfo managerInfo) {
        super(context);
        this.live = live;
        this.managerInfo = managerInfo;
    }

    /**
     * The ids are looked up in dialog_live_manager_info, so this must run after setContentView or
     * every field is null.
     */
    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.tv_empty);
        helpLayout = findViewById(R.id.ll_help);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void setupContent() {
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty helpUrl makes the help row do nothing.
                if (!TextUtils.isEmpty(managerInfo.helpUrl)) {
                    Router.handleUrlWithContext(Uri.parse(managerInfo.helpUrl), getContext());
                }
            }
        });

        Resources r = getContext().getResources();
        // The counts are concatenated as they are, so onlineCount "2" and count "5" give "2/5",
        // which fills the live_my_manager format string.
        String title = managerInfo.onlineCount + "/" + managerInfo.count;
        titleView.setText(String.format(r.getString(R.string.live_my_manager), title));

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LiveManagerAdapter();
        // The listener is given to the adapter before it is attached. onBindViewHolder hands it to
        // every row it binds.
        adapter.setOnLiveItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        // Rows are loaded only for a non-empty list. A null or empty list just shows the empty
        // label.
        if (managerInfo.managers != null && managerInfo.managers.size() > 0) {
            adapter.update((managerInfo.managers));
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private LiveManagerItemView.LiveManagerItemClickListener itemClickListener = new LiveManagerItemView.LiveManagerItemClickListener() {
        @Override
        public void onUserClicked(LiveManagerInfo.LiveManager manager) {
            // Taps on a row whose manager has no user are ignored.
            if (manager.getUser()!=null) {
                Router.handleUrlWithContext(Router.userUri(manager.getUser()), getContext());
            }
        }

        @Override
        public void onRemoveClicked(LiveManagerInfo.LiveManager manager, int adapterPos) {
            // The event is logged when the confirmation opens, before the user confirms or the
            // removal succeeds.
            showRemoveConfirm(manager, adapterPos);
            trackRemoveEvent();
        }
    };

    private void trackRemoveEvent() {
        Context context = this.getContext();
        // Logging is skipped when there is no context or no live room.
        if (context == null || live == null) {
            return;
        }

        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("function_tapped", "remove");
        eventMap.put("live_id", String.valueOf(live.liveId));
        eventMap.put("role", "anchor");

        NiceLogAgent.onActionDelayEventByWorker(context, "live_admin_list", eventMap);
    }

    /**
     * The prompt is formatted with the manager's user name. The row position goes into
     * RemoveConfirmListener, so only the positive button does any work. Cancel, dismiss and an
     * outside tap all do nothing.
     */
    private void showRemoveConfirm(LiveManagerInfo.LiveManager manager, int adapterPos) {
        Resources r = getContext().getResources();
        AlertDialogHelper.builder(getContext())
                .setContent(String.format(r.getString(R.string.live_manager_remove_title), manager.getUser().getName()))
                .setPositiveText(r.getString(R.string.confirm))
                .setNegativeText(r.getString(R.string.cancel))
                .setPositiveListener(new RemoveConfirmListener(this, manager, adapterPos))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setDismissListener(new AlertDialogHelper.EmptyClickListener())
                .setCancelable(true)
                .setCancelOnTouchOutside(true)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_manager_info);

        // Transparent background, bottom gravity, no dimming and a bottom-bar animation make the
        // dialog slide up over the room like a sheet.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0);
        getWindow().setWindowAnimations(R.style.anim_menu_bottombar);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidthPx();
        // The dialog covers 70% of the screen height, so a 2000 px tall screen gives 1400 px.
        layoutParams.height = (int)(ScreenUtils.getScreenHeightPx()*0.7);

        getWindow().setAttributes(layoutParams);

        // Views are found before they are filled, because setupContent dereferences them.
        initViews();
        setupContent();
    }

    /**
     * Binds each LiveManager to a LiveManagerItemView and passes the dialog's click listener down
     * to every row.
     */
    static class LiveManagerAdapter extends RecyclerViewAdapterBase<LiveManagerInfo.LiveManager, LiveManagerItemView> {

        private LiveManagerItemView.LiveManagerItemClickListener onItemClickListener;

        private LiveManagerAdapter() {
        }

        @Override
        protected LiveManagerItemView onCreateItemView(ViewGroup parent, int viewType) {
            return LiveManagerItemView_.createInstance(parent.getContext());
        }

        @Override
        public void onBindViewHolder(ViewWrapper<LiveManagerInfo.LiveManager, LiveManagerItemView> holder, int position) {
            super.onBindViewHolder(holder, position);

            // The position at bind time is what a row later reports from its remove button, and
            // RemoveSuccessTask removes that index.
            holder.getView().setAdapterPos(position);
            holder.getView().setOnItemClickListener(onItemClickListener);
        }

        public void setOnLiveItemClickListener(LiveManagerItemView.LiveManagerItemClickListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
        }
    }
}
