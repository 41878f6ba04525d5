/*
 * Walks the seller through a server-supplied sequence of defect question pages for one item, then
 * opens OldProductImproveInfoActivity with the answers. initViews stores the chosen sku, size and
 * price in the shared SellSubmitHelper params, reads the sku back and requests the defect pages.
 * handleProblemData adds an editable "other" option to every checkbox page, shows the first page
 * and makes one answer slot per page. Next and Return move the shared pageIndex through the pages,
 * and Next records the checked ids of the page it leaves. Any OrderEvent on the EventBus closes
 * the screen.
 */
package com.quaronia.main.shop.sellsize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.OldProductProbelmData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.sell.OldProductImproveInfoActivity;
import com.quaronia.main.shop.sellsize.adapter.OldProductProblemAdapter;

import events.OrderEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择瑕疵详单
 */
@EActivity(R.layout.activity_old_product_problem)
public class OldProductProblemActivity extends TitledActivity {
    public final static int MODE_NORMAL = 0;
    public final static int MODE_SINGLE = 1;
    public final static int MODE_MULTI = 2;

    /**
     * Values matched against page.getType(): a radio page needs at least one checked item before
     * Next advances, and each checkbox page gets an extra item marked TYPE_OTHER.
     */
    public final static String TYPE_RADIO = "radio";
    public final static String TYPE_CHECKBOX = "checkbox";
    public final static String TYPE_OTHER = "other";

