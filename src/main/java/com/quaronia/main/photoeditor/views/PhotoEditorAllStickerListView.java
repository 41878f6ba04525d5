/*
 * Shows sticker packages as a category list beside one flat content list, and keeps the two in
 * step through shared index tables. setData_unsafe flattens the packages into a single paster
 * list, records where each package starts and which package each paster belongs to, then builds
 * both adapters and hooks up the category-select and content-scroll listeners. The static
 * accessors expose the autoScrolling flag, those tables and the category adapter to the listener
 * classes. The sizing fields are filled by the subclass once its views are bound and must be set
 * before setData, since they are passed into the content adapter.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.PasterPackage;
import com.quaronia.main.photoeditor.data.model.TemplatePackage;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo;
import com.quaronia.main.photoeditor.views.adapter.TemplatePackageCategoryAdapter;
import com.quaronia.main.photoeditor.views.adapter.TemplatePackageContentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CategorySelectListener;
import unnamed.ContentScrollListener;

@EViewGroup
public class PhotoEditorAllStickerListView extends RelativeLayout {

    private static final String TAG = PhotoEditorAllStickerListView.class.getSimpleName();

    @ViewById
    RecyclerView categoryList;

    @ViewById
    RecyclerView contentList;

    LinearLayoutManager categoryLayoutManager;

    public LinearLayoutManager contentLayoutManager;

    /**
     * Item and row sizes handed to the content adapter; they stay 0 until the views are bound.
     */
    int itemWidth;

    int itemImageSize;

    int rowWidth;

    int secondRowHeight;

    int thirdRowHeight;

    private List<TemplatePackage> packages; // 分类集合

    private List<PasterPackage> pasters; // 当前显示的贴图集合

    private int[] categoryStartIndexes; // 每个分类起始贴图的索引集合

    private List<Integer> pasterCategoryIndexes; // 当前显示的贴图对应的分类索引集合, eg packages=[(0-1),(2-3),(4)], indexes=[0,0,1,1,2], 表示第一个贴图对应第一个分类, 第四个贴图则对应第二个分类

    private TemplatePackageCategoryAdapter categoryAdapter;

    private TemplatePackageContentAdapter contentAdapter;

    private boolean autoScrolling = false; // 是否处于自动滑动状态

    // Accessors used by the listeners
    public static boolean markAutoScrolling(PhotoEditorAllStickerListView view, boolean flag) {
        // Stores the flag and returns it, so a listener can set and use the value in one
        // expression.
        view.autoScrolling = flag;
        return flag;
    }

    public static int[] getCategoryStartIndexes(PhotoEditorAllStickerListView view) {
        return view.categoryStartIndexes;
    }

    public static boolean isAutoScrolling(PhotoEditorAllStickerListView view) {
        return view.autoScrolling;
    }

    public static List<Integer> getPasterCategoryIndexes(PhotoEditorAllStickerListView view) {
        return view.pasterCategoryIndexes;
    }

    public static TemplatePackageCategoryAdapter getCategoryAdapter(PhotoEditorAllStickerListView view) {
        return view.categoryAdapter;
    }

    public PhotoEditorAllStickerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData_unsafe(TemplatePackageLibraryPojo data) {
        // Null data or a missing entity or library leaves the current lists and adapters
        // untouched.
        if (data == null || data.entity == null || data.entity.packageLibrary == null) {
            return;
        }

        // 处理库数据, 以供之后 adapter 使用
        List<TemplatePackage> newPackages = data.entity.packageLibrary;
        List<PasterPackage> newPasters = new ArrayList<>();
        int[] newStartIndexes = new int[newPackages.size()];
        List<Integer> newCategoryIndexes = new ArrayList<>();
        for (int i = 0; i < newPackages.size(); ++i) {
            // The start index is the flat list's size before this package's pasters are added;
            // packages with 2, 2 and 1 pasters give [0, 2, 4], and an empty package shares its
            // start with the next one.
            newStartIndexes[i] = newPasters.size();
            for (PasterPackage pp : newPackages.get(i).pasters) {
                newCategoryIndexes.add(i);
                newPasters.add(pp);
            }
        }
        // The fields are replaced only after all four tables are built; a failure in the steps
        // below leaves the new tables in place while the lists may still show the old adapters.
        this.packages = newPackages;
        this.pasters = newPasters;
        this.categoryStartIndexes = newStartIndexes;
        this.pasterCategoryIndexes = newCategoryIndexes;

        // 初始化 adapter & listener
        this.contentAdapter = new TemplatePackageContentAdapter(
                this.pasters, itemWidth, itemImageSize, rowWidth, secondRowHeight, thirdRowHeight);
        this.categoryAdapter = new TemplatePackageCategoryAdapter(packages,
                getResources().getColor(com.quaronia.main.R.color.search_result_item_view_color), getResources().getColor(com.quaronia.main.R.color.tag_avatar_with_recommend_view_color));
        // Both listeners get this view and reach its state through the static accessors above.
        this.categoryAdapter.setOnSelectCategoryListener(new CategorySelectListener(this));
        this.contentList.addOnScrollListener(new ContentScrollListener(this));

        // 为 RecyclerView 设置 adapter
        this.categoryList.setAdapter(categoryAdapter);
        this.contentList.setAdapter(contentAdapter);
    }

    /**
     * Any exception from setData_unsafe is swallowed. A failure while building the lists leaves
     * the fields as they were.
     */
    public void setData(TemplatePackageLibraryPojo data) {
        try {
            setData_unsafe(data);
        } catch (Exception ignore) {

        }
    }

}
