/*
 * A vertical panel with a list of ItemKey rows shown through LeastSortAdapter, plus a
 * translate_view area whose tap goes to an OnClickOutSideListener. The generated LeastSortView_
 * binds the two views and then calls setupViews, which creates the backing list and the adapter.
 * setThirdChannels, notifyDataChanged and setOnItemSortClickListener therefore need setupViews to
 * have run first, or they fail on a null field. The adapter holds the same list object, so
 * setThirdChannels changes its contents in place, and the rows change only after
 * notifyDataChanged.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.ItemKey;
import com.quaronia.main.shop.search.LeastSortAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.popwindow_sort)
public class LeastSortView extends LinearLayout {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.translate_view)
    View translateView;

    private LeastSortAdapter adapter;
    /**
     * Created once in setupViews and handed to the adapter; it is never replaced, so the adapter
     * and this view always share it.
     */
    private List<ItemKey> thirdChannels;

    private OnClickOutSideListener outsideClickListener;

    public LeastSortView(Context context) {
        super(context);
    }

    @AfterViews
    protected void setupViews() {
        setOrientation(LinearLayout.VERTICAL);
        thirdChannels = new ArrayList<>();
        adapter = new LeastSortAdapter(thirdChannels);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        translateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, taps on this area are ignored.
                if (outsideClickListener != null) {
                    outsideClickListener.onClickOutside();
                }
            }
        });
    }

    /**
     * Replaces the entries in place without refreshing the rows; call notifyDataChanged
     * afterwards. A null argument throws from addAll after the old entries are already cleared.
     */
    public void setThirdChannels(List<ItemKey> thirdChannels) {
        this.thirdChannels.clear();
        this.thirdChannels.addAll(thirdChannels);
    }

    public LeastSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeastSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setOnClickOutSideViewListener(OnClickOutSideListener listener) {
        this.outsideClickListener = listener;
    }

    /**
     * Forwards to the adapter, so it works only after setupViews has created it.
     */
    public void setOnItemSortClickListener(LeastSortAdapter.OnSortClickListener listener) {
        adapter.setOnItemSortClickListener(listener);
    }

    /* Called when the area outside the list is tapped */
    public interface OnClickOutSideListener {
        void onClickOutside();
    }
}
