/*
 * Shows register entries as rows in a RecyclerView, each row with an account text and a size text.
 * The list starts absent, so the adapter reports zero rows until upDateAndRefersh hands it a list
 * and triggers a full rebind. After that, onBindViewHolder reads the entry at each position from
 * that list. A listener of type OnCheckClickListener can be stored and read back through the
 * getter and setter.
 */
package com.quaronia.main.shop.snkrsregister.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse;

import java.util.List;

public class RegisterDialogAdapter extends RecyclerView.Adapter<RegisterDialogAdapter.ViewHolder> {
        /**
         * Null until the first non-null update; getItemCount and onBindViewHolder both treat null
         * as no rows.
         */
        private List<RegisterDialogResponse.AccountInfoBean.RegisterBean> registerBeans;
        private OnCheckClickListener oncheckClickListener;

        public RegisterDialogAdapter() {
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates from the application context rather than the parent's, and passes false so
            // the RecyclerView itself attaches the row.
            LayoutInflater inflater = LayoutInflater.from(NiceApplication.getApplication());
            View view = inflater.inflate(R.layout.item_snkrs_dialog_register, viewGroup, false);
            return new RegisterDialogAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (registerBeans != null) {
                RegisterDialogResponse.AccountInfoBean.RegisterBean registerBean = registerBeans.get(position);
                // A null entry leaves the recycled row showing whatever texts it was last bound
                // with.
                if (registerBean != null) {
                    holder.accountIdView.setText(registerBean.getAccount());
                    holder.sizeView.setText(registerBean.getSize());
                }
            }
        }

        @Override
        public int getItemCount() {
            return registerBeans == null ? 0 : registerBeans.size();
        }

        public void upDateAndRefersh(List<RegisterDialogResponse.AccountInfoBean.RegisterBean> registerBeans) {
            // A null list is ignored and the old rows stay; an empty list replaces them and clears
            // the view. The caller's list object is kept as is, not copied.
            if (registerBeans == null) {
                return;
            }
            this.registerBeans = registerBeans;
            notifyDataSetChanged();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView accountIdView;
            public TextView sizeView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.accountIdView = (TextView) itemView.findViewById(R.id.snkrs_dialog_account_id);
                this.sizeView = (TextView) itemView.findViewById(R.id.snkrs_reigster_dialog_size);
            }
        }


        public RegisterDialogAdapter.OnCheckClickListener getOncheckClickListener() {
            return oncheckClickListener;
        }

        public void setOncheckClickListener(RegisterDialogAdapter.OnCheckClickListener oncheckClickListener) {
            this.oncheckClickListener = oncheckClickListener;
        }

        public interface OnCheckClickListener {
        }


}
