/*
 * Adapts a list of activity beans into a RecyclerView where each bean's status picks its row type:
 * status 0 inflates a product row and any other value inflates a header row. A product row shows
 * the image, name, mark tags, a register button, a tip (image or text), and either an icon strip
 * or sale text with a count. A header row shows totals, money text and an auto-scrolling banner.
 * Data is appended or prepended through the refresh methods, which then notify the RecyclerView.
 * The cached containerWidth and the numberRun flag persist across binds. Taps are forwarded to the
 * two listener interfaces.
 */
package com.quaronia.main.shop.snkrsregister.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;
import com.quaronia.main.shop.snkrsregister.views.NumberRunTextView;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.quaronia.main.shop.base.utils.ImageHelper;
import unnamed.Logger;
import unnamed.RegisterClickTag;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.main.views.SingleClickListener;

public class SnkrsRegisterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pixel sizes are converted once per adapter. smallTopMargin also serves as the left margin of
     * the icon-strip text and is subtracted when fitting icons.
     */
    private final int bannerSize = unnamed.DisplayUtils.dp2px(20);
    private final int bannerSpacing = unnamed.DisplayUtils.dp2px(4);
    private final int smallTopMargin = unnamed.DisplayUtils.dp2px(8);
    private final int grayTextColor = ImageHelper.parseColor("#333333");
    private final int smallMargin = unnamed.DisplayUtils.dp2px(6);
    private final int largeMargin = unnamed.DisplayUtils.dp2px(24);
    /**
     * Null until one of the data methods first runs; positions index straight into it, and getData
     * hands out this same list.
     */
    private List<SnkrsRegisterListResponse.ActivityListBean> activityList;
    private String dataSource;

    /**
     * Starts false; the first header bind sets it true, so later header binds set the total
     * directly instead of deferring to layout. The public setter lets a caller reset it.
     */
    private boolean numberRun;
    public boolean isNumberRun() {
        return numberRun;
    }

    public void setNumberRun( boolean numberRun) {
        this.numberRun = numberRun;
    }

    private LinearLayoutManager linearLayoutManager;

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }


    private OnItemClickListener itemClickListener; //item的整体的跳转点击
    private OnButtonClickListener buttonClickListener; //注册点击的跳转

    public void setOnSnkrsRegisterItemClickListemer(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSnkrsRegisterButtonClickListemer(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }



    /**
     * viewType is the bean status from getItemViewType. Only 0 gets the product layout, and every
     * other value gets the header layout. Both layouts inflate with the application context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//主要摆放内容
            View view = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_snkrs_regist, parent, false);
            return new ItemViewHolder(view);
        } else {//head
            View view = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_snkrs_regist_head, parent, false);
            return new HeadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With no list there is nothing to bind; getItemCount is 0 in that case anyway.
        if (activityList == null) {
            return;
        }
        final SnkrsRegisterListResponse.ActivityListBean bean = activityList.get(position);
        if (bean == null) {
            return;
        }

        // A null or out-of-range bean gets view type 0 from the default, but it is stopped by the
        // null check above before reaching here.
        if (bean.getStatus() == 0 && holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.leftImage.setUri(ImageHelper.parseUri(bean.getImgUrl()));
            itemHolder.productNameText.setText(bean.getGoodsName());
            itemHolder.descText.setText(bean.getMarkListDesc());
            itemHolder.descText.setVisibility(TextUtils.isEmpty(bean.getMarkListDesc()) ? View.GONE : View.VISIBLE);
            // Holders are recycled, so tag views added by an earlier bind are removed and only the
            // last child is kept. For example, with two old tags plus the name there are 3
            // children, and removeViews(0, 2) leaves just the name.
            if (itemHolder.productNameLayout.getChildCount() > 1) {
                itemHolder.productNameLayout.removeViews(0, itemHolder.productNameLayout.getChildCount() - 1);
            }

            if (bean.getMarkList() != null && bean.getMarkList().size() > 0) {
                for (SnkrsRegisterListResponse.MarkItemBean markItem : bean.getMarkList()) {
                    TextView view = new TextView(itemHolder.productNameLayout.getContext());
                    view.getPaint().setFakeBoldText(true);
                    view.setText(markItem.getMarkListName());
                    String color = markItem.getMarkListColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Color.parseColor throws IllegalArgumentException on a malformed string.
                        // An empty color keeps the default text color.
                        view.setTextColor(Color.parseColor(color));
                    }
                    Drawable drawable = getBackground(markItem);
                    view.setBackground(drawable);
                    view.setTextSize(10);
                    view.setPadding(unnamed.DisplayUtils.dp2px(3), 0, unnamed.DisplayUtils.dp2px(3), 0);
                    view.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unnamed.DisplayUtils.dp2px(14));
                    params.rightMargin = unnamed.DisplayUtils.dp2px(6);
                    // Inserting at childCount - 1 places each tag before the retained last child,
                    // keeping the tags in markList order.
                    itemHolder.productNameLayout.addView(view, itemHolder.productNameLayout.getChildCount() - 1, params);
                }
            }

            final String isTimeout = bean.getIsTimeout();
            final String id = bean.getId();
            final int accountAmount = bean.getAccountAmount();
            // The button is active only when isTimeout is non-empty and is not "yes" in any case.
            // Null, empty or "yes" falls to the disabled branch below.
            if (!TextUtils.isEmpty(isTimeout) && !"yes".equalsIgnoreCase(isTimeout)) {
                SnkrsRegisterListResponse.ButtonBean buttonBean = bean.getButtonList();
                if (buttonBean != null) {
                    // A server-supplied ButtonBean overrides the default black style; without one,
                    // the bean's buttonDesc is shown on the stock drawable.
                    setBgAndText(itemHolder, buttonBean);
                } else {
                    itemHolder.registerButton.setText(bean.getButtonDesc());
                    itemHolder.registerButton.setBackgroundResource(R.drawable.snkrs_button_black2x);
                    itemHolder.registerButton.setTextColor(ImageHelper.parseColor("#333333"));
                }

                itemHolder.registerButton.setClickable(true);
                // The captured position, id and accountAmount come from this bind.
                // upDataAndRefersh issues a range change so that shifted rows rebind with fresh
                // values.
                itemHolder.registerButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View clicked) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(position, id, accountAmount);
                        }
                    }
                });

            } else {
                SnkrsRegisterListResponse.ButtonBean buttonBean = bean.getButtonList();
                if (buttonBean != null) {
                    setBgAndText(itemHolder, buttonBean);
                } else {
                    itemHolder.registerButton.setText(bean.getButtonDesc());
                    itemHolder.registerButton.setBackgroundResource(R.drawable.snkrs_button_gray2x);
                    itemHolder.registerButton.setTextColor(ImageHelper.parseColor("#C5C5C5"));
                }
                // No listener is removed here; the disabled state relies on the view being
                // non-clickable.
                itemHolder.registerButton.setClickable(false);
            }

            String top = bean.getTips();
            // A tip image takes priority over tip text; when tipsImg is set, the text is hidden
            // even if tips is non-empty.
            if (!TextUtils.isEmpty(bean.getTipsImg())) {
                itemHolder.floatTopImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                itemHolder.floatTopImage.setVisibility(View.VISIBLE);
                itemHolder.floatTopText.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHolder.floatTopImage.getLayoutParams();

                itemHolder.topFloatLayout.setVisibility(View.VISIBLE);

                // index of the previous item; a header there gets the larger margin
                int topMargin = -1;
                if (position > 0) {
                    topMargin = position - 1;
                }

                // The fallback size of 27x34dp is used only when the view has no LinearLayout
                // params yet.
                if (params == null) {
                    params = new LinearLayout.LayoutParams(unnamed.DisplayUtils.dp2px(27), unnamed.DisplayUtils.dp2px(34));
                }

                int oldMargin = params.topMargin;
                // The default gap is 8dp, and it is 24dp when the previous row is a header (status
                // 1). For example, position 1 after a header at 0 gets 24dp, while position 0
                // checks nothing and gets 8dp.
                params.topMargin = smallTopMargin;
                if (topMargin >= 0 && topMargin < activityList.size()) {
                    SnkrsRegisterListResponse.ActivityListBean topActivity = activityList.get(topMargin);
                    if (topActivity != null && topActivity.getStatus() == 1) {
                        params.topMargin = largeMargin;
                    }
                }
                // Layout params are reassigned only when the margin actually changed, which avoids
                // a relayout on every rebind of the same row.
                if (oldMargin != params.topMargin) {
                    Logger.e("Adapter","Diaplsy");
                    itemHolder.floatTopImage.setLayoutParams(params);
                }


                itemHolder.floatTopImage.setUri(ImageHelper.parseUri(bean.getTipsImg()));
            } else {
                if (!TextUtils.isEmpty(top)) {
                    // The text tip follows the same previous-row rule with a smaller default: 6dp
                    // normally, 24dp after a header. The fallback height is 47dp.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHolder.floatTopText.getLayoutParams();
                    int topMargin = -1;
                    if (position > 0) {
                        topMargin = position - 1;
                    }
                    if (params == null) {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unnamed.DisplayUtils.dp2px(47));
                    }
                    int oldMargin = params.topMargin;
                    params.topMargin = smallMargin;
                    if (topMargin >= 0 && topMargin < activityList.size()) {
                        SnkrsRegisterListResponse.ActivityListBean topActivity = activityList.get(topMargin);
                        if (topActivity != null && topActivity.getStatus() == 1) {
                            params.topMargin = largeMargin;
                        }
                    }

                    if (oldMargin != params.topMargin) {
                        Logger.e("Adapter","-Diaplsy-");
                        itemHolder.floatTopText.setLayoutParams(params);
                    }
                    // The typeface is applied only when FontManager returns one; otherwise the
                    // view keeps whatever typeface it had.
                    Typeface mTypeface = unnamed.FontManager.getInstance().getTypeface("fonts/Roboto-Black.ttf");
                    if (mTypeface != null)
                        itemHolder.floatTopText.setTypeface(mTypeface);
                    itemHolder.floatTopText.setText(top);
                    itemHolder.floatTopText.setVisibility(View.VISIBLE);
                    itemHolder.topFloatLayout.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.floatTopText.setVisibility(View.GONE);
                    itemHolder.topFloatLayout.setVisibility(View.GONE);
                }

                // The image is hidden in both the text-tip and no-tip cases, so only the image
                // branch ever shows it.
                itemHolder.floatTopImage.setVisibility(View.GONE);
            }
            List<SnkrsRegisterListResponse.HeadListBean.BannerBean> banners = bean.getIconList();
            // With icons, the title tips are drawn inside the icon strip and both the sale text
            // and the count are hidden. Without icons, the title tips go to lotTimeText.
            if (banners != null && banners.size() > 0) {
                itemHolder.availableStartLayout.setVisibility(View.VISIBLE);
                itemHolder.lotTimeText.setVisibility(View.GONE);

                itemHolder.registerNumberTimeText.setVisibility(View.GONE);
                layoutBannerViews(banners, itemHolder.measureLayout, itemHolder.availableStartLayout, bean.getTitleTips());
            } else {
                itemHolder.availableStartLayout.setVisibility(View.GONE);
                itemHolder.lotTimeText.setVisibility(View.VISIBLE);
                itemHolder.lotTimeText.setText(bean.getTitleTips());
                // The count line is hidden when the total is empty or exactly "0".
                if (!TextUtils.isEmpty(bean.getTotalRegisterCount()) && !TextUtils.equals(bean.getTotalRegisterCount(), "0")) {

                    itemHolder.registerNumberTimeText.setVisibility(View.VISIBLE);
                    // A fixed label prefix followed by the raw count string.
                    itemHolder.registerNumberTimeText.setText("\u5df2\u767b\u8bb0\u5e10\u53f7\u6570: " + bean.getTotalRegisterCount());
                } else {
                    itemHolder.registerNumberTimeText.setVisibility(View.GONE);
                }
            }
            // One RegisterClickTag is created per row view and reused across rebinds. init runs
            // only if itemClickListener was already set at that first bind, while position and id
            // are refreshed on every bind.
            RegisterClickTag tag = (RegisterClickTag) itemHolder.registerLayout.getTag();
            if (tag == null) {
                tag = new RegisterClickTag();
                if (itemClickListener != null) {
                    tag.init(itemClickListener, position, id);
                }
                itemHolder.registerLayout.setTag(tag);
                itemHolder.registerLayout.setOnClickListener(tag);
            }
            tag.setPosition(position);
            tag.setId(id);

        } else if (holder instanceof HeadViewHolder) {
            bindHeadViewHolder(bean, (HeadViewHolder) holder, position);
        }
    }

    /**
     * Fills banV with icon images and an optional trailing text. Icons keep 20dp size with 4dp
     * gaps when they fit, and otherwise shrink so that each icon is 5 units and each gap 1 unit.
     * The natural width is n*20dp + (n-1)*4dp; for 3 icons that is 68dp.
     */
    private void layoutBannerViews(List<SnkrsRegisterListResponse.HeadListBean.BannerBean> banners, LinearLayout measureLayout, LinearLayout banV, String desc) {
        banV.removeAllViews();

        int size = bannerSize;
        int spacing = bannerSpacing;
        int allWidth = (banners.size() * size + (banners.size() - 1) * spacing);
        // The width is measured once with unspecified specs (measure(0,0)) on the first strip,
        // then cached in the adapter and reused for every row.
        if (containerWidth == -1) {
            measureLayout.measure(0, 0);
            containerWidth = measureLayout.getMeasuredWidth();
        }
        TextView textVie = null;
        if (!TextUtils.isEmpty(desc)) {
            textVie = new TextView(NiceApplication.getApplication());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = smallTopMargin;
            textVie.setGravity(Gravity.CENTER);
            textVie.setTextColor(grayTextColor);
            textVie.setTextSize(11);
            textVie.setText(desc);
            textVie.setLayoutParams(params);
        }

        if (textVie != null && textVie.getLayoutParams() != null) {
            textVie.measure(0, 0);
            // The space left for icons is the container width minus the text width, the text's 8dp
            // left margin, and one more 4dp spacing.
            int rightWidth = containerWidth - textVie.getMeasuredWidth() - smallTopMargin;
            int finalWidth = rightWidth - spacing;
            if (finalWidth >= allWidth) {
                addBannerImages(banV, banners, size, spacing);
            } else {
                // Worked example: 3 icons and finalWidth 100px give 100 / (15 + 2) = 5 per unit.
                // Each icon is then 25px and each gap 25/5 = 5px, using 85px in total. A single
                // icon gets no gap.
                int aft = ((finalWidth / (5 * banners.size() + (banners.size() - 1))) * 5);
                addBannerImages(banV, banners, aft, banners.size() > 1 ? aft / 5 : 0);
            }
        } else {
            if (containerWidth >= allWidth) {
                addBannerImages(banV, banners, size, spacing);
            } else {
                int aft = ((containerWidth / (5 * banners.size() + (banners.size() - 1))) * 5);
                addBannerImages(banV, banners, aft, banners.size() > 1 ? aft / 5 : 0);
            }
        }


        // The text is added last so it sits to the right of the icons.
        if (textVie != null) {
            banV.addView(textVie);
        }
    }

    /**
     * Only icons after the first get a left margin. A blank pic URL adds no view, but later icons
     * still keep their margin.
     */
    private void addBannerImages(LinearLayout banV, List<SnkrsRegisterListResponse.HeadListBean.BannerBean> banners, int size, int spacing) {
        for (int position = 0; position < banners.size(); position++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (position != 0) {
                params.leftMargin = spacing;
            }
            // The corner radius is always bannerSpacing (4dp), independent of the spacing chosen
            // for this call.
            SquareDraweeView draweeView = createBannerImage(bannerSpacing, params, banners.get(position).getPic());
            if (draweeView != null) {
                banV.addView(draweeView);
            }
        }
    }

    /**
     * Builds a rounded rectangle with 4dp corners for a mark tag. The fill is set only when a
     * background color is given. It is static, so it needs no adapter instance.
     */
    public static Drawable getBackground(SnkrsRegisterListResponse.MarkItemBean markItem) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(unnamed.DisplayUtils.dp2px(4));
        String co = markItem.getMarkListBackground();
        if (!TextUtils.isEmpty(co)) {
            drawable.setColor(Color.parseColor(co));
        }
        return drawable;
    }

    /**
     * -1 means not yet measured; layoutBannerViews fills it on first use and never resets it.
     */
    private int containerWidth = -1;

    /**
     * Returns null for an empty URL so callers can skip it. Each image gets its own new hierarchy
     * rounded by the given radius in pixels.
     */
    private SquareDraweeView createBannerImage(int corner, LinearLayout.LayoutParams params, String url) {
        if (!TextUtils.isEmpty(url)) {
            SquareDraweeView img = new SquareDraweeView(NiceApplication.getApplication());
            img.setLayoutParams(params);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius((float) corner);
            GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(NiceApplication.getApplication().getResources()).build();
            draweeHierarchy.setRoundingParams(roundingParams);
            img.setHierarchy(draweeHierarchy);
            img.setUri(ImageHelper.parseUri(url));
            return img;
        }
        return null;
    }

    /**
     * Applies the server button style: a 4dp rounded background filled with the bean's color, the
     * bean's text, and white text color. It is static and takes the holder explicitly.
     */
    public static void setBgAndText(ItemViewHolder itemHolder, SnkrsRegisterListResponse.ButtonBean buttonBean) {
        String color = buttonBean.getColor();
        String text = buttonBean.getText();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(unnamed.DisplayUtils.dp2px(4));
        drawable.setColor(ImageHelper.parseColor(color));
        itemHolder.registerButton.setBackground(drawable);
        itemHolder.registerButton.setText(text);
        itemHolder.registerButton.setTextColor(ImageHelper.parseColor("#FFFFFF"));
    }

    /**
     * A null bean or head list returns early, leaving a recycled header showing its previous
     * contents.
     */
    private void bindHeadViewHolder(SnkrsRegisterListResponse.ActivityListBean itemBean, final HeadViewHolder holder, int position) {
        if (itemBean == null) {
            return;
        }
        SnkrsRegisterListResponse.HeadListBean bean = itemBean.getHeadList();
        if (bean == null) {
            return;
        }
        List<SnkrsRegisterListResponse.HeadListBean.BannerBean> banner = bean.getBanner();
        String text = bean.getText();
        final String total = bean.getTotal();
        String m = bean.getMoneyText();
        String sa = bean.getMoney();
        if(!numberRun){
            // On the first header bind the total is set only after the view's first global layout,
            // and the listener removes itself so it runs once. An empty total shows "0" there,
            // whereas later binds pass the total through unchanged.
            holder.numberText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                 if(!TextUtils.isEmpty(total)){
                     holder.numberText.setContent(total);
                 }else{
                     holder.numberText.setText("0");
                 }
                 holder.numberText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            numberRun = true;
        }else{
            holder.numberText.setText(total);
        }
        holder.actionText.setText(text);
        // The head text is hidden only for a header at position 0.
        if(position == 0){
            holder.headText.setVisibility(View.GONE);
        }else{
            holder.headText.setVisibility(View.VISIBLE);
        }
        holder.saveText.setText(m);
        Typeface mTypeface = unnamed.FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
        if (mTypeface != null)
            holder.saveNumText.setTypeface(mTypeface);
        holder.saveNumText.setText(sa);


        if (banner != null && banner.size() > 0) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            AutoScrollViewPager bannerPager = holder.bannerPager;
            ViewGroup.LayoutParams layoutParams = holder.bannerPager.getLayoutParams();
            if (layoutParams == null) {
                // The pager spans the screen width with height width/6.7; for example, 1080px
                // gives (int) 161.19 = 161px.
                bannerPager.setLayoutParams(new LinearLayout.LayoutParams(unnamed.DisplayUtils.getScreenWidth(), (int) (unnamed.DisplayUtils.getScreenWidth() / 6.7f)));
            } else {
                layoutParams.width = unnamed.DisplayUtils.getScreenWidth();
                layoutParams.height = (int) (unnamed.DisplayUtils.getScreenWidth() / 6.7f);
                bannerPager.setLayoutParams(layoutParams);
            }

            // Auto scroll is stopped before swapping the adapter so that a rebind does not keep
            // scrolling the old pages. It is restarted from page 0 after configuration.
            bannerPager.stopAutoScroll();
            bannerPager.setAdapter(new RegisterHeadVpAdapter(banner));
            bannerPager.setInterval(2000);
            bannerPager.setDirection(1);
            bannerPager.setCycle(true);
            bannerPager.setSlideBorderMode(2);
            bannerPager.setBorderAnimation(false);
            bannerPager.setAutoScrollDurationFactor(3);
            // The later call wins, so border animation ends up enabled.
            bannerPager.setBorderAnimation(true);
            bannerPager.setCurrentItem(0);
            bannerPager.startAutoScroll();
            // This overrides the setCycle(true) above: one banner disables cycling and hides the
            // indicator, while several banners attach the indicator to the pager.
            if (banner.size() <= 1) {
                bannerPager.setCycle(false);
                holder.bannerIndicator.setVisibility(View.GONE);
            } else {
                bannerPager.setCycle(true);
                holder.bannerIndicator.setViewPager(bannerPager);
                holder.bannerIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return activityList == null ? 0 : activityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range or null entries fall back to RecyclerView's default type 0.
        if (activityList == null || activityList.size() <= position || activityList.get(position) == null) {
            return super.getItemViewType(position);
        }
        return activityList.get(position).getStatus();
    }


    /**
     * Appends to the list, remembers dataSource and redraws everything; a null list is ignored.
     */
    public void addDataAndRefersh(List<SnkrsRegisterListResponse.ActivityListBean> list, String dataSource) {
        if (list == null) {
            return;
        }
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        activityList.addAll(list);
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * Prepends the list. If the adapter held at most one row before, everything is redrawn.
     * Otherwise the new rows are announced as inserted, and then all rows are marked changed so
     * that positions captured in listeners, tags, header visibility and tip margins rebind. For
     * example, 5 existing rows plus 3 new gives 8 > 4, which leads to an insert of 0..3 and a
     * change of all 8.
     */
    public void upDataAndRefersh(List<SnkrsRegisterListResponse.ActivityListBean> list) {
        if (list == null) {
            return;
        }
        if (activityList == null) {
            activityList = new ArrayList<>();
        }

        activityList.addAll(0, list);
        if (activityList.size()<=list.size()+1){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(0,list.size());
            notifyItemRangeChanged(0,activityList.size());
        }

    }

    /**
     * Appends to the list like addDataAndRefersh, but leaves dataSource as it was.
     */
    public void moreDataAndRefersh(List<SnkrsRegisterListResponse.ActivityListBean> list) {
        if (list == null) {
            return;
        }
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        activityList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, or null before any data. Changes made through it need a
     * notify call to show.
     */
    public List<SnkrsRegisterListResponse.ActivityListBean> getData() {
        return activityList;
    }

    /**
     * Holds the header row views looked up once at creation.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bottomLayout;
        public AutoScrollViewPager bannerPager;
        public RecycleBlockIndicator bannerIndicator;
        public NumberRunTextView numberText;
        public TextView actionText;
        public TextView saveNumText;
        public TextView saveText;
        public TextView headTipsText;
        public TextView headText;

        public HeadViewHolder(View view) {
            super(view);
            bottomLayout = (RelativeLayout) view.findViewById(R.id.item_bottom);
            bannerPager = (AutoScrollViewPager) view.findViewById(R.id.item_viewpager);
            bannerIndicator = (RecycleBlockIndicator) view.findViewById(R.id.item_indicator);
            numberText = (NumberRunTextView) view.findViewById(R.id.item_num);
            actionText = (TextView) view.findViewById(R.id.item_text);
            saveNumText = (TextView) view.findViewById(R.id.item_save_num);
            saveText = (TextView) view.findViewById(R.id.item_save);
            headTipsText = (TextView) view.findViewById(R.id.item_head_tips);
            headText = (TextView) view.findViewById(R.id.item_head);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public SquareDraweeView leftImage;  //左侧商品图片
        public TextView productNameText;  //商品标题
        public TextView lotTimeText;  //发售时间
        public TextView registerButton;  //注册按钮
        public TextView registerNumberTimeText;  //已登记帐号数
        public LinearLayout registerLayout;
        public TextView floatTopText; //顶部tips
        public SquareDraweeView floatTopImage; //顶部tips
        public LinearLayout topFloatLayout; //顶部tips
        public LinearLayout availableStartLayout;
        /**
         * Measured only to obtain the container width for fitting icons.
         */
        public LinearLayout measureLayout;
        public LinearLayout productNameLayout;
        public TextView descText;

        public ItemViewHolder(View view) {
            super(view);
            leftImage = view.findViewById(R.id.snkrs_iv_left);
            productNameLayout = view.findViewById(R.id.ll_product_name);
            productNameText = view.findViewById(R.id.snkrs_tv_product_name);
            lotTimeText = view.findViewById(R.id.snkrs_tv_lot_time);
            registerButton = view.findViewById(R.id.snkrs_tv_regist_button);
            registerNumberTimeText = view.findViewById(R.id.snkrs_tv_regist_numbertime);
            registerLayout = view.findViewById(R.id.snkrs_ll_register);
            floatTopText = view.findViewById(R.id.snkrs_tv_float_top);
            floatTopImage = view.findViewById(R.id.snkrs_tv_float_img_top);
            topFloatLayout = view.findViewById(R.id.top_float);
            availableStartLayout = view.findViewById(R.id.snkrs_ll_avstart);
            measureLayout = view.findViewById(R.id.item_measurew);
            descText = view.findViewById(R.id.snkrs_tv_desc);
        }
    }

    /**
     * Handed to RegisterClickTag.init together with the row position and id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String id);
    }
    /**
     * Called from the register button with the bind-time position, id and accountAmount, and only
     * for rows that are not timed out.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position, String id, int accountAmount);
    }

}
