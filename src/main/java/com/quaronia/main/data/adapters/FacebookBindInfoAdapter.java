/*
 * Drives a RecyclerView whose first row is a header with the Facebook user name and an unbind
 * control, followed by one radio row per fan page. Adapter position 0 is the header and position n
 * shows fanPages.get(n - 1), so every index passed between the adapter and the list shifts by one.
 * Checked state lives in the choice state kept by FacebookChoiceCapableAdapter: fan page rows read
 * it when bound and write it when toggled. addFanPageList re-checks the page whose id matches the
 * stored share-to preference, and clicks and checks leave through the two listener interfaces.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.main.R;

import java.util.List;

import unnamed.DefaultSingleChoiceState;
import unnamed.FanPageInfo;

public class FacebookBindInfoAdapter extends FacebookChoiceCapableAdapter<RecyclerView.ViewHolder>  {
    Context context;
    OnUnbindClickListener unbindListener;
    OnFanPageCheckedListener fanPageListener;
    /**
     * The caller's list is kept as is and addFanPageList appends to it, so it must accept addAll.
     */
    List<FanPageInfo> fanPages;
    Account account;
    String facebookUid;

    public FacebookBindInfoAdapter(Context context, RecyclerView recyclerView, String facebookUid, Account account,
                                   List<FanPageInfo> fanPages,
                                   OnUnbindClickListener unbindListener,
                                   OnFanPageCheckedListener fanPageListener) {
        super(recyclerView, new DefaultSingleChoiceState());

        this.context = context;
        this.unbindListener = unbindListener;
        this.fanPageListener = fanPageListener;
        this.fanPages = fanPages;
        this.account = account;
        this.facebookUid = facebookUid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types follow getItemViewType: 0 is the header and 1 is a fan page row.
        switch (viewType) {
            case 0:
                View headerRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.listheader_fb_bind_info, parent, false);
                return new HeaderViewHolder(headerRow, unbindListener);
            case 1:
                View fanpageRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_fb_fan_page, parent, false);
                return new FanPageViewHolder(fanpageRow, this, fanPageListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // isMainAccount is passed as the unbind-disabled flag, so the value "yes" hides
                // the unbind button.
                headerViewHolder.bind(facebookUid, account.isMainAccount);
                break;
            case 1:
                FanPageViewHolder fanPageViewHolder = (FanPageViewHolder)holder;
                // Example: adapter position 3 shows fanPages.get(2).
                fanPageViewHolder.bind(fanPages.get(position - 1));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return fanPages.size() + 1;
    }

    public void addFanPageList(List<FanPageInfo> list) {
        if (list.size() > 0) {
            this.fanPages.addAll(list);
        }
        // The range starts after the header: with 2 existing pages and 3 added, size becomes 5 and
        // the insert covers positions 3 to 5. With an empty list the count is 0.
        notifyItemRangeInserted(fanPages.size() - list.size() + 1, list.size());
        // Scans every page, not only the new ones; list index i is adapter position i + 1.
        for (int i = 0; i < fanPages.size(); i++) {
            if (fanPages.get(i).id.equals(unnamed.PreferenceUtils.get("facebook_share_to_id"))) {
                // In single-choice mode this first unchecks the previously checked row if it is on
                // screen.
                setItemChecked(i + 1, true);
                notifyItemChanged(i + 1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    public interface OnFanPageCheckedListener {
        /**
         * position is an index into the fan page list, not an adapter position.
         */
        void onFanPageChecked(int position);
    }

    public interface OnUnbindClickListener {
        void onUnbindClick();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView userNameView;
        public TextView tipView;
        public Button unbindButton;

        public OnUnbindClickListener unbindListener;

        public HeaderViewHolder(View itemView, OnUnbindClickListener listener) {
            super(itemView);
            this.unbindListener = listener;
            this.userNameView = (TextView)itemView.findViewById(R.id.facebook_user_name);
            this.unbindButton = (Button)itemView.findViewById(R.id.btn_unbind_fb);
            tipView = (TextView) itemView.findViewById(R.id.tip_facebook);
            this.unbindButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the unbind button's id forwards the click.
            if (v.getId() == R.id.btn_unbind_fb)
                this.unbindListener.onUnbindClick();
        }

        public void bind(String userNameStr, String unbindDisabled) {
            this.userNameView.setText(userNameStr);
            // "yes" hides the unbind button and shows the tip instead
            if (unbindDisabled.equals("yes")) {
                unbindButton.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
            } else {
                unbindButton.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A radio row that mirrors and updates the adapter's choice state for its adapter position.
     */
    public static class FanPageViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        private FacebookChoiceCapableAdapter adapter;
        private RadioButton checkBox;
        private OnFanPageCheckedListener checkListener;

        public FanPageViewHolder(View itemView, FacebookChoiceCapableAdapter adapter, OnFanPageCheckedListener listener) {
            super(itemView);
            this.adapter = adapter;
            this.checkListener = listener;
            this.checkBox = (RadioButton)itemView.findViewById(R.id.checkbox_fb_shareto_fan_page);
            this.checkBox.setOnCheckedChangeListener(this);
        }

        public void bind(FanPageInfo info) {
            this.checkBox.setText(info.name);
            // getPosition is the adapter position, which includes the header offset and matches
            // the keys used by the choice state.
            checkBox.setChecked(adapter.isItemChecked(getPosition()));
        }

        public void setChecked(boolean checked){
            // Called by FacebookChoiceCapableAdapter to clear the previously checked row; this
            // also fires onCheckedChanged with false.
            checkBox.setChecked(checked);
        }

        @Override
        public void onCheckedChanged(CompoundButton view, boolean b) {
            // State is stored by adapter position, but the listener gets the list index and is
            // only told about checks, not unchecks.
            adapter.setItemChecked(getPosition(), b);
            if (b) {
                checkListener.onFanPageChecked(getPosition() - 1);
            }
        }
    }

}
