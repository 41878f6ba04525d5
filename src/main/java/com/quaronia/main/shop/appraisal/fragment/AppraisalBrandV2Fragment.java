/*
 * Shows a brand list for an appraisal category with a floating section header and a side letter
 * index. loadBrands fetches the list off the main thread, and onBrandsLoaded turns it into adapter
 * rows and index entries through buildItems, while letterTabs records the tab behind each index
 * entry. Scrolling restyles the floating header and highlights the matching index entry. Touching
 * an index entry scrolls to the adapter position that getClassifyIndexInAdapter gives for that
 * tab's title. Icon entries arrive later from image loads and are slotted into tab order.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.data.enumerable.AppraisalBrandV2Bean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.appraisal.AppraisalBrandV2Activity;
import com.quaronia.main.shop.appraisal.adapter.AppraisalBrandAdapterV2;
import com.quaronia.main.shop.appraisal.views.LetterIndexView;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraisal_brand_v2)
public class AppraisalBrandV2Fragment extends BaseFragment {
    public static final String TAG = "AppraisalBrandV2Fragment";

    /**
     * Sent with the brand list request, and passed together with checkNeedPay to every
     * navigateToBrand call.
     */
    @FragmentArg
    protected String category;
    @FragmentArg
    protected String checkNeedPay;

    /**
     * Created in setupRecyclerView. bindClicks, the item decoration and the scroll listener all
     * read it, so it must exist before bindClicks runs.
     */
    private AppraisalBrandAdapterV2 adapter;
    // The tab of each letter index entry, in the same order as the entries.
    private List<AppraisalBrandV2Bean.TabListBean> letterTabs;

    @ViewById(R.id.letter_view)
    LetterIndexView letterIndexView;
    @ViewById(R.id.tv_touch_letter)
    TextView tvTouchLetter;
    @ViewById(R.id.iv_touch_img)
    ImageView ivTouchImg;
    @ViewById(R.id.rl_touch_letter)
    RelativeLayout rlTouchLetter;

    @ViewById(R.id.iv_search)
    ImageView ivSearch;
    @ViewById(R.id.tv_search_tips)
    TextView tvSearchTips;
    @ViewById(R.id.ll_search)
    LinearLayout llSearch;
    @ViewById(R.id.rv_brand)
    RecyclerView rvBrand;
    /**
     * Floating header drawn over the top of the list. onScrolled shifts it up and restyles it as
     * sections pass.
     */
    @ViewById(R.id.tv_suspension_title)
    TextView tvSuspensionTitle;


    @AfterViews
    void initViews() {
        // setupRecyclerView must run before bindClicks, which registers listeners on the adapter
        // it creates. loadBrands goes last so the adapter exists when results arrive. The scroll
        // listener added first only reads adapter when a scroll actually happens.
        setupListeners();
        setupRecyclerView();
        bindClicks();
        loadBrands();
    }

    private void loadBrands() {
        // The request runs on an io thread and its result comes back on the main thread, where
        // onBrandsLoaded and onLoadError touch views. The subscription is handed to addDisposable.
        this.addDisposable(
                AppraisalProvider.getResearchBrandList(category)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBrandsLoaded, this::onLoadError)
        );
    }

    private void bindClicks() {
        // The search bar asks the hosting AppraisalBrandV2Activity to show brand search, and does
        // nothing under any other host.
        llSearch.setOnClickListener(this::onBackClick);
        adapter.setOnItemClickListener(this::onBrandItemClick);
        adapter.setOnHotItemClickListener(this::onHotItemClick);
    }

    private void onHotItemClick(AppraisalBrandBean.BrandItemBean brandItemBean) {
        AppraisalBrandV2Activity.navigateToBrand(brandItemBean, getContext(), category, checkNeedPay);
    }

    private void onBrandItemClick(View view, IndexedItem item, int position) {
        // Only rows whose getPosition() is 11 and whose payload is a BrandItemBean open a brand.
        // Every other row is ignored.
        if (item == null || item.getItem() == null || item.getPosition() != 11) {
            return;
        }

        if (item.getItem() instanceof AppraisalBrandBean.BrandItemBean) {
            AppraisalBrandV2Activity.navigateToBrand(
                    (AppraisalBrandBean.BrandItemBean) item.getItem(),
                    getContext(),
                    category,
                    checkNeedPay
            );
        }
    }

    private void onBackClick(View view) {
        if (getActivity() instanceof AppraisalBrandV2Activity) {
            ((AppraisalBrandV2Activity) getActivity()).showBrandSearch();
        }
    }

    private void setupRecyclerView() {
        rvBrand.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new AppraisalBrandAdapterV2();
        rvBrand.setAdapter(this.adapter);
        // The paint and the 1dp height are made once and shared by every offset and draw call of
        // the decoration below.
        final Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#f2f2f2"));
        final int dp = ScreenUtils.dp2px(1.0F);
        rvBrand.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Reserves dp of space under a row whose getPosition() is 11 when the next row is
                // not a title. Example: with rows title, brandA, brandB, title, brandA gets a 1dp
                // gap and brandB gets none because a title follows. The last row, and a view with
                // no adapter position (-1), fail the bounds check and keep the zero offsets set by
                // super.
                int pos = parent.getChildAdapterPosition(view);
                if (adapter != null && pos > -1 && pos + 1 < adapter.getItemCount()) {
                    IndexedItem current = adapter.getItem(pos);
                    IndexedItem next = adapter.getItem(pos + 1);
                    if (current != null && current.getPosition() == 11 &&
                            next != null && !AppraisalBrandAdapterV2.isTitleItem(next)) {
                        int top = 0;
                        int left = 0;
                        int right = 0;
                        int bottom = dp;
                        outRect.set(left, top, right, bottom);
                    } else {
                        int top = 0;
                        int left = 0;
                        int right = 0;
                        int bottom = 0;
                        outRect.set(left, top, right, bottom);
                    }
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Draws a dp-high bar under each visible row whose getPosition() is 11. The bar
                // starts at the child's left padding, spans its width and begins at its bottom
                // edge.
                final int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);
                    int pos = parent.getChildAdapterPosition(child);
                    if (adapter != null && pos < adapter.getItemCount()) {
                        IndexedItem current = adapter.getItem(pos);
                        if (current != null && current.getPosition() == 11) {
                            int left = child.getPaddingLeft();
                            int right = left + child.getWidth();
                            int top = child.getBottom();
                            int bot = top + dp;
                            c.drawRect(left, top, right, bot, mPaint);
                        }
                    }
                }
            }
        });
    }

    private void setupListeners() {
        rvBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any exception in this pass is logged and the scroll goes on. This includes a
                // payload whose type does not match its row value in updateSuspensionTitle.
                try {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        String key = "";
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        // The first visible row decides the header text and the highlighted index
                        // entry.
                        int curPos = layoutManager.findFirstVisibleItemPosition();
                        IndexedItem current = adapter.getItem(curPos);

                        // Push-up effect: when the row after the first visible one is a title and
                        // its top has reached the header's height, the header is shifted up by the
                        // overlap. Example: with a header 40px high and the next title's top at
                        // 25px, setY(-15) is called. With the top at 40px or more, the header sits
                        // at 0.
                        int offset = tvSuspensionTitle.getHeight();
                        int nextPos = curPos + 1;
                        if (nextPos > -1 && nextPos < adapter.getItemCount()) {
                            IndexedItem next = adapter.getItem(nextPos);
                            if (AppraisalBrandAdapterV2.isTitleItem(next)) {
                                View nextView = layoutManager.findViewByPosition(nextPos);
                                if (nextView != null && nextView.getTop() <= offset) {
                                    tvSuspensionTitle.setY(-(offset - nextView.getTop()));
                                } else {
                                    tvSuspensionTitle.setY(0);
                                }
                            } else {
                                tvSuspensionTitle.setY(0);
                            }
                        }
                        updateSuspensionTitle(current);
                        // The first visible row's title is looked up in letterTabs. With no match,
                        // findTabIndex gives -1, which is passed to setTouchIndex as is.
                        key = adapter.getItemTitle(current);
                        letterIndexView.setTouchIndex(findTabIndex(key));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onScrolled:" + e.toString());
                }
            }
        });

        letterIndexView.setOnLetterTouchListener(new LetterIndexView.OnLetterTouchListener() {
            @Override
            public void onLetterSelected(int index, @NonNull LetterIndexView.LetterIndexItem item) {
                // The overlay stays up while the touch lasts, and onRelease hides it again.
                showTouchLetter(item);
                AppraisalBrandV2Fragment.this.onLetterTouched(index, item);
            }

            @Override
            public void onRelease() {
                hideTouchLetter();
            }
        });
    }

    private void updateSuspensionTitle(IndexedItem items) {
        if (items == null) {
            tvSuspensionTitle.setVisibility(View.GONE);
            return;
        }
        tvSuspensionTitle.setVisibility(View.VISIBLE);
        // Each cast relies on the payload type matching the row value: 10, 13 and 12 carry a
        // TabListBean, and 11 carries a BrandItemBean whose classifyTitle was filled in by
        // buildItems. Any other value leaves the header visible with its previous text and style.
        switch (items.getPosition()) {
            case 10:
            case 13:
                AppraisalBrandV2Bean.TabListBean item = (AppraisalBrandV2Bean.TabListBean) items.getItem();
                showTopTitle(item.title);
                break;
            case 12:
                AppraisalBrandV2Bean.TabListBean itemSub = (AppraisalBrandV2Bean.TabListBean) items.getItem();
                showSubTitle(itemSub.title);
                break;
            case 11:
                AppraisalBrandBean.BrandItemBean normalItem = (AppraisalBrandBean.BrandItemBean) items.getItem();
                showSubTitle(normalItem.classifyTitle);
                break;
        }
    }

    /**
     * The touched index is looked up in letterTabs, which holds the tab of each index entry in
     * the same order as the entries.
     */
    private void onLetterTouched(int index, LetterIndexView.LetterIndexItem item) {
        if (adapter != null && letterTabs != null && index > -1 && index < letterTabs.size()) {
            AppraisalBrandV2Bean.TabListBean listBean = letterTabs.get(index);
            // scrollToPosition turns a negative result from the lookup into 0, so a title that is
            // not found scrolls to the top.
            scrollToPosition(adapter.getClassifyIndexInAdapter(listBean.title));
        }
    }


    private void scrollToPosition(int pos) {
        if (rvBrand.getLayoutManager() instanceof LinearLayoutManager) {
            if (pos < 0 || pos > adapter.getItemCount()) {
                pos = 0;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvBrand.getLayoutManager();
            // Offset 0 puts the target row flush with the top edge of the list.
            layoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Returns -1 when nothing matches. A null letterTabs or a tab with a null title throws inside
     * the loop, is caught, and also ends in -1.
     */
    private int findTabIndex(String key) {
        try {
            for (int i = 0, count = letterTabs.size(); i < count; i++) {
                // A null key never equals a title, so that case ends in -1.
                if (letterTabs.get(i).title.equals(key)) {
                    return i;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * showSubTitle and showTopTitle set the same five properties, so switching between them leaves
     * nothing of the other style behind.
     */
    private void showSubTitle(String title) {
        tvSuspensionTitle.setText(title);
        tvSuspensionTitle.setTextSize(11);
        tvSuspensionTitle.setTypeface(Typeface.DEFAULT);
        tvSuspensionTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_button_normal_color));
        tvSuspensionTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
    }

    private void showTopTitle(String title) {
        tvSuspensionTitle.setText(title);
        tvSuspensionTitle.setTextSize(14);
        tvSuspensionTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvSuspensionTitle.setBackgroundColor(Color.WHITE);
        tvSuspensionTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
    }

    private void showTouchLetter(LetterIndexView.LetterIndexItem item) {
        // For letter entries the image view is hidden, so only the letter text shows in the
        // overlay.
        if (item.isLetterType()) {
            rlTouchLetter.setVisibility(View.VISIBLE);
            ivTouchImg.setVisibility(View.GONE);

            tvTouchLetter.setVisibility(View.VISIBLE);
            tvTouchLetter.setText(item.letter);
        } else if (item.isBitmapType()) {
        }
    }

    private void hideTouchLetter() {
        rlTouchLetter.setVisibility(View.GONE);
    }

    /**
     * A null response or null tabList leaves the current list and index untouched. letterTabs is
     * reset before building so letter touches can resolve tabs.
     */
    private void onBrandsLoaded(AppraisalBrandV2Bean brandV2Bean) {
        if (brandV2Bean == null || brandV2Bean.tabList == null) {
            return;
        }
        List<IndexedItem> indexedItems = new ArrayList<>();
        List<LetterIndexView.LetterIndexItem> letterIndexItems = new ArrayList<>();
        letterTabs = new ArrayList<>();
        buildItems(brandV2Bean.tabList, indexedItems, letterIndexItems);
        // Icon entries are inserted into this same letterIndexItems list later, from image
        // callbacks, each followed by letterIndexView.refresh().
        letterIndexView.setData(letterIndexItems);
        adapter.update(indexedItems);
    }

    private void buildItems(List<AppraisalBrandV2Bean.TabListBean> tabList,
                            List<IndexedItem> indexedItems,
                            List<LetterIndexView.LetterIndexItem> letterIndexItems) {
        // Captured as a local so that icon callbacks from this build add to the list they were
        // built with, even if a later load replaces letterTabs.
        final List<AppraisalBrandV2Bean.TabListBean> tabs = letterTabs;
        for (AppraisalBrandV2Bean.TabListBean listBean : tabList) {
            // Tag tabs give a hot title row and a single hot brand row for the whole tab. Default
            // tabs give a title row and one row per brand. A tab of any other type adds no rows
            // and no index entry.
            if (AppraisalBrandV2Bean.isTag(listBean.type)) {
                indexedItems.add(AppraisalBrandAdapterV2.getHotTitleData(listBean));
                if (listBean.list != null) {
                    for (AppraisalBrandBean.BrandItemBean brandItemBean : listBean.list) {
                        // classifyTitle is what updateSuspensionTitle shows for a row whose value
                        // is 11.
                        brandItemBean.classifyTitle = listBean.title;
                    }
                }
                indexedItems.add(AppraisalBrandAdapterV2.getHotBrandItemData(listBean));
                // The slot is worked out when the icon arrives, from the tabs that already have
                // entries, so entries stay in tab order whatever order the icons load in.
                final int tabOrder = tabList.indexOf(listBean);
                if (!TextUtils.isEmpty(listBean.indexIcon)) {
                    // the icon entry is inserted at its slot once the bitmap has loaded
                    FrescoUtils.loadImageSimple(Uri.parse(listBean.indexIcon), bitmap -> {
                        // The slot is computed and the tab inserted in the same callback, so tabs
                        // and letterIndexItems gain the entry at the same index.
                        if (bitmap != null && letterIndexView != null) {
                            int letterIndex = findIconSlot(tabs, tabList, tabOrder);
                            tabs.add(letterIndex, listBean);
                            this.onIndexIconLoaded(letterIndexItems, letterIndex, bitmap);
                        }
                    });
                } else {
                    // Text entries are added at once, so when no tab has an icon, the index
                    // entries and letterTabs follow tabList order directly.
                    letterIndexItems.add(new LetterIndexView.LetterIndexItem(11, listBean.indexTitle));
                    tabs.add(listBean);
                }
            } else if (AppraisalBrandV2Bean.isDefault(listBean.type)) {
                // normal
                indexedItems.add(AppraisalBrandAdapterV2.getNormalItemTitleData(listBean));
                for (AppraisalBrandBean.BrandItemBean brandItemBean : listBean.list) {
                    brandItemBean.classifyTitle = listBean.title;
                }
                indexedItems.addAll(AppraisalBrandAdapterV2.getNormalItemList(listBean.list));
                letterIndexItems.add(new LetterIndexView.LetterIndexItem(11, listBean.indexTitle));
                tabs.add(listBean);
            }
        }
    }

    /**
     * Counts the tabs that already have entries and come before tabOrder in tabList. Example:
     * tabList is A (icon), B, C (icon), and tabs starts as [B]. If C's icon loads first, B is at
     * index 1, which is less than 2, so the slot is 1 and tabs becomes [B, C]. When A's icon
     * loads, nothing precedes index 0, so the slot is 0 and tabs becomes [A, B, C].
     */
    private static int findIconSlot(List<AppraisalBrandV2Bean.TabListBean> tabs,
                                    List<AppraisalBrandV2Bean.TabListBean> tabList,
                                    int tabOrder) {
        int slot = 0;
        for (AppraisalBrandV2Bean.TabListBean tab : tabs) {
            if (tabList.indexOf(tab) < tabOrder) {
                slot++;
            }
        }
        return slot;
    }

    private void onIndexIconLoaded(List<LetterIndexView.LetterIndexItem> letterIndexItems,
                                   int letterIndex,
                                   Bitmap bitmap) {
        if (bitmap == null || letterIndexView == null) {
            return;
        }
        // Inserting at letterIndex mirrors the insertion into tabs just made, which keeps the two
        // lists aligned. refresh then redraws the index with the new entry.
        letterIndexItems.add(letterIndex, new LetterIndexView.LetterIndexItem(10, bitmap));
        letterIndexView.refresh();
    }


    private void onLoadError(Throwable throwable) {
        // A failed load only logs. The list and index keep whatever they showed before.
        throwable.printStackTrace();
        Log.e(TAG, "加载鉴定品牌列表失败");
    }
}
