/*
 * A RelativeLayout row in a size-picking list that shows one SizePrice: its size label, a
 * yen-prefixed price, an optional description image or text, a row of small tip tags and an
 * under-list of up to two tips. The layout is inflated, then setupViews styles the row and
 * installs the click handler. bindSizePrice then fills the views and stores the item, which
 * onItemClick reads on every tap. A tap is routed in a fixed priority order: a jump URL, the first
 * jump button, a toast, then a mode-specific path. That path puts the size price into a shared
 * singleton before starting the next screen and logging a purchase event.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.bid.BidDetailActivity_;
import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.buysize.BuySizeJumpHelper;
import com.quaronia.main.shop.buysize.BuySizeType;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.UnderList;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.secondhandlist.SHListActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * BuySizeItemView
 * 购买尺码列表子Item
 *
 */
@EViewGroup(R.layout.view_buy_size_item)
public class BuySizeItemView extends RelativeLayout {
    public static final String TAG = "BuySizeItemView";

    @ViewById(R.id.rdv_desc)
    protected RemoteDraweeView descDraweeView;
    @ViewById(R.id.tv_desc)
    protected DescTextView descText;
    @ViewById(R.id.iv_quick_guide)
    protected ImageView quickGuideIcon;
    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeText;
    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceText;
    @ViewById(R.id.ll_price)
    protected LinearLayout priceLayout;
    @ViewById(R.id.ll_icons)
    protected LinearLayout iconsLayout;
    @ViewById(R.id.iv_expand)
    protected AppCompatImageButton expandButton;
    @ViewById(R.id.view_line)
    protected View lineView;
    @ViewById(R.id.ll_tip_list)
    protected LinearLayout tipListLayout;
    @ViewById(R.id.ll_under_list)
    protected LinearLayout underListLayout;

    /**
     * Set only by the three-argument constructor; the attribute-based constructors leave it null,
     * so setupViews keeps the price area and none of the BID/PRE/BUY branches in onItemClick can
     * match.
     */
    private BuySizeType mode;
    /**
     * The last bound item; bindSizePrice strips its currency signs in place, and the click
     * handlers and navigation helpers read it.
     */
    private SkuBuySize.SizePrice sizePrice;
    private String source;
    /**
     * Read in pixels in setupViews, so bindSizePrice restores it with COMPLEX_UNIT_PX after a
     * special size has switched the label to 12sp.
     */
    private float defaultSizeTextSize;
    private Typeface defaultSizeTypeface;

    /**
     * Vertical padding of the small tip tags; tagPadding below is their horizontal padding, the
     * gap between tags and the padding of both under-list tips.
     */
    private final int tagVerticalPadding = ScreenUtils.dp2px(1);
    private final int tagPadding = ScreenUtils.dp2px(3);
    /**
     * The three values below are sent as pur_type by logPurchaseEvent, one per purchase mode.
     */
    private final String bidMode = "bid";
    private final String preMode = "pre";
    private final String immediateMode = "Immediate";

    /**
     * Marks a nested second-level row: it changes the background colour and stops bindSizePrice
     * from showing the expand button.
     */
    private boolean isChild = false;

    public BuySizeItemView(Context context, BuySizeType mode, String source) {
        super(context);
        this.mode = mode;
        this.source = source;
    }

    public BuySizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuySizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        Typeface typeface =
                ResourcesCompat.getFont(getContext(), R.font.roboto_black);

        sizeText.setTypeface(typeface);
        priceText.setTypeface(typeface);
        // Captured before any bind, so it is the layout's own size for the label, not a size left
        // over from a special item.
        defaultSizeTextSize = sizeText.getTextSize();
        defaultSizeTypeface = typeface;

        this.setMinimumHeight(ScreenUtils.dp2px(80));
        this.setBackgroundResource(R.drawable.background_size_item);

        // The listener reads sizePrice, so bindSizePrice is expected to have run before the row
        // can be tapped.
        this.setOnClickListener(this::onItemClick);

