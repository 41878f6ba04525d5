/*
 * Shows a category's stickers in a grid built in onCreateView. setItems replaces the presenter's
 * own list and refreshes the adapter, which draws one square picture cell per item. A tap looks up
 * the item by its position in that same list, so the grid and the click handler always agree on
 * what each cell holds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.helpers.events.HandleClickStickerEvent;
import com.quaronia.main.photoeditor.data.model.StickerItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a StickerCategoryDetailFragment: a grid of the category's stickers. Tapping one posts a
 * sticky HandleClickStickerEvent, which StickerCategoryActivity answers with the sticker dialog.
 */
public class StickerCategoryPresenter extends BasePresenter {

    /**
     * Used both as the grid's column count and as the divisor for the cell size, which keeps cells
     * square and four to a row.
     */
    private static final int COLUMNS = 4;

    /**
     * Owned by the presenter. The adapter counts and indexes this list, and the click handler
     * indexes it too, so it changes only through setItems.
     */
    private final List<StickerItem> items = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public StickerItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RemoteDraweeView view = (RemoteDraweeView) convertView;
            if (view == null) {
                view = new RemoteDraweeView(parent.getContext());
                // Before the grid is laid out its width is 0, so size is 0 and the cell falls back
                // to WRAP_CONTENT. For example, a width of 1080 gives 270-pixel cells.
                int size = parent.getWidth() / COLUMNS;
                view.setLayoutParams(new AbsListView.LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT,
                        size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            StickerItem item = getItem(position);
            // A sticker without a picture address gets no setUri call.
            if (item.sticker != null && item.sticker.picUrl != null) {
                view.setUri(item.sticker.picUrl);
            }
            return view;
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StickerItem item = items.get(position);
                if (item.sticker != null) {
                    EventBus.getDefault().postSticky(new HandleClickStickerEvent(item.sticker));
                }
            }
        });
        return gridView;
    }

    /**
     * A null argument leaves the grid empty. The references are copied into the own list, so later
     * changes to the caller's list do not show until the next call.
     */
    public void setItems(List<StickerItem> stickerItems) {
        items.clear();
        if (stickerItems != null) {
            items.addAll(stickerItems);
        }
        adapter.notifyDataSetChanged();
    }
}
