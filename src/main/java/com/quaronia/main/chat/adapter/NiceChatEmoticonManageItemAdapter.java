/*
 * Drives the emoticon management list as two sections, each under a text header: position 0 heads
 * the groups in use (groupIndex > 0), and position usingCount + 1 heads the deleted groups, so the
 * row count is the list size plus two. usingCount is recomputed whenever a list is set.
 * getChatEmoticonListPosition turns an adapter position into a list index for binding, ids,
 * download updates and moves. Row clicks, deletes and drag moves go out to an
 * EmoticonGroupListener, which owns any change to the list. setEditorMode switches in-use rows
 * between a detail icon and drag/delete controls, and drags can only start in that mode.
 */
package com.quaronia.main.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.view.ChatEmoticonDownloaderView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class NiceChatEmoticonManageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<RecyclerView.ViewHolder> {
    private static final String logTag = NiceChatEmoticonManageItemAdapter.class.getSimpleName();
    private static final int TYPE_GROUP = 100;
    private static final int TYPE_HEADER = 101;

    /**
     * Held by reference, not copied. The position mapping only matches the list if every group
     * with groupIndex > 0 comes before all the others.
     */
    private List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();
    /**
     * Read by bind and by onCheckCanStartDrag; setting it directly skips the full rebind that
     * setEditorMode performs.
     */
    public boolean inEditorMode = false;
    private EmoticonGroupListener listener;

    /**
     * Size of the in-use section; it fixes where the second header sits and where the draggable
     * range ends.
     */
    private int usingCount = 0;

    public NiceChatEmoticonManageItemAdapter(List<ChatEmoticonGroup> emoticonGroupList) {
        emoticonGroups = emoticonGroupList;
        usingCount = getUsingCount(emoticonGroupList);
        setHasStableIds(true);
    }

    /**
     * Counts groups with groupIndex > 0. An empty list gives 0, which puts the two headers at
     * positions 0 and 1 with no rows between them.
     */
    public static int getUsingCount(List<ChatEmoticonGroup> groups) {
        int len = 0;
        for (ChatEmoticonGroup g : groups) {
            if (g.groupIndex > 0) {
                len++;
            }
        }
        return len;
    }

    /**
     * Headers get the fixed ids -1 and -2. With stable ids on, group ids must be unique and must
     * not equal either of these.
     */
    @Override
    public long getItemId(int position) {
        //头部
        if (position == 0) {
            return -1;
        }
        //已删除表情的头部
        if (position == this.usingCount + 1) {
            return -2;
        }
        return this.emoticonGroups.get(getChatEmoticonListPosition(position)).id;
    }

    /**
     * Position 0 is the in-use header; the only other header row is the deleted-section header.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bindHeader(position == 0);
                break;
            case TYPE_GROUP:
                ((EmoticonGroupViewHolder) holder).bind(this.emoticonGroups.get(getChatEmoticonListPosition(position)), this.inEditorMode);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GROUP:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_my_chat_emoticon, parent, false);
                return new EmoticonGroupViewHolder(itemView, this.listener);
            case TYPE_HEADER:
                View itemList = LayoutInflater.from(parent.getContext()).inflate(R.layout.listheader_my_chat_emoticon, parent, false);
                return new HeaderViewHolder(itemList);
        }
        // Only the two types produced by getItemViewType reach this method; any other type gets
        // null.
        return null;
    }

    /**
     * Only converts both adapter positions to list indexes and passes them on; the adapter does
     * not reorder its own list, so the listener has to, and it must be set before a drag. Example:
     * with usingCount 3, a move from 1 to 3 becomes onItemMove(0, 2).
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Log.d(logTag, "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");
        if (fromPosition == toPosition) {
            return;
        }
        this.listener.onItemMove(getChatEmoticonListPosition(fromPosition), getChatEmoticonListPosition(toPosition));
    }

    public void setEditorMode(boolean editorMode) {
        inEditorMode = editorMode;
        notifyDataSetChanged();
    }

    /**
     * The recount comes before the notify so both headers land in the right place when rows
     * rebind.
     */
    public void setEmoticonGroupList(List<ChatEmoticonGroup> emoticonGroupList) {
        this.emoticonGroups = emoticonGroupList;
        this.usingCount = getUsingCount(emoticonGroupList);
        notifyDataSetChanged();
    }

    /**
     * position is an adapter position, as the view holders report it. extraFlag then drives bind:
     * 0 shows the download button, 100 shows downloaded, and any other value shows progress.
     */
    public void updateDownloadStatus(int position, int downloadProcess) {
        ChatEmoticonGroup chatEmoticonGroup = this.emoticonGroups.get(getChatEmoticonListPosition(position));
        chatEmoticonGroup.extraFlag = downloadProcess;
        notifyDataSetChanged();
    }

    /**
     * Positions 1 to usingCount map to position - 1; positions past the second header skip both
     * headers. Example: with usingCount 3 and five groups, positions 1–3 give 0–2, position 5
     * gives 3 and position 6 gives 4. Header positions give no valid index; position 0 gives -2.
     */
    public int getChatEmoticonListPosition(int position) {
        if (position > 0 && position < this.usingCount + 1) {
            return position - 1;
        }
        return position - 2;
    }

    @Override
    public int getItemCount() {
        return emoticonGroups.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == this.usingCount + 1) {
            return TYPE_HEADER;
        }
        return TYPE_GROUP;
    }

    /**
     * Every drop is accepted because onGetItemDraggableRange already limits drops to the in-use
     * rows.
     */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    /**
     * A drag starts only in editor mode, and only on a group row inside the in-use section.
     */
    @Override
    public boolean onCheckCanStartDrag(@NonNull RecyclerView.ViewHolder holder, int position, int x, int y) {
        return inEditorMode && holder.getItemViewType() == TYPE_GROUP && position >= 1 && position <= usingCount;
    }

    @Nullable
    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Keeps a dragged row between positions 1 and usingCount, so it stays off both headers and
        // out of the deleted section.
        return new ItemDraggableRange(1, usingCount);
    }

    /**
     * Rebinds every row once the drag ends so all rows redraw from the list as it stands after the
     * moves.
     */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    /**
     * Click and long-press events carry absolute adapter positions, so a receiver has to map them
     * with getChatEmoticonListPosition before it indexes the list.
     */
    static public class EmoticonGroupViewHolder extends AbstractDraggableItemViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RelativeLayout container;
        SquareDraweeView groupIcon;
        TextView groupName;
        ImageView animatedIcon;

        ImageView deleteIcon;
        ImageView draggerIcon;
        ImageView detailIcon;
        ChatEmoticonDownloaderView downloaderView;

        private EmoticonGroupListener listener;
        public EmoticonGroupViewHolder(@NonNull View view, EmoticonGroupListener listener) {
            super(view);
            Log.d(logTag, "EmoticonGroupViewHolder init()");
            this.listener = listener;
            container = view.findViewById(R.id.listitem_chat_emoticon__container);
            container.setOnClickListener(this);
            container.setOnLongClickListener(this);

            groupIcon = view.findViewById(R.id.chat_emoticon_group_icon);
            groupName = view.findViewById(R.id.chat_emoticon_group_name);
            animatedIcon = view.findViewById(R.id.chat_emoticon_is_animated);

            detailIcon = view.findViewById(R.id.chat_emoticon_go_detail);
            deleteIcon = view.findViewById(R.id.chat_emoticon_group_delete);
            draggerIcon = view.findViewById(R.id.chat_emoticon_dragger);
            detailIcon.setOnClickListener(this);
            downloaderView = view.findViewById(R.id.chat_emoticon_downloader);
            downloaderView.setOnClickListener(this);
            deleteIcon.setOnClickListener(this);
        }

        /**
         * Every branch sets the visibility of all the control views, because a recycled holder can
         * still carry the visibility of another row state.
         */
        public void bind(ChatEmoticonGroup data, boolean inEditorMode) {
            groupIcon.setUri(Uri.parse(data.iconUrl));
            groupName.setText(data.name);
            animatedIcon.setVisibility(data.isAnimated() ? View.VISIBLE : View.GONE);
            if (data.groupIndex > 0) {
                // 使用中的表情
                if (inEditorMode) {
                    downloaderView.setVisibility(View.GONE);
                    detailIcon.setVisibility(View.GONE);
                    // 编辑模式
                    if (AppUtils.isKnownType(data.id)) {
                        // INVISIBLE keeps the icon's space, unlike GONE, so rows for these ids
                        // stay aligned with rows that can be deleted.
                        deleteIcon.setVisibility(View.INVISIBLE);
                    } else {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                    draggerIcon.setVisibility(View.VISIBLE);
                } else {
                    // 非编辑模式
                    downloaderView.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.GONE);
                    detailIcon.setVisibility(View.VISIBLE);
                    draggerIcon.setVisibility(View.GONE);
                }
            } else {
                // 已删除的表情
                deleteIcon.setVisibility(View.GONE);
                downloaderView.setVisibility(View.VISIBLE);
                detailIcon.setVisibility(View.GONE);
                draggerIcon.setVisibility(View.GONE);
                // For deleted groups, extraFlag is the download progress: 0 means not started, 100
                // means done, and other values are shown as progress.
                int downloadProcess = data.extraFlag;
                if (downloadProcess == 0) {
                    downloaderView.showToDownload();
                } else if (downloadProcess == 100) {
                    downloaderView.showDownloaded();
                } else {
                    downloaderView.showDownloading(downloadProcess);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.listitem_chat_emoticon__container) {
                listener.onItemClick(this.getAbsoluteAdapterPosition());
            } else if (view.getId() == R.id.chat_emoticon_downloader) {
                listener.onDownloadClick(this.getAbsoluteAdapterPosition());
            } else if (view.getId() == R.id.chat_emoticon_group_delete) {
                listener.onItemDelete(this.getAbsoluteAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (view.getId() == R.id.listitem_chat_emoticon__container) {
                // Returning true consumes the long press, so no click follows it.
                listener.onItemLongClick(getAbsoluteAdapterPosition());
                return true;
            }
            return false;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView; //using:使用的表情，del:已删除的表情

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root view of the header layout is itself the TextView, hence the cast.
            textView = (TextView) itemView;
        }

        public void bindHeader(boolean headerIsUsing) {
            if (headerIsUsing) {
                textView.setText(R.string.chat_emoticon_is_using);
            } else {
                textView.setText(R.string.chat_emoticon_is_del);
            }
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Every callback gets an adapter position except onItemMove, which receives list indexes that
     * are already mapped.
     */
    public interface EmoticonGroupListener {
        void onItemClick(int position);
        void onDownloadClick(int position);
        void onItemMove(int fromPosition, int toPosition);
        void onItemLongClick(int position);
        void onItemDelete(int position);

    }

    /**
     * Call this before rows are created: each group view holder copies the listener when
     * onCreateViewHolder builds it.
     */
    public void setOnClickShopListItem(EmoticonGroupListener listener) {
        this.listener = listener;
    }
}
