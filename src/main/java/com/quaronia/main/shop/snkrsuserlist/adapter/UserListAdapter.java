/*
 * Binds a list of account entries into RecyclerView rows and forwards taps on a row's authorize
 * button to an OnAuthorClickListener. Each row shows the account id plus either a pass message or
 * an error layout. The list given to the constructor is held by reference and changed in place by
 * the add, replace and remove methods. Each of those methods then calls notifyDataSetChanged, so
 * every row rebinds. The list may be null: getItemCount and onBindViewHolder guard against that,
 * and the list is created when data is first added.
 */
package com.quaronia.main.shop.snkrsuserlist.adapter;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse.ListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontManager;

public class UserListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; may stay null until addDataAndRefersh or removeDataAndRefersh
     * creates an empty ArrayList.
     */
    private List<ListBean> data;
    private OnAuthorClickListener authorClickListener;

    public void setOnAuthorClickListener(OnAuthorClickListener authorClickListener) {
        this.authorClickListener = authorClickListener;
    }

    public UserListAdapter(List<ListBean> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Application application = NiceApplication.getApplication();
        // Inflated from the application-wide context; passing parent with attachToRoot false gives
        // the row the parent's layout params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(application).inflate(R.layout.item_snkrs_user_list, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when the list is null or shorter than position, so the recycled
        // holder keeps whatever it last displayed.
        if (data != null && data.size() > position) {

            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;

            ListBean listBean = data.get(position);
            if (listBean != null) {
                String account = listBean.getAccount();
                String status = listBean.getStatus();
                UserListResponse.ListBean.ButtonBean buttonBean = listBean.getButton();
                String statusText = listBean.getSubText();

                // The typeface is looked up on every bind; if getTypeface returns null, the id
                // keeps the layout's default typeface.
                Typeface type = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
                if (type != null) {
                    accountViewHolder.idText.setTypeface(type);
                }
                accountViewHolder.idText.setText(account);

                //状态为pass时只显示通过文案
                if (!TextUtils.isEmpty(status) && "pass".equalsIgnoreCase(status)) {
                    // Both visibilities are set in each branch because holders are recycled, so a
                    // row that last showed pass must be reset when it shows an error. Matching
                    // ignores case, so "PASS" also takes this branch.
                    accountViewHolder.errorLayout.setVisibility(View.GONE);
                    accountViewHolder.passText.setVisibility(View.VISIBLE);
                    accountViewHolder.passText.setText(statusText);
                } else {
                    //其他状态显示异常布局
                    accountViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    accountViewHolder.passText.setVisibility(View.GONE);
                    accountViewHolder.statusText.setText(statusText);
                }

                if (buttonBean != null) {
                    // The lambda captures this bind's position and listBean. The else branch
                    // clears the listener so a recycled holder does not keep a previous row's
                    // handler.
                    accountViewHolder.authorizeButton.setOnClickListener(v -> handleAuthorClick(buttonBean, position, listBean, v));
                } else {
                    accountViewHolder.authorizeButton.setOnClickListener(null);
                }
            }

        }
    }

    /**
     * buttonBean was already checked before the listener was attached, so in practice this reaches
     * authorClick whenever a listener is set at click time.
     */
    private void handleAuthorClick(UserListResponse.ListBean.ButtonBean buttonBean, int position, ListBean listBean, View v) {
        if (buttonBean != null) {
            if (authorClickListener != null) {
                authorClickListener.authorClick(position, listBean);
            }
        }

    }


    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * Appends datas to the current list, creating the list if it is null, then rebinds everything;
     * datas must not be null because addAll is called on it.
     */
    public void addDataAndRefersh(List<ListBean> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content with datas (clear, then addAll), so passing an empty list empties
     * the adapter.
     */
    public void removeDataAndRefersh(List<ListBean> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller that modifies it must notify the adapter itself.
     */
    public List<ListBean> getData() {
        return data;
    }

    /**
     * Removes the first element equal to listBean by equals(). The refresh still runs when the
     * list is non-empty but does not contain it.
     */
    public void removeAndRefersh(ListBean listBean) {

        if (data == null) {
            return;
        }

        if (data.size() > 0) {
            if (data.contains(listBean)) {
                data.remove(listBean);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by position when index is below the size; an index at or past the end does nothing
     * and sends no refresh.
     */
    public void removeAndRefersh(int index) {
        if (data != null) {
            if (data.size() > index) {
                data.remove(index);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches the row's views once per holder so that binding does not repeat findViewById.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        RelativeLayout authorizeButton;
        ImageView noteIcon;
        TextView statusText;
        LinearLayout errorLayout;
        TextView passText;

        public AccountViewHolder(View itemView) {
            super(itemView);
            idText = ((TextView) itemView.findViewById(R.id.snkrs_user_id));
            authorizeButton = ((RelativeLayout) itemView.findViewById(R.id.snkrs_bt_authorize));
            noteIcon = ((ImageView) itemView.findViewById(R.id.snkrs_iv_note));
            statusText = ((TextView) itemView.findViewById(R.id.snkrs_user_status));
            errorLayout = ((LinearLayout) itemView.findViewById(R.id.snkrs_tv_userlist_error));
            passText = ((TextView) itemView.findViewById(R.id.snkrs_tv_userlist_pass));
        }

    }

    /**
     * Receives the adapter position and the entry of the row whose authorize button was tapped.
     */
    public interface OnAuthorClickListener {
        void authorClick(int position, ListBean listBean);
    }

}
