/*
 * Renders one paper plane inbox row from a PaperPlane.PaperPlaneEntity and opens its detail
 * screen. The generated subclass inflates the layout, fills the view fields and wires the click
 * listeners; after that, setData (or bindData) writes the entity's price line, sender details,
 * badge and read/unread styling into those views. The text chosen for the price and subtitle
 * depends on whether the device language contains "zh". setData keeps the entity so that
 * openDetail can later hand the same object to the detail screen.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.activity.PaperPlaneDetailActivity_;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.main.discovery.views.DiscoverBaseViewItem;
import com.quaronia.common.image.RemoteDraweeView;

import java.math.BigDecimal;

import unnamed.HandlerUtils;
import unnamed.ItemViewBinder;
import unnamed.OpenPaperPlaneTask;

public class PaperPlaneInboxItemView extends DiscoverBaseViewItem implements ItemViewBinder.Bindable {

    private static final String TAG = PaperPlaneInboxItemView.class.getSimpleName();

    RelativeLayout containerLayout;
    protected TextView actionView;
    protected TextView subtitleView;
    protected TextView locationView;
    protected RemoteDraweeView thumbView;
    protected RemoteDraweeView avatarView;
    protected TextView priceView;
    protected ImageView badgeView;

    /**
     * Set on each setData call and read by openDetail; it stays null until the first bind.
     */
    private PaperPlane.PaperPlaneEntity entity;

    /**
     * Gives the row horizontal padding from a dimension resource and no vertical padding; the
     * child views are added later by the generated subclass.
     */
    public PaperPlaneInboxItemView(Context context) {
        super(context);
        int padding = (int) getResources().getDimension(R.dimen.paper_plane_inbox_item_view_padding);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void setData(Object item) {
        // The item must be a PaperPlane.PaperPlaneEntity, otherwise this cast throws
        // ClassCastException; senderInfo is then read without a null check, so it must be present.
        this.entity = (PaperPlane.PaperPlaneEntity) item;

        String language = getResources().getConfiguration().locale.getLanguage();
        StringBuilder sb = new StringBuilder();
        sb.append(language).append("........");
        // Both branches pick the price text the same way: info if it is non-empty, else a value
        // derived from distance if distance is positive, else the view is hidden with INVISIBLE so
        // it keeps its space.
        if (language.contains("zh")) {
            if (!TextUtils.isEmpty(this.entity.info)) {
                this.priceView.setVisibility(View.VISIBLE);
                this.priceView.setText(this.entity.info);
            } else if (this.entity.distance > 0) {
                this.priceView.setVisibility(View.VISIBLE);
                // centsToYuan divides by 1000 to two decimals, so distance 1234 gives 1.23 and is
                // shown with the unit string; distance 50 gives 0.05, which is not above 0.1, so a
                // fixed string is shown instead.
                double price = centsToYuan(this.entity.distance);
                this.priceView.setText(weakContext.get().getString(R.string.paper_plane_inbox_item_view_string_5) + (
                        ((price > 0.1) ? (String.valueOf(price) + weakContext.get().getString(R.string.paper_plane_inbox_item_view_string_6)) : weakContext.get()
                                .getString(R.string.paper_plane_inbox_item_view_string_3))));
            } else {
                this.priceView.setVisibility(View.INVISIBLE);
            }

            // A non-empty location is joined to the gender label with a full-width comma; an empty
            // one adds nothing.
            String location = TextUtils.isEmpty(this.entity.location) ? "" : "，" + this.entity.location;
            this.locationView.setText(genderLabel(this.entity.senderInfo.gender) + location);
            this.subtitleView.setText(weakContext.get().getString(R.string.paper_plane_inbox_item_view_string) + this.entity.senderInfo.name +
                    weakContext.get().getString(R.string.paper_plane_inbox_item_view_string_2));
        } else {
            if (!TextUtils.isEmpty(this.entity.info)) {
                this.priceView.setVisibility(View.VISIBLE);
                this.priceView.setText(this.entity.info);
            } else if (this.entity.distance > 0) {
                this.priceView.setVisibility(View.VISIBLE);
                double price = centsToYuan(this.entity.distance);
                // Values at or below 0.1 are shown as the literal "0.1": distance 50 gives 0.05,
                // which displays as "0.1" followed by the unit string.
                this.priceView.setText((price > 0.1 ? price : "0.1") + weakContext.get().getString(R.string.paper_plane_inbox_item_view_string_4));
            } else {
                this.priceView.setVisibility(View.INVISIBLE);
            }

            String location = TextUtils.isEmpty(this.entity.location) ? "" : "，" + this.entity.location;
            this.locationView.setText(genderLabel(this.entity.senderInfo.gender) + location);
            this.subtitleView.setText(weakContext.get().getString(R.string.paper_plane_inbox_item_view_string) + this.entity.senderInfo.name);
        }

        this.avatarView.setUri(Uri.parse(this.entity.senderInfo.avatar));

        // The badge is shown only for the exact string "yes"; any other value, including null,
        // removes it with GONE.
        if ("yes".equals(entity.senderInfo.verified)) {
            this.badgeView.setVisibility(View.VISIBLE);
        } else {
            this.badgeView.setVisibility(View.GONE);
        }

        // An entity that is not visible gets a drawable background, and its thumbnail is hidden
        // but keeps its space; only visible entities load the picUrl image.
        if (this.entity.visible == false) {
            this.containerLayout.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.paper_plane_inbox_item_view_drawable_2));
            this.thumbView.setVisibility(View.INVISIBLE);
            // The action text is only restyled while the weakly held context is still alive.
            if (weakContext.get() != null) {
                this.actionView.setTextColor(weakContext.get().getResources().getColor(R.color.trend_goods_user_action_view_color));
                this.actionView.setBackgroundDrawable(weakContext.get().getResources().getDrawable(R.drawable.paper_plane_inbox_item_view_drawable));
                this.actionView.setText(weakContext.get().getString(R.string.paper_plane_inbox_item_view_string_7));
            }
        } else {
            this.containerLayout.setBackgroundColor(Color.WHITE);
            this.thumbView.setVisibility(View.VISIBLE);
            this.thumbView.setUri(Uri.parse(this.entity.picUrl));
            if (weakContext.get() != null) {
                this.actionView.setTextColor(weakContext.get().getResources().getColor(R.color.trend_goods_user_action_view_color_2));
                this.actionView.setBackgroundColor(weakContext.get().getResources().getColor(R.color.paper_plane_inbox_item_view_color));
                this.actionView.setText(weakContext.get().getString(R.string.paper_plane_inbox_item_view_string_7));
            }
        }
    }

    @Override
    public final void bindData(Object item) {
        // ItemViewBinder.Bindable entry point; it does the same work as setData.
        setData(item);
    }

    /**
     * Divides with BigDecimal on the decimal string, rounding half-up to two places, for example
     * 1235 / 1000 = 1.235, which becomes 1.24; the result is then parsed back into a double.
     */
    private static double centsToYuan(int cent) {
        BigDecimal big1000 = new BigDecimal("1000");
        BigDecimal bigCent = new BigDecimal(String.valueOf(cent));
        BigDecimal result = bigCent.divide(big1000, 2, BigDecimal.ROUND_HALF_UP);
        return Double.valueOf(result.toString());
    }

    /**
     * Any label other than "male" or "female", including null, keeps the default string resource.
     */
    private String genderLabel(String label) {
        String secret = getContext().getResources().getString(R.string.paper_plane_inbox_item_view_secret_3);
        if ("male".equals(label)) {
            secret = getContext().getResources().getString(R.string.paper_plane_inbox_item_view_secret_2);
        } else if ("female".equals(label)) {
            secret = getContext().getResources().getString(R.string.paper_plane_inbox_item_view_secret);
        }
        return secret;
    }

    /**
     * Does nothing unless the context is a PaperPlaneActivity; otherwise it posts an
     * OpenPaperPlaneTask for the entity and starts the detail activity with that same entity.
     */
    public final void openDetail() {
        // 进入纸飞机详情
        if (weakContext.get() instanceof PaperPlaneActivity) {
            final PaperPlaneActivity activity = (PaperPlaneActivity) weakContext.get();
            final PaperPlane.PaperPlaneEntity message = this.entity;
            HandlerUtils.post(new OpenPaperPlaneTask(activity, message));
            activity.startActivity(PaperPlaneDetailActivity_.newIntentBuilder(activity).paperPlane(message).get());
        }
    }

}
