/*
 * Shows the user's emoticon groups in a drag-sortable list where each group can be opened,
 * downloaded, deleted or reordered. loadGroups builds the displayed list from two sources: the
 * groups ChatEmoticonManager already stores, plus the list that ChatEmoticonProvider.loadMyGroups
 * hands to groupsConsumer. Any provider group not already stored is appended with groupIndex 0.
 * onCreate wraps the item adapter in a RecyclerViewDragDropManager, and initViews must then attach
 * that wrapped adapter and the drag manager to the RecyclerView. A delete, a successful download
 * or leaving edit mode posts both emoticon refresh events on EventBus so other emoticon views
 * reload.
 */
package com.quaronia.main.chat.activity;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.events.ChatEmoticonRefreshEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.adapter.NiceChatEmoticonManageItemAdapter;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.chat.prvdr.ChatEmoticonProvider;
import com.quaronia.main.helpers.events.LoadEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天表情编辑页面.
 */
@EActivity(R.layout.activity_nice_chat_emoticon_manage)
@ActivityCenterTitleRes(R.string.my_emoticon)
public class NiceChatEmoticonManageActivity extends TitledActivity {
    private static final String TAG = NiceChatEmoticonManageActivity.class.getSimpleName();

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @ViewById(R.id.crouton_container)
    protected CommonCroutonContainer croutonContainer;

    private LinearLayoutManager layoutManager;
    private NiceChatEmoticonManageItemAdapter itemAdapter;
    private NiceChatEmoticonManageItemAdapter.EmoticonGroupListener itemListener;
    /**
     * Adapter created by dragDropManager around itemAdapter; this wrapper is the one set on the
     * RecyclerView, and drag moves are announced through it.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager dragDropManager;

    /**
     * Handle of the running group download, kept so cancelDownload can stop it from onPause.
     */
    private Call downloadCall;
    /**
     * Blocks a second download while one runs; every listener outcome and cancelDownload set it
     * back to false.
     */
    boolean downloading = false;

    /**
     * List backing the adapter. loadGroups replaces this reference instead of changing the list in
     * place, so position lookups always read the latest merged list.
     */
    private List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();

    /**
     * Toggled by the title action button; leaving edit mode is the only step that stores the
     * dragged order.
     */
    private boolean editMode = false;
    /**
     * Last list received from the provider, kept so a delete can rebuild the merged list without
     * asking the provider again.
     */
    private List<ChatEmoticonGroup> groupList = new ArrayList<>();

    /**
     * Cancels only when a call exists and is marked running, and clears the flag at once instead
     * of waiting for the onCancel callback.
     */
    private void cancelDownload() {
        if (downloadCall != null && downloading) {
            downloadCall.cancel();
            downloading = false;
        }
    }

    /**
     * Each provider emission is cached in groupList and then merged with the stored groups by
     * loadGroups.
     */
    private Consumer<List<ChatEmoticonGroup>> groupsConsumer = new Consumer<List<ChatEmoticonGroup>>() {

        @Override
        public void accept(List<ChatEmoticonGroup> groupList1) {
            groupList = groupList1;
            loadGroups(groupList1);
        }
    };

