/*
 * Brand-selection result list that always shows exactly one row: a brand built from the current
 * keyword. updateKeyword and updateSelection set that keyword, ignoring empty or repeated values.
 * Tapping the row saves the brand to history on a worker thread, posts a BrandEvent and logs the
 * tap with the thumbnail URI, keyword, source and position.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.PostTapLogger;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.main.R;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.editor.adapter.BrandAdapter;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.BrandEvent;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择品牌搜索界面
 */
@EFragment
public class SearchFragment extends BaseFragment {

    @ViewById(R.id.list_view)
    protected ListView listView;

    @ViewById(R.id.progressbar)
    protected ProgressBar progressBar;

    @FragmentArg
    protected double longitude;

    @FragmentArg
    protected double latitude;

    @FragmentArg
    protected String uploadThumbUri;

    /**
     * Kind of search being run. It decides the type of the brand created from the keyword and the
     * label used when logging.
     */
    @FragmentArg
    protected Brand.Type type = Brand.Type.BRAND;

    @FragmentArg
    protected ArrayList<IntelligentTag> intelligentTagList = new ArrayList<>();

    /**
     * Last accepted keyword. Calls repeating it leave the list alone.
     */
    protected String keyword;

    private BrandAdapter adapter;

    /**
     * Stat id passed to the tap log, set through setSource.
     */
    private String source = "";

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Failures from selection or logging are printed, so one bad tap does not end the
            // click handling.
            try {
                Brand brand = adapter.getItem(position);
                onBrandSelected(brand);
                // 上报选择品牌
                reportSelection(brand, uploadThumbUri, keyword, source, position,
                        SearchFragment.this.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds an unsaved brand with id 0. OFFICIAL_GEOLOCATION gives CUSTOM_GEOLOCATION, USER gives
     * USER, and every other type gives CUSTOM. For example, the default BRAND type produces a
     * CUSTOM brand.
     */
    private Brand createBrand(String name, boolean isPersonal) {
        Brand.Type type;
        if (isOfficialGeolocation()) {
            type = Brand.Type.CUSTOM_GEOLOCATION;
        } else {
            type = Brand.Type.CUSTOM;
        }
        if (isUserType()) {
            type = Brand.Type.USER;
        }
        Brand brand = new Brand();
        brand.id = 0L;
        brand.name = name;
        brand.type = type;
        brand.isPersonal = isPersonal;
        return brand;
    }

    private void reportSelection(Brand brand, String imagePath, String prefix, String source,
            int position, Brand.Type searchType) {
        if (brand == null) {
            return;
        }

        // Position 0 is logged as "new" and later positions as "search". The single row built by
        // setSingleBrand is at position 0, so taps on it log "new".
        String resultType = position > 0 ? "search" : "new";
        try {
            PostTapLogger.SearchTapInfo searchTap = new PostTapLogger.SearchTapInfo();
            searchTap.imageId = imagePath;
            searchTap.resultType = resultType;
            searchTap.fullText = brand.name;
            searchTap.tagType = brand.type.raw;
            searchTap.statId = source;
            searchTap.searchType = typeToLabel(searchType);
            searchTap.position = position;
            searchTap.prefix = prefix;
            PostTapLogger.logPostSearchTapped(searchTap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The history write runs on a worker thread, while the event is posted right away on the
     * calling thread.
     */
    private static void onBrandSelected(final Brand brand) throws Exception {
        if (brand == null) {
            return;
        }

        // 放入历史记录
        recordBrand(brand);
        // 发送品牌选择事件
        EventBus.getDefault().post(new BrandEvent(brand));
    }

    /**
     * Replaces the whole list with one brand built from the keyword.
     */
    private void setSingleBrand(String keyword, boolean isPersonal) {
        List<Brand> brands = new ArrayList<>();
        brands.add(0, createBrand(keyword, isPersonal));
        adapter.setBrands(brands);
    }

    @AfterViews
    protected void initViews() {
        adapter = new BrandAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Keeps isPersonal from a CUSTOM brand whose name equals the keyword. For example, with
     * keyword "Foo" and a CUSTOM "Foo" marked personal, the row is personal. With no match it is
     * not personal.
     */
    public void updateSelection(List<Brand> brands, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }

        this.keyword = keyword;

        for (Brand brand : brands) {
            if (brand.type == Brand.Type.CUSTOM && brand.name.equals(keyword)) {
                setSingleBrand(getKeyword(), brand.isPersonal);
                return;
            }
        }

        setSingleBrand(getKeyword(), false);
    }

    /**
     * Like updateSelection but with no brand list, so the row is never marked personal.
     */
    public void updateKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }

        this.keyword = keyword;

        setSingleBrand(getKeyword(), false);
    }

    private String getKeyword() {
        return keyword;
    }

    /**
     * Maps both geolocation types to "location", USER to "user" and every other type to "tag".
     */
    private String typeToLabel(Brand.Type type) {
        String result;
        switch (type) {
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
                result = "location";
                break;
            case USER:
                result = "user";
                break;
            default:
                result = "tag";
                break;
        }
        return result;
    }

    private boolean isOfficialGeolocation() {
        return Brand.Type.OFFICIAL_GEOLOCATION == this.type;
    }

    private boolean isUserType() {
        return Brand.Type.USER == type;
    }

    private static void recordBrand(final Brand brand) {
        Worker.postWorker(new Runnable() {

            @Override
            public void run() {
                BrandHistoryHelper.saveHistory(brand);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_search_tag_result, inflater, container,
                savedInstanceState);
    }

    public void setSource(String source) {
        this.source = source;
    }
}