        // Bid rows show only the size, centred across the row, with no price column.
        if (mode == BuySizeType.BID) {
            priceLayout.setVisibility(GONE);
            sizeText.setGravity(Gravity.CENTER);
            sizeText.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The background changes at once, but the expand button only reflects this flag on the next
     * bindSizePrice, so set it before binding.
     */
    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
        updateBackground();
    }

    public void setLineVisibility(boolean visible) {
        if (lineView != null) {
            lineView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void bindSizePrice(SkuBuySize.SizePrice sizePrice) {
        if (sizePrice == null) {
            return;
        }
        // Both the full-width and half-width yen signs are removed so that createPriceText adds
        // exactly one; for example "¥299" is stored as "299" and shown as "¥299". This changes the
        // caller's object.
        if (!TextUtils.isEmpty(sizePrice.price)) {
            sizePrice.price = sizePrice.price.replaceAll("￥", "");
            sizePrice.price = sizePrice.price.replaceAll("¥", "");
        }
        this.sizePrice = sizePrice;

        // Any exception thrown while filling the views is printed, and the row is left partly
        // bound.
        try {
            updateDescription();

            if (sizePrice.isSpecialSize) {
                // Special sizes use a fixed 12sp bold label; every other size goes back to the
                // size and font recorded in setupViews.
                sizeText.setTextSize(12);
                sizeText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                sizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSizeTextSize);
                sizeText.setTypeface(defaultSizeTypeface);
            }
            sizeText.setText(sizePrice.size);
            priceText.setText(sizePrice.price == null ? "" : createPriceText(sizePrice.price));
            // Both are hidden on every bind, so an icon or guide left from a previously bound item
            // never stays visible.
            quickGuideIcon.setVisibility(GONE);
            iconsLayout.setVisibility(GONE);

            // Tips are added before the under-list because addUnderList reads the tip row's
            // visibility to choose its own top margin.
            addTipViews(sizePrice.tipsList);
            addUnderList(sizePrice.underList);

            // 有二级选择且是父子项显示选择下拉按钮
            if (sizePrice.items != null && !sizePrice.items.isEmpty() && !isChild) {
                expandButton.setVisibility(VISIBLE);
                expandButton.setSelected(sizePrice.isSelected());
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so rows with and without
                // sub-items line up.
                expandButton.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加活动图标
     */
    private void addTagIconView(SkuDetail.ActivityIcon tagIcon, int index) {
        // Icons with an image URL become remote images and text-only icons become styled labels;
        // an icon with neither adds nothing.
        if (getContext() == null || tagIcon == null) {
            return;
        }

        if (!TextUtils.isEmpty(tagIcon.icon)) {
            // Icon sizes are halved before the dp conversion; for example a width of 64 gives
            // 32dp.
            int width = ScreenUtils.dp2px(tagIcon.width / 2.0f);
            int height = ScreenUtils.dp2px(tagIcon.height / 2.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Every icon after the first gets a 4dp gap above it in the vertical stack.
            if (index != 0) {
                params.topMargin = ScreenUtils.dp2px(4);
            }

            RemoteDraweeView iconView = new RemoteDraweeView(getContext());
            iconView.setLayoutParams(params);
            iconView.setUri(Uri.parse(tagIcon.icon));
            iconView.setOnClickListener((v) -> onIconClick(tagIcon, v));

            iconsLayout.addView(iconView);
        } else if (!TextUtils.isEmpty(tagIcon.text)) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index != 0) {
                params.topMargin = ScreenUtils.dp2px(4);
            }

            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setText(tagIcon.text);
            textView.setMaxLines(1);
            try {
                // Colours arrive as hex without '#'; a value that cannot be parsed is printed and
                // the label keeps its default colour.
                textView.setTextColor(Color.parseColor("#" + tagIcon.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(ScreenUtils.dp2px(2));

            int hPadding = ScreenUtils.dp2px(3);
            int vPadding = ScreenUtils.dp2px(1.5f);
            // "mini" tags are 8sp with a 0.5dp border and 3dp by 1.5dp padding; all other tags are
            // 10sp with 4dp by 2dp padding and no border.
            if ("mini".equals(tagIcon.size)) {
                textView.setTextSize(8);
                try {
                    drawable.setStroke(ScreenUtils.dp2px(0.5f), Color.parseColor("#" + tagIcon.borderColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textView.setTextSize(10);
                hPadding = ScreenUtils.dp2px(4);
                vPadding = ScreenUtils.dp2px(2);
            }
            if (!TextUtils.isEmpty(tagIcon.bgColor)) {
                try {
                    drawable.setColor(Color.parseColor("#" + tagIcon.bgColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            textView.setBackground(drawable);

            // onTipClick behaves the same as onIconClick: it routes clickUrl when it is present.
            textView.setOnClickListener((v) -> onTipClick(tagIcon, v));

            iconsLayout.addView(textView);
        }
    }

    private void addTipViews(ArrayList<SHSkuDetail.TipItem> tipsList) {
        // The row is cleared first because the same view can be bound again with a different item.
        tipListLayout.removeAllViews();

        if (tipsList == null || tipsList.isEmpty()) {
            tipListLayout.setVisibility(GONE);
        } else {
            tipListLayout.setVisibility(VISIBLE);

            int size = tipsList.size();
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                // Spacing goes only between tags: the first has no left margin, and each later one
                // gets tagPadding.
                params.leftMargin = i == 0 ? 0 : tagPadding;
                tipListLayout.addView(createTipView(tipsList.get(i)), params);
            }
        }
    }

    private void addUnderList(UnderList underList) {
        underListLayout.removeAllViews();

        // The under-list is hidden when it is null or when both of its tips are null; otherwise
        // each tip that is present adds one label, left tip first.
        if (underList == null || (underList.leftTip == null && underList.rightTip == null)) {
            underListLayout.setVisibility(GONE);
        } else {
            underListLayout.setVisibility(VISIBLE);

            // The cast requires the under-list's parent to be a LinearLayout; the 4dp top margin
            // separates it from the tip row only when that row is showing.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) underListLayout.getLayoutParams();
            if (tipListLayout.getVisibility() == VISIBLE) {
                linearParams.topMargin = ScreenUtils.dp2px(4);
            } else {
                linearParams.topMargin = ScreenUtils.dp2px(0);
            }

            if (underList.leftTip != null) {
                underListLayout.addView(createFirstUnderView(underList));
            }

            if (underList.rightTip != null) {
                underListLayout.addView(createSecondUnderView(underList));
            }
        }
    }

    /**
     * The left tip is an 11sp single-line label whose background comes from
     * UnderList.getLeftTipDrawable and whose padding is tagPadding on all four sides.
     */
    private TextView createFirstUnderView(UnderList underList) {
        TextView tipText = new TextView(getContext());
        tipText.setSingleLine();
        tipText.setIncludeFontPadding(false);
        tipText.setTextSize(11);
        if (!TextUtils.isEmpty(underList.leftTip.fontColor)) {
            try {
                tipText.setTextColor(Color.parseColor("#" + underList.leftTip.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipText.setBackground(underList.getLeftTipDrawable());
        tipText.setText(underList.leftTip.desc);
        tipText.setPadding(tagPadding, tagPadding, tagPadding, tagPadding);
        return tipText;
    }

    /**
     * The right tip is built the same way as the left, but from rightTip and getRightTipDrawable.
     */
    private TextView createSecondUnderView(UnderList underList) {
        TextView tipText = new TextView(getContext());
        tipText.setSingleLine();
        tipText.setIncludeFontPadding(false);
        tipText.setTextSize(11);
        if (!TextUtils.isEmpty(underList.rightTip.fontColor)) {
            try {
                tipText.setTextColor(Color.parseColor("#" + underList.rightTip.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipText.setBackground(underList.getRightTipDrawable());
        tipText.setText(underList.rightTip.desc);
        tipText.setPadding(tagPadding, tagPadding, tagPadding, tagPadding);
        return tipText;
    }

    /**
     * Tip tags are 8sp, with tagPadding horizontally and only tagVerticalPadding vertically, and
     * take their background from the item itself.
     */
    private TextView createTipView(SHSkuDetail.TipItem tipItem) {
        TextView tipText = new TextView(getContext());
        tipText.setSingleLine();
        tipText.setIncludeFontPadding(false);
        tipText.setTextSize(8);
        if (!TextUtils.isEmpty(tipItem.fontColor)) {
            try {
                tipText.setTextColor(Color.parseColor("#" + tipItem.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipText.setBackground(tipItem.createBackground());
        tipText.setText(tipItem.desc);
        tipText.setPadding(tagPadding, tagVerticalPadding, tagPadding, tagVerticalPadding);
        return tipText;
    }

    private SpannableString createPriceText(String price) {
        // For price "299" the text is "¥299": index 0 (the sign) is 12sp and indexes 1 to 3 are
        // 20sp, because the second span ends at price.length() + 1, which is the full length.
        SpannableString spannableString = new SpannableString("\u00A5" + price);
        spannableString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(20)),
                1,
                price.length() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }

    /**
     * The shared bid data is filled before the activity starts so that the bid screen can read
     * this size with no price item chosen and position 0 selected.
     */
    @CheckLogin(desc = "BuySizeItemView.gotoBid")
    private void gotoBid() {
        SkuBidManager.getInstance().getRawData().setSizePrice(sizePrice);
        SkuBidManager.getInstance().getRawData().setPriceItem(null);
        SkuBidManager.getInstance().getRawData().setSelectedPosition(0);
        Context context = getContext();
        if (context != null) {
            context.startActivity(BidDetailActivity_.intent(context).from("new_detail").get());
        }
    }

    /**
     * A clone is handed to the buy helper so that edits made there do not reach the bound row's
     * object; if cloning fails, the original is shared instead.
     */
    @CheckLogin(desc = "BuySizeItemView.gotoBuy")
    private void gotoBuy() {
        try {
            SkuBuySize.SizePrice clone = sizePrice.clone();
            SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(clone);
        } catch (CloneNotSupportedException e) {
            SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(sizePrice);
            e.printStackTrace();
        }
        SkuBuyHelper.getInstance().getBuyInfo().setPriceItem(null);

        Context context = getContext();
        if (context != null) {
            context.startActivity(
                    BuyDetailActivity.buildIntentWithIds(context, "new_detail",
                            source));
        }
    }

    /**
     * The size price goes to the screen through the navigator singleton rather than as intent
     * extras, so it must be set before startActivity.
     */
    private void openSecondHandList() {
        SkuBuyNavigator.getInstance().getParams().setSizePrice(sizePrice);
        Context context = getContext();
        if (context != null) {
            Intent intent = SHListActivity_.intentBuilder(context).get();
            context.startActivity(intent);
        }
    }

    /**
     * Nothing happens when the icon has no click URL.
     */
    private void onIconClick(SkuDetail.ActivityIcon tagIcon, View view) {
        if (!TextUtils.isEmpty(tagIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(tagIcon.clickUrl), getContext());
        }
    }

    private void onTipClick(SkuDetail.ActivityIcon tagIcon, View view) {
        if (!TextUtils.isEmpty(tagIcon.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(tagIcon.clickUrl), getContext());
        }
    }

    private void onItemClick(View view) {
        // The first matching case wins: a jump URL; a tappable first jump button; a non-tappable
        // one, which shows tips as a toast; and only without any jump button, the mode-specific
        // path.
        if (!TextUtils.isEmpty(sizePrice.jumpUrl)) {
            Router.handleUrlWithContext(Uri.parse(sizePrice.jumpUrl), getContext());
        } else if (sizePrice.jumpButton != null && !sizePrice.jumpButton.isEmpty() &&
                sizePrice.jumpButton.get(0) != null && sizePrice.canClick) {

            SkuBuySize.PriceItem item = sizePrice.jumpButton.get(0);

            SkuBuySize.SizePrice clone;
            try {
                clone = sizePrice.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                clone = sizePrice;
            }
            // The clone carries the first button's stock id, converted here from text to long, and
            // its price; if cloning failed, these writes change the bound object itself.
            clone.stockId = Long.parseLong(item.stockId);
            clone.price = item.price;

            BuySizeJumpHelper.jumpToBuy(getContext(), item, clone);
        } else if (sizePrice.jumpButton != null && !sizePrice.jumpButton.isEmpty() &&
                sizePrice.jumpButton.get(0) != null) {
            ToastUtils.show(sizePrice.tips);
        } else if (mode == BuySizeType.BID) {
            // Second-hand items open the second-hand list in both bid and buy mode, and the log's
            // from field records that path.
            if (sizePrice.isSecondHand()) {
                openSecondHandList();
                logPurchaseEvent(bidMode, true);
            } else {
                gotoBid();
                logPurchaseEvent(bidMode, false);
            }
        } else if (mode == BuySizeType.PRE) {
            gotoBuy();
            logPurchaseEvent(preMode, false);
        } else if (mode == BuySizeType.BUY) {
            if (sizePrice.isSecondHand()) {
                openSecondHandList();
                logPurchaseEvent(immediateMode, true);
            } else {
                gotoBuy();
                logPurchaseEvent(immediateMode, false);
            }
        }

        // The quick guide is hidden after every tap, whichever branch ran.
        quickGuideIcon.setVisibility(GONE);

        // Tapping a special-stock row in buy mode stores false under KEY_SHOW_QUICK_BUY_GUIDE,
        // which the guide's display presumably checks.
        if (mode == BuySizeType.BUY && sizePrice != null && sizePrice.isSpecialStock()) {
            LocalDataPrvdr.set("KEY_SHOW_QUICK_BUY_GUIDE", false);
        }
    }

    /**
     * The event goods_purchase_process is sent with the fields function_tapped, pur_type and from;
     * any failure is only printed, so logging never blocks the navigation that ran before it.
     */
    private void logPurchaseEvent(String purType, boolean fromSecondHand) {
        try {
            Context context = NiceApplication.getApplication()
                    .getApplicationContext();
            if (context != null) {
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", "select_size");
                map.put("pur_type", purType);
                map.put("from",  fromSecondHand ? "second_hand_list_detail" : "new_detail");

                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This replaces the drawable set in setupViews with a flat colour: light grey for child rows
     * and white otherwise.
     */
    private void updateBackground() {
        if (isChild) {
            setBackgroundColor(getResources().getColor(R.color.nice_color_f7f7f7));
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    private void updateDescription() {
        // Both views are hidden first, then at most one is shown, chosen from the first descNew
        // entry; a null or empty list leaves both hidden.
        descText.setVisibility(GONE);
        descDraweeView.setVisibility(GONE);
        if (sizePrice.descNew != null && !sizePrice.descNew.isEmpty() &&
                sizePrice.descNew.get(0) != null) {
            SkuBuySize.SizePriceDesc desc = sizePrice.descNew.get(0);
            if (desc.isImage()) {
                // The cast requires a RelativeLayout parent; the image size is halved before the
                // dp conversion, as for the activity icons.
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) descDraweeView.getLayoutParams();

                params.height = ScreenUtils.dp2px(desc.height / 2f);
                params.width = ScreenUtils.dp2px(desc.width / 2f);
                descDraweeView.setUri(Uri.parse(desc.specialIconUrl));
                descDraweeView.setVisibility(VISIBLE);
            } else {
                descText.setData(desc);
                descText.setVisibility(VISIBLE);
            }
        }
    }
}
