/*
 * Shows tag search results for an editor in a list inside a frame layout. Callers pick the tag
 * type and source through setSource. A keyword passed to setSearchWord or applyBrandList replaces
 * the list with a single custom Brand named after it, and setData then replaces the list with real
 * results. Both keyword methods share searchWord, so repeating the current keyword does nothing.
 * Row taps look up the Brand, pass it to the listener's onBrandSelected and log a search tap.
 * Scroll state changes go to the same listener.
 */
package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import analytics.PostTapLogger;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.editor.adapter.BrandAdapter;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题(品牌)搜索结果显示View
 *
 */
public class SearchTagResultView extends FrameLayout {
    /**
     * Only one listener is held at a time; it receives both row taps and list scroll states.
     */
    public interface OnResultActionListener {
        void onBrandSelected(Brand brand);

        void onStateChanged(int scrollState);
    }

    private ListView listView; //搜索结果列表
    private BrandAdapter adapter;//列表数据适配器

    private ProgressBar progressBar;//加载中

    private String searchWord;//关键词

    //标签类型，默认为品牌
    private Brand.Type selectedType = Brand.Type.BRAND;

    private String source;//图片ID

    /**
     * Starts as an empty string rather than null; setStatID may replace it with any value, which
     * is copied into each tap log.
     */
    private String statId = "";

    private OnResultActionListener scrollListener;

    public SearchTagResultView(Context context) {
        super(context);
        init();
    }

    public SearchTagResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTagResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchTagResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //是否为用户类型，用于创建用户类型的Brand
    private boolean isUserType() {
        return Brand.Type.USER == this.selectedType;
    }

    //是否为地理位置类型，用于创建地理位置的Brand
    private boolean isGeolocationType() {
        return Brand.Type.OFFICIAL_GEOLOCATION == this.selectedType;
    }

    /**
     * Runs from every constructor; inflating with this view as parent adds the layout as children,
     * so the lookups below work immediately.
     */
    private void init() {
        View.inflate(getContext(), R.layout.view_edit_tag_search_result, this);

        this.listView = (ListView) this.findViewById(R.id.list_view);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        this.adapter = new BrandAdapter();
        this.listView.setAdapter(this.adapter);
        // itemClickListener is an instance field initializer, which runs before the constructor
        // body calls init, so it is already assigned here.
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onStateChanged(scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 创建标签数据模型,模型类型依据当前选中类型（地理位置，用户类型，话题）确定
     */
    private Brand createBrand(String name, boolean exist) {
        // Example: selectedType OFFICIAL_GEOLOCATION gives CUSTOM_GEOLOCATION, USER gives USER,
        // and the default BRAND gives CUSTOM.
        Brand.Type type = Brand.Type.CUSTOM;
        if (this.isGeolocationType()) {
            type = Brand.Type.CUSTOM_GEOLOCATION;
        }

        if (this.isUserType()) {
            type = Brand.Type.USER;
        }

        Brand brand = new Brand();
        brand.id = 0;
        brand.name = name;
        brand.type = type;
        brand.isPersonal = exist;
        return brand;
    }

    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position,
                                                                 id) -> {
        try {
            Brand brand = null;
            // brand stays null unless the adapter is a BrandAdapter; the listener still gets the
            // null, while logStat returns early; any exception is printed so a tap cannot crash
            // the view.
            if (parent.getAdapter() instanceof BrandAdapter) {
                brand = (Brand) parent.getAdapter().getItem(position);
            }
            notifyItemSelected(brand);
            logStat(brand, SearchTagResultView.this.source, SearchTagResultView.this.searchWord,
                    statId, position, SearchTagResultView.this.selectedType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    private void logStat(Brand brand, String imageID, String prefix, String statID, int position,
                         Brand.Type searchType) {
        if (null == brand) {
            return;
        }
        String resultType = "search";
        // showCustomTag places the keyword entry at position 0, so that row is logged as new; for
        // example, tapping row 3 logs search.
        if (position <= 0) {
            resultType = "new";
        }
        try {
            PostTapLogger.SearchTapInfo tapInfo = new PostTapLogger.SearchTapInfo();
            tapInfo.imageId = imageID;
            tapInfo.resultType = resultType;
            tapInfo.fullText = brand.name;
            tapInfo.tagType = brand.type.raw;
            tapInfo.statId = statID;
            tapInfo.searchType = typeName(searchType);
            tapInfo.position = position;
            tapInfo.prefix = prefix;
            PostTapLogger.logPostSearchTapped(tapInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String typeName(Brand.Type type) {
        String searchType;
        // selectedType starts as BRAND and setSource only assigns non-null values, so this switch
        // never gets null; BRAND, CUSTOM and other types map to tag.
        switch (type) {
            case OFFICIAL_GEOLOCATION:
            case CUSTOM_GEOLOCATION: {
                searchType = "location";
                break;

            }
            case USER: {
                searchType = "user";
                break;
            }

            default:
                searchType = "tag";
                break;
        }
        return searchType;
    }

    private void notifyItemSelected(final Brand brand) throws Exception {
        if (scrollListener != null) {
            scrollListener.onBrandSelected(brand);
        }
    }

    private void showCustomTag(String key, boolean isPersonal) {
        List<Brand> brandList = new ArrayList<>();
        // Replaces the whole adapter content with this one entry, discarding any earlier results.
        brandList.add(0, createBrand(key, isPersonal));
        adapter.setBrands(brandList);
    }

    public void setSource(Brand.Type selectedType, String id) {
        // A null type keeps the previous type, but the source id is overwritten even when null.
        if (null != selectedType) {
            this.selectedType = selectedType;
        }
        this.source = id;
    }

    /**
     * 显示用户自定义标签
     */
    public void applyBrandList(List<Brand> brandList, String key) {
        // Empty keys are ignored, and a key equal to the current searchWord returns early, so
        // calling twice with the same key keeps the first result list.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.searchWord != null && this.searchWord.equals(key)) {
            return;
        }

        this.searchWord = key;

        //在标签中查找同名的自定义标签，以确定新标签的isPersonal
        for (Brand brand : brandList) {
            // Only the first CUSTOM brand with exactly the same name supplies isPersonal; with no
            // match the entry is created with isPersonal false.
            if ((brand.type == Brand.Type.CUSTOM) && brand.name.equals(this.searchWord)) {
                showCustomTag(this.searchWord, brand.isPersonal);
                return;
            }
        }
        showCustomTag(this.searchWord, false);
    }

    /**
     * 设置并展示搜索结果数据
     */
    public void setData(List<Brand> brands) {
        // A null or empty list leaves the current content, such as the keyword entry, on screen.
        if (brands != null && brands.size() > 0) {
            adapter.setBrands(brands);
        }
    }

    /**
     * Shares searchWord with applyBrandList, so a key set by either method makes the other ignore
     * the same key.
     */
    public void setSearchWord(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.searchWord != null && this.searchWord.equals(key)) {
            return;
        }

        this.searchWord = key;
        showCustomTag(this.searchWord, false);
    }

    /**
     * 在后台线程保存Brand
     */
    private void saveBrandAsync(final Brand brand) {
        // The brand is captured by the Runnable and saved on the worker rather than on the calling
        // thread.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                BrandHistoryHelper.saveHistory(brand);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops both selection and scroll callbacks.
     */
    public void setOnScrollListener(OnResultActionListener listener) {
        this.scrollListener = listener;
    }

    public void setStatID(String statID) {
        this.statId = statID;
    }
}