    /**
     * The adapter position is first mapped to an index in emoticonGroups. Groups whose id
     * AppUtils.isKnownType accepts get a toast instead of a dialog. Groups with groupIndex 0 or
     * below, which includes provider groups appended by loadGroups, get no dialog at all.
     */
    private void showDeleteConfirm(final int position) {
        int listPosition = itemAdapter.getChatEmoticonListPosition(position);
        final ChatEmoticonGroup group = emoticonGroups.get(listPosition);
        if (AppUtils.isKnownType(group.id)) {
            Toaster.show(getString(R.string.delete_emoticon_error_because_is_system));
            return;
        }
        if (group.groupIndex > 0) {
            new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                    .setTitle(getString(R.string.confirm_delete_emoticon))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> args = new HashMap<>();
                            args.put("Function_Tapped", "Emoticon_Remove");
                            args.put("Emoticon_Catalog_Name", group.name);
                            NiceLogAgent.onActionDelayEventByWorker(NiceChatEmoticonManageActivity.this,
                                    "Emoticon_My_Tapped",
                                    args);
                            // The group is deleted from the manager, then the list is rebuilt from
                            // the remaining stored groups plus the cached provider list.
                            ChatEmoticonManager.getInstance().deleteGroup(group.id);
                            loadGroups(groupList);
                            EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                            EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
                        }
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }

    }

    /**
     * downloading is set before any other check so a second tap during a download returns at once.
     * A group with extraFlag above zero is skipped and the flag is cleared again. Every listener
     * callback is moved onto the UI thread before it touches the adapter or the flag.
     */
    private void startDownload(final int position) {
        if (downloading) {
            return;
        }
        downloading = true;
        int listPosition = itemAdapter.getChatEmoticonListPosition(position);
        final ChatEmoticonGroup group = emoticonGroups.get(listPosition);
        if (group.extraFlag > 0) {
            downloading = false;
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("Function_Tapped", "Emoticon_Download");
        args.put("Emoticon_Catalog_Name", group.name);
        NiceLogAgent.onActionDelayEventByWorker(this,
                "Emoticon_My_Tapped",
                args);
        downloadCall = ChatEmoticonManager.getInstance().downloadGroup(group, new ChatEmoticonManager.EmoticonDownloadListener() {
            @Override
            public void onStart() {
            }


            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // position is the adapter position captured when the download began, not
                        // the list index.
                        itemAdapter.updateDownloadStatus(position, progress);
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Requesting the provider list again makes groupsConsumer reload the
                        // merged list, which replaces the adapter data.
                        ChatEmoticonProvider.loadMyGroups().subscribe(groupsConsumer);
                        EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
                        EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                        downloading = false;
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toaster.show(R.string.download_emoticon_error);
                        // Both error and cancel reset the item's progress to 0.
                        itemAdapter.updateDownloadStatus(position, 0);
                        downloading = false;
                    }
                });
            }

            @Override
            public void onCancel() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        itemAdapter.updateDownloadStatus(position, 0);
                        downloading = false;
                    }
                });
            }
        });
    }

    /**
     * Toggles edit mode. Entering shows a hint crouton, only while activityRef is set, and
     * relabels the button. Leaving gives the first usingCount entries descending groupIndex
     * values, so an earlier position gets a higher index. Example: usingCount 3 and order A, B, C
     * give A=3, B=2, C=1. Those groups are then saved with updateGroups.
     */
    @Override
    protected void onActionButtonClick() {
        super.onActionButtonClick();
        // Any crouton already on screen is hidden in both branches before the mode changes.
        croutonContainer.hideCrouton();
        if (!editMode) {
            editMode = true;
            if (activityRef != null) {
                croutonContainer.showResCrouton(R.string.nimoji_management);
            }
            super.setActionText(getString(R.string.complete));
            Map<String, String> args = new HashMap<>();
            args.put("Function_Tapped", "Emoticon_Edit");
            NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_My_Tapped", args);
        } else {
            editMode = false;
            // 更新用户表情分组
            int usingCount = NiceChatEmoticonManageItemAdapter.getUsingCount(emoticonGroups);
            for (int index = 0; index < usingCount; index++) {
                ChatEmoticonGroup group = emoticonGroups.get(index);
                group.groupIndex = usingCount - index;
            }
            ChatEmoticonManager.getInstance().updateGroups(emoticonGroups);
            EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
            EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
            super.setActionText(getString(R.string.chat_emoticon_group_edit));
        }
        // The adapter is told the new mode after either branch so its items match editMode.
        itemAdapter.setEditorMode(editMode);
    }

    /**
     * Runs once the views are bound. An empty list is passed first so the stored groups appear
     * without waiting for the provider. The provider's emission later triggers a second load
     * through groupsConsumer.
     */
    @AfterViews
    protected void initViews() {
        super.setActionText(getString(R.string.chat_emoticon_group_edit));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setHasFixedSize(false);
        dragDropManager.attachRecyclerView(recyclerView);
        this.loadGroups(new ArrayList<ChatEmoticonGroup>());
        ChatEmoticonProvider.loadMyGroups().subscribe(groupsConsumer);
    }

    /**
     * Creates the layout manager, drag manager, adapter and wrapper before the layout is set,
     * because initViews uses all of them. EventBus registration here is paired with unregister in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z3));
        itemAdapter = new NiceChatEmoticonManageItemAdapter(emoticonGroups);
        wrappedAdapter = dragDropManager.createWrappedAdapter(itemAdapter);
        itemListener = new NiceChatEmoticonManageItemAdapter.EmoticonGroupListener() {
            /**
             * Item点击
             *
             * @param position Item的位置
             */
            @Override
            public void onItemClick(int position) {
                int listPosition = itemAdapter.getChatEmoticonListPosition(position);
                // The range check ignores clicks whose mapped index falls outside the current
                // list.
                if (0 <= listPosition && listPosition < emoticonGroups.size()) {
                    Router.handleUrl(Router.emoticonGroupUri(emoticonGroups.get(listPosition)), new ContextRouteHandler(NiceChatEmoticonManageActivity.this));
                }
            }

            /**
             * 拖动时Item移动顺序
             *
             * @param fromPosition 拖动源的位置
             * @param toPosition   拖动目标的位置
             */
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // The move uses the given positions directly on emoticonGroups and then refreshes
                // the whole wrapped adapter. The new order is only stored when edit mode is left.
                Log.d(TAG, "From position" + emoticonGroups.get(fromPosition).name + " To position:" + emoticonGroups.get(toPosition).name);
                ChatEmoticonGroup fromItem = emoticonGroups.remove(fromPosition);
                emoticonGroups.add(toPosition, fromItem);
                wrappedAdapter.notifyDataSetChanged();
            }

            /**
             * 下载表情包
             *
             * @param position Item的位置
             */
            @Override
            public void onDownloadClick(int position) {
                startDownload(position);
            }

            /**
             * Item编辑
             *
             * @param position Item的位置
             */
            @Override
            public void onItemLongClick(int position) {
                showDeleteConfirm(position);
            }

            /**
             * Item删除
             *
             * @param position Item的位置
             */
            @Override
            public void onItemDelete(int position) {
                showDeleteConfirm(position);
            }
        };

        itemAdapter.setOnClickShopListItem(itemListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新消息
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadEvent event) {
        // Any LoadEvent, delivered on the main thread, starts the same two-step reload as
        // initViews.
        Log.d(TAG, "ChatEmoticonManageRefreshEvent");
        this.loadGroups(new ArrayList<ChatEmoticonGroup>());
        ChatEmoticonProvider.loadMyGroups().subscribe(groupsConsumer);
    }

    @Override
    public void onPause() {
        // A running download is cancelled before the activity pauses; its onCancel callback then
        // resets the item's progress.
        this.cancelDownload();
        super.onPause();
    }

    /**
     * On a worker thread, reads all stored groups, sets each name to its display name and collects
     * their ids. It then appends each group from groupList1 whose id is missing, with groupIndex
     * reset to 0. Example: stored ids 1 and 2 plus provider ids 2 and 5 give the list 1, 2, 5,
     * with group 5 at index 0. The result reaches emoticonGroups and the adapter only on the main
     * thread.
     */
    private void loadGroups(final List<ChatEmoticonGroup> groupList1) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                final List<ChatEmoticonGroup> list = ChatEmoticonManager.getInstance().getAllGroups();
                final List<Long> ids = new ArrayList<>();
                for (ChatEmoticonGroup group : list) {
                    group.name = group.getDisplayName(true);
                    ids.add(group.id);
                }
                for (ChatEmoticonGroup tmp : groupList1) {
                    if (!ids.contains(tmp.id)) {
                        tmp.groupIndex = 0;
                        list.add(tmp);
                    }
                }
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        emoticonGroups = list;
                        itemAdapter.setEmoticonGroupList(emoticonGroups);
                    }
                });
            }
        });
    }
}
