/*
 * A bottom dialog that lists user types and reports the chosen one. initViews fills a vertical
 * RecyclerView with the datas argument. Tapping a row hands that entry to the SelectListener and
 * dismisses the dialog, and the cancel button only dismisses it. When a listener is set, every
 * dismissal, by selection or by cancel, ends in the listener's onDismiss.
 */
package com.quaronia.main.shop.ownrank;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.OwnRankData;
import com.quaronia.main.views.ViewWrapper;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_own_rank_filter)
public class OwnRankFilterFragment extends AbsBottomDialog {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @FragmentArg
    ArrayList<OwnRankData.UserType> datas;

    /**
     * Set by the caller through setOnSelectListener; when it is absent, row taps do nothing and
     * dismissals report to no one.
     */
    private SelectListener listener;

    public interface SelectListener {
        void onSelect(OwnRankData.UserType type);
        void onDismiss();
    }

    @Override
    public String getDialogTag() {
        return "own_rank_filter_dialog";
    }

    @AfterViews
    protected void initViews() {
        // An anonymous adapter, so that row clicks can reach this fragment's listener and datas.
        RecyclerViewAdapterBase<OwnRankData.UserType, OwnRankSelectItemView> adapter
                = new RecyclerViewAdapterBase<OwnRankData.UserType, com.quaronia.main.shop.ownrank.OwnRankSelectItemView>() {
            @Override
            protected OwnRankSelectItemView onCreateItemView(ViewGroup parent, int viewType) {
                return OwnRankSelectItemView_.build(parent.getContext());
            }

            @Override
            public void onBindViewHolder(ViewWrapper<OwnRankData.UserType, com.quaronia.main.shop.ownrank.OwnRankSelectItemView> holder, int position) {
                super.onBindViewHolder(holder, position);
                // The position captured at bind time indexes datas, the same list appended to the
                // adapter below, so row n selects entry n.
                holder.itemView.setOnClickListener(view -> selectItem(position,view));
            }

            private void selectItem(int position, View view) {
                if (listener != null) {
                    // onSelect runs before the dismissal, so the caller has the new type before
                    // its onDismiss callback.
                    listener.onSelect(datas.get(position));
                    dismissAllowingStateLoss();
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.append(datas);

    }

    @Override
    public float getDimAmount() {
        return -1f;
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Closes without selecting; onDismiss still notifies the listener.
     */
    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }
}
