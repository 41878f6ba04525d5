/*
 * Shows registration or winning records as rows, each with an optional coloured status badge, an
 * account name and a size. upDataAndRefersh supplies the data: it replaces the list and redraws
 * every row, and until it is called getItemCount reports zero. Each bind first builds or hides the
 * badge from the entry's IconBean, then fills the account and size. It then measures the
 * container, badge and account at their natural sizes. When the container is wider than the badge
 * plus the account, the badge is fixed at its own width and the account gets the rest of the
 * container width.
 */
package com.quaronia.main.shop.snkrslotterydetails.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrslotterydetails.bean.ListBean;

import java.util.List;

import com.quaronia.main.utils.ColorUtils;
import unnamed.DisplayUtils;
import unnamed.FontManager;

/**
 * 报名列表与中签列表
 */
public class RegisterAndWinAdapter extends RecyclerView.Adapter<RegisterAndWinAdapter.RegisterWinHolder> {

    /**
     * Null until upDataAndRefersh is first called.
     */
    private List<ListBean> beans;

    @Override
    public RegisterWinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_dialog_lott_detail, parent, false);
        RegisterWinHolder registerWinHolder = new RegisterWinHolder(view);

        return registerWinHolder;
    }

    @Override
    public void onBindViewHolder(RegisterWinHolder holder, int position) {
        ListBean listBeanX = beans.get(position);
        if (listBeanX != null) {
            ListBean.IconBean icon = listBeanX.getIcon();
            // The badge is shown only when an icon exists and its text is non-empty. Every other
            // case sets it to GONE, so a recycled row does not keep an earlier badge.
            if (icon != null) {
                String bgColor = icon.getBgColor();
                String text = icon.getText();
                String textColor = icon.getTextColor();
                if (!TextUtils.isEmpty(text)){
                    // Rounded rectangle with 4dp corners, converted to pixels for the current
                    // screen.
                    GradientDrawable gradientDrawable=new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius( DisplayUtils.dp2px(4.0F));
                    // A '#' is prepended to both colours, so they are read as bare hex digits; for
                    // example, bgColor "FF0000" is parsed as "#FF0000".
                    gradientDrawable.setColor(ColorUtils.parseColorOrBlack("#"+bgColor));
                    holder.stateView.setBackground(gradientDrawable);
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.stateView.setText(text);
                    holder.stateView.setTextColor(ColorUtils.parseColorOrBlack("#"+textColor));
                }else {
                    holder.stateView.setVisibility(View.GONE);
                }
            }else {
                holder.stateView.setVisibility(View.GONE);
            }

            Typeface load = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
            if (load != null) {
                holder.accountView.setTypeface(load);
            }

            // The account is set before measuring, so the measured width reflects this entry's
            // text.
            holder.accountView.setText((listBeanX.getAccount()));
            holder.sizeView.setText(listBeanX.getSize());
            // measure(0,0) passes a 0 MeasureSpec, which means UNSPECIFIED mode with size 0. Each
            // view therefore reports the width its content wants, not its laid-out width.
            holder.container.measure(0,0);
            holder.stateView.measure(0,0);
            holder.accountView.measure(0,0);
            int titleWidth = holder.container.getMeasuredWidth();
            int markWidth = holder.stateView.getMeasuredWidth();
            int nickNameWidth  = holder.accountView.getMeasuredWidth();
            // Example: container 300px, badge 60px, account 180px. Since 300 > 240, the badge is
            // fixed at 60 and the account gets 300 - 60 = 240. If the sum reaches 300 or more,
            // both views keep the layout params they already had, including ones set by an earlier
            // bind of this row.
            if (titleWidth > (markWidth + nickNameWidth)){
                LinearLayout.LayoutParams markLayoutParams = new LinearLayout.LayoutParams(markWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.stateView.setLayoutParams(markLayoutParams);


                LinearLayout.LayoutParams nickLayoutParams = new LinearLayout.LayoutParams(titleWidth - markWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.accountView.setLayoutParams(nickLayoutParams);
            }
        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class RegisterWinHolder extends RecyclerView.ViewHolder {

        public TextView stateView;
        public TextView accountView;
        public TextView sizeView;
        public LinearLayout container;


        public RegisterWinHolder(View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.snkrs_dialog_account_id);
            stateView = itemView.findViewById(R.id.item_win_state);
            sizeView = itemView.findViewById(R.id.snkrs_reigster_dialog_size);
            // Only this view's measured width is used, as the total that is split between the
            // badge and the account.
            container = itemView.findViewById(R.id.ll);

        }
    }

    /**
     * 更新数据并刷新
     */
    public void upDataAndRefersh(List<ListBean> listBeans) {
        // The list is kept by reference, not copied, and passing null empties the adapter.
        // notifyDataSetChanged makes RecyclerView rebind every row.
        this.beans = listBeans;
        notifyDataSetChanged();
    }
}
