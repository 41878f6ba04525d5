/*
 * Lists unregistered accounts in a dialog, one row each, showing the account with the selected
 * state taken from the bean. Tapping a row hands its check image and bean to the listener; the
 * adapter itself never changes the selection, so the caller must update the bean and refresh.
 */
package com.quaronia.main.shop.snkrsregister.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse;

import java.util.List;

public class UnRegisterDialogAdapter extends RecyclerView.Adapter<UnRegisterDialogAdapter.AccountViewHolder> {

    /**
     * Holds the list passed to upDateAndRefersh, not a copy; it is null until that first call.
     */
    private List<RegisterDialogResponse.AccountInfoBean.UnregisterBean> unregisterList;
    private OnCheckClickListener checkClickListener;
    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_snkrs_dialog_unregister, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, int position) {
        if (unregisterList == null) {
            return;
        }

        final RegisterDialogResponse.AccountInfoBean.UnregisterBean bean = unregisterList.get(position);
        // A null bean binds nothing, so a recycled row keeps its previous text, state and click
        // listener.
        if (bean != null) {
            holder.accountIdText.setText(bean.getAccount());
            holder.checkImage.setSelected(bean.isSelected());
            Typeface mTypeface = unnamed.FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
            if (mTypeface != null)
                holder.accountIdText.setTypeface(mTypeface);
            // The listener is replaced on each bind so that it captures this row's bean and
            // holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkClickListener != null){
                        checkClickListener.onCheckClick(holder.checkImage,bean);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return unregisterList == null ? 0 : unregisterList.size();
    }



    static class AccountViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout checkLayout;
        public ImageView checkImage;
        public TextView accountIdText;

        public AccountViewHolder(View view) {
            super(view);
            accountIdText = (TextView) view.findViewById(R.id.snkrs_dialog_account_id);
            checkImage = (ImageView) view.findViewById(R.id.snkrs_iv_check);
            checkLayout =  view.findViewById(R.id.snkrs_rl_check);
        }
    }

    /**
     * A null list is ignored. Otherwise the current list reference is replaced and every row is
     * redrawn.
     */
    public void upDateAndRefersh(List<RegisterDialogResponse.AccountInfoBean.UnregisterBean> list) {
        if (list == null) {
            return;
        }
        this.unregisterList = list;
        notifyDataSetChanged();
    }

    public OnCheckClickListener getOncheckClickListener() {
        return checkClickListener;
    }

    public void setOncheckClickListener(OnCheckClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    /**
     * Receives the tapped check view along with the bean, so the caller can change the bean's
     * selection and update the view.
     */
    public interface OnCheckClickListener{
        void onCheckClick(ImageView checkView,RegisterDialogResponse.AccountInfoBean.UnregisterBean accountBean);
    }
}