    @ViewById(R.id.tv_select_tip)
    TextView tipView;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_know_more)
    TextView knowMoreView;

    /**
     * These fields are filled from the launching Intent before onCreate runs; the numeric ones
     * arrive as strings and are parsed in cacheSkuSizePrice.
     */
    @Extra
    boolean isNewOldSell;
    @Extra
    String skuDetailId;
    @Extra
    String sizeId;
    @Extra
    String size;
    @Extra
    String price;
    @Extra
    String stock;
    @Extra
    boolean isSpecialSize;

    /**
     * Stays null until the defect request succeeds, so the Next and Return handlers check it
     * before indexing.
     */
    private List<OldProductProbelmData.PageBean> pages;
    private OldProductProblemAdapter adapter;
    /**
     * Index of the page on screen; onNextClick steps it back after passing the last page, so it
     * stays within 0..pages.size()-1.
     */
    private int pageIndex = 0;
    /**
     * Holds one list of checked ids per page, in page order, and is indexed by pageIndex; a page's
     * list is cleared and refilled on each Next, so revisiting a page replaces its earlier
     * answers.
     */
    private List<ArrayList<String>> selectedAnswers = new ArrayList<>();

    /**
     * Writes nothing unless the id, size id and size are all non-empty, leaving the params with
     * whatever they held before. Both setters run after all parsing, so a bad number such as
     * skuDetailId "abc" is caught and printed and neither object is stored.
     */
    private void cacheSkuSizePrice() {
        if (!TextUtils.isEmpty(skuDetailId)
                && !TextUtils.isEmpty(sizeId)
                && !TextUtils.isEmpty(size)) {
            final SkuDetail skuDetail = new SkuDetail();
            final SkuSellSize.SizePrice sizePrice = new SkuSellSize.SizePrice();
            try {
                skuDetail.id = Long.parseLong(skuDetailId);
                sizePrice.sizeId = Long.parseLong(sizeId);
                sizePrice.size = size;
                sizePrice.price = price;
                // Stock is optional; when empty the SizePrice keeps its default stock.
                if (!TextUtils.isEmpty(stock)) {
                    sizePrice.stock = Long.parseLong(stock);
                }
                sizePrice.special = isSpecialSize;

                // 更新售卖提交参数
                SellSubmitHelper.getInstance().getParams().setSkuDetail(skuDetail);
                SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Success handler for the defect request: replaces pages and prepares the first page.
     */
    private void handleProblemData(OldProductProbelmData data) throws Exception {
        this.pages = data.getPages();

        if (pages != null && pages.size() > 0) {
            // 处理自定义选项
            for (int i = 0; i < pages.size(); i++) {
                OldProductProbelmData.PageBean page = pages.get(i);
                // The custom option goes at the end of the list, and onNextClick later reads the
                // last item of each checkbox page as this entry; a page with a null list gets
                // nothing added.
                if (TYPE_CHECKBOX.equals(page.getType())) {
                    OldProductProbelmData.PageBean.ListBean item = new OldProductProbelmData.PageBean.ListBean();
                    item.type = TYPE_OTHER;
                    item.extraText2 = page.extendTips;
                    item.setCanEdit("yes");
                    if (page.getList() != null) {
                        page.getList().add(item);
                    }
                }
            }

            this.showPage(pages.get(0));

            // One empty answer list per page, so selectedAnswers.get(pageIndex) in onNextClick
            // stays in range.
            for (int i = 0; i < pages.size(); i++) {
                selectedAnswers.add(new ArrayList<>());
            }
        }
    }

    /**
     * Error handler for the defect request: only a toast is shown, pages stays null and Next does
     * nothing.
     */
    private static void onLoadError(Throwable throwable) throws Exception {
        Toaster.show(R.string.network_error);
    }

    /**
     * The numeric id is sent as a string, and the subscription is passed to addDisposable.
     */
    private void loadProblemData(long skuDetailId) {
        final OldProductProblemActivity activity = this;
        addDisposable(SecSaleApi.loadDefectTypes(String.valueOf(skuDetailId))
                .subscribe(activity::handleProblemData, OldProductProblemActivity::onLoadError));
    }

    /**
     * Sets the title, tip text, "know more" link and option list for one page. The tip and link
     * are hidden when their text is empty, and the link listener captures this page so it opens
     * this page's own h5Link.
     */
    private void showPage(OldProductProbelmData.PageBean page) {
        setCenterTitle(page.getTitle());
        if (TextUtils.isEmpty(page.getContent())) {
            this.tipView.setVisibility(View.GONE);
        } else {
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setText(page.getContent());
        }
        if (TextUtils.isEmpty(page.h5Link)) {
            this.knowMoreView.setVisibility(View.GONE);
        } else {
            this.knowMoreView.setVisibility(View.VISIBLE);
            this.knowMoreView.setOnClickListener(v -> this.onKnowMoreClick(page, v));
        }
        this.adapter.update(page.getList());
    }

    /**
     * Goes back one page and keeps the answers of the page it leaves; on the first page, or with
     * no pages loaded, it closes the screen. Example: pageIndex 2 becomes 1 and page 1 is shown
     * again.
     */
    @Override
    public void onReturnClick() {
        if (pageIndex > 0 && pages != null && pages.size() != 0) {
            pageIndex--;
            if (pageIndex < pages.size()) {
                showPage(pages.get(pageIndex));
            } else {
                finish();
            }
            return;
        }
        finish();
    }

    /**
     * The sku is read back from SellSubmitHelper instead of the extras, so a sku stored there
     * earlier is still used when the extras were incomplete; with no sku at all only an error
     * toast is shown.
     */
    @AfterViews
    protected void initViews() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new OldProductProblemAdapter();
        this.recyclerView.setAdapter(this.adapter);

        // 缓存选取的价格，用于销售流程的进行
        cacheSkuSizePrice();

        SkuDetail currentSku = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        if (currentSku == null) {
            Toaster.show(R.string.network_error);
        } else {
            loadProblemData(currentSku.id);
        }
    }

    /**
     * Saves the checked ids of the current page, blocks an empty radio page, and then shows the
     * next page or, after the last one, submits everything.
     */
    @Click(R.id.tv_next)
    public void onNextClick() {
        if (pages != null && pages.size() > 0) {
            // 当前选中项
            List<OldProductProbelmData.PageBean.ListBean> current = pages.get(pageIndex).getList();
            ArrayList<String> currentIds = selectedAnswers.get(pageIndex);
            currentIds.clear();
            for (int i = 0; current != null && i < current.size(); i++) {
                if ("yes".equals(current.get(i).getIsChecked())) {
                    currentIds.add(current.get(i).getId());
                }
            }
            // An empty radio page stays on screen and shows the page's requireTips, or a generic
            // failure text when that is empty.
            if (TYPE_RADIO.equals(pages.get(pageIndex).getType()) && currentIds.size() == 0) {
                if (!TextUtils.isEmpty(pages.get(pageIndex).requireTips)) {
                    Toaster.show(pages.get(pageIndex).requireTips);
                } else {
                    Toaster.show(R.string.operate_failed);
                }
                return;
            }

            pageIndex++;
            if (pageIndex < pages.size()) {
                showPage(pages.get(pageIndex));
            } else {
                // Steps back onto the last page so that Return still works from here and a second
                // Next submits again.
                pageIndex--;

                // Joins all pages' ids in page order; for example [["a"], [], ["b","c"]] gives
                // ["a","b","c"].
                ArrayList<String> answers = new ArrayList<>();
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    answers.addAll(selectedAnswers.get(i));
                }
                // Maps each checkbox page's id to the extraText1 of its last item, which is the
                // "other" entry added in handleProblemData; the value is null if nothing was
                // typed.
                Map<String, String> defectItems = new HashMap<>();
                for (int i = 0; i < pages.size(); i++) {
                    OldProductProbelmData.PageBean page = pages.get(i);
                    if (TYPE_CHECKBOX.equals(page.getType())) {
                        // 自定义部分
                        ArrayList<OldProductProbelmData.PageBean.ListBean> l = page.getList();
                        if (l != null && l.size() > 0) {
                            OldProductProbelmData.PageBean.ListBean item = l.get(l.size() - 1);
                            defectItems.put(String.valueOf(page.getId()), item.extraText1);
                        }
                    }
                }

                Intent intent = new Intent(OldProductProblemActivity.this, OldProductImproveInfoActivity.class);
                intent.putStringArrayListExtra("defect", answers);
                // HashMap is Serializable, so the map travels as a serializable extra.
                intent.putExtra("other_problem", (HashMap) defectItems);
                intent.putExtra("is_new_old_sell", isNewOldSell);
                startActivity(intent);
            }
        }
    }

    private void onKnowMoreClick(OldProductProbelmData.PageBean page, View v) {
        Router.handleUrlWithContext(Uri.parse(page.h5Link), OldProductProblemActivity.this);
    }

    /**
     * The back key uses the same page-by-page return as the title bar.
     */
    @Override
    public void onBackPressed() {
        this.onReturnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only fires while the activity
        // exists.
        EventBus.getDefault().register(this);

        SkuSellLogHelper.logExistTap(this, "flaw_select");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent orderEvent) {
        finish();
    }
}
