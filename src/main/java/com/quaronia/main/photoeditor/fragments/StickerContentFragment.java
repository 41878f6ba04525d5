/*
 * Fills a three-column sticker grid for one page of the editor's sticker panel. A setter
 * (setPasterPackage, setPasterLibrary, setMyPaster or setSignaturePaster) fixes pasterType and its
 * data source before the views are built. initViews, which runs after view injection, builds the
 * RecyclerView and then routes to one of the show methods. Each show method turns its source into
 * a flat list of TitleItem, StickerItem and WatermarkItem rows and hands it to adapter.update.
 * Taps go out on the EventBus as a StickerEvent plus a sticky IndexHolder, and long presses go to
 * the StickerPagerListener, sometimes with a short favour animation in a popup. The library type
 * also inflates a row of six category tabs whose clicks swap the grid contents.
 */
package com.quaronia.main.photoeditor.fragments;

import com.quaronia.main.videoeditor.bean.PasterPackageType;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.StickerEvent;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterCategory;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.data.model.StickerItem;
import com.quaronia.main.photoeditor.data.model.TitleItem;
import com.quaronia.main.photoeditor.data.model.WatermarkItem;
import com.quaronia.main.photoeditor.event.IndexHolder;
import com.quaronia.main.photoeditor.event.ShowSgLockDialogEvent;
import com.quaronia.main.photoeditor.views.StickerPagerListener;
import com.quaronia.main.photoeditor.views.adapter.StickerContentAdapter;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.view_sticker_content_v2)
public class StickerContentFragment extends Fragment {

    /**
     * Created in initRecyclerView, which initViews calls before any show method; removeItem and
     * the long-press handler also use it, so they need initViews to have run first.
     */
    private StickerContentAdapter adapter;
    /**
     * Three spans per row; the span lookup in initRecyclerView lets titles and watermark rows take
     * the full width.
     */
    private GridLayoutManager layoutManager;

    /**
     * Inflated only for the LIBRARY type, in initCategoryViews; for every other type
     * categoryContainer and the tab fields stay null, which is why the show methods null-check the
     * container before hiding it.
     */
    @ViewById(R.id.viewstub_sticker_category_v2)
    protected ViewStub categoryStub;
    /**
     * The six category cells and their labels below are looked up from the inflated stub in
     * initCategoryViews; the number in each name matches the 1-based tab number used by
     * unselectOtherTabs.
     */
    protected RelativeLayout categoryContainer;
    protected RelativeLayout category1Layout;
    protected RelativeLayout category2Layout;
    protected RelativeLayout category3Layout;
    protected RelativeLayout category4Layout;
    protected RelativeLayout category5Layout;
    protected RelativeLayout category6Layout;

    protected TextView tab1;
    protected TextView tab2;
    protected TextView tab3;
    protected TextView tab4;
    protected TextView tab5;
    protected TextView tab6;


    /**
     * Inflated at most once, in updateCollectIntro, when the MY_PASTERS page has nothing to show.
     */
    @ViewById(R.id.viewstub_sticker_collect_intro_v2)
    protected ViewStub collectIntroStub;
    private RelativeLayout collectIntroLayout;
    /**
     * Holds tab1..tab6 in order, so list position i carries the label of
     * pasterLibrary.categories.get(i).
     */
    private List<TextView> tabTexts;

    /**
     * Made visible only for ad packages that carry a watermark URL and hidden for the other
     * package types that reach a watermark check.
     */
    @ViewById(R.id.sticker_watermark)
    protected RemoteDraweeView watermarkView;

    /**
     * Used for single-sticker package types, where one large image replaces the grid; every
     * grid-based show method hides it.
     */
    @ViewById(R.id.single_paster_container)
    protected RelativeLayout singlePasterContainer;
    @ViewById(R.id.single_sticker_img)
    protected RemoteDraweeView singleStickerImage;
    @ViewById(R.id.sticker_content_list)
    protected RecyclerView contentList;
    @ViewById(R.id.collect_tip_base_view)
    protected View collectTipBaseView;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Each setter stores its own source and sets pasterType; initViews reads pasterType, not which
     * of these fields is non-null, to decide which source to show.
     */
    private PasterPackage pasterPackage;
    private PasterLibrary pasterLibrary;
    private MyPaster myPaster;
    private SignaturePaster signaturePaster;
    /**
     * Defaults to HOT, which matches none of the named branches in initViews and so falls through
     * to showPackageStickers unless a setter changes it.
     */
    public PasterPackageType pasterType = PasterPackageType.HOT;
    private StickerPagerListener pagerListener;

    /**
     * Selects the analytics event name in logStickerTapped: true logs Photo_Post_Tapped, false
     * logs video_post_tapped.
     */
    private boolean isPhotoPost = true;

    /**
     * Set through setIndex and posted back unchanged in a sticky IndexHolder on every sticker tap.
     */
    private int index;

    /**
     * Both listener callbacks check this first, before any type or lock check.
     */
    private boolean contentEnabled = true;

    /**
     * Passed to the adapter as its row listener, and also called directly by the single-sticker
     * click handler, so grid taps and single-image taps share one path.
     */
    private PhotoEditItemListener photoEditItemListener = new PhotoEditItemListener() {
        @Override
        public void onItemSelected(StickerItem stickerItem) {
            if (!contentEnabled) {
                return;
            }
            // A signature page whose status equals "lock" in any letter case shows the lock dialog
            // instead of applying the sticker; a null or empty status counts as unlocked.
            if (pasterType == PasterPackageType.SIGNATURE_PASTER && (signaturePaster != null) && (!TextUtils.isEmpty(signaturePaster.status) &&
                    "lock".equalsIgnoreCase(signaturePaster.status))) {
                EventBus.getDefault().postSticky(new ShowSgLockDialogEvent());
            } else {
                Sticker sticker = stickerItem.sticker;
                // The sticker event is a plain post, while the page index is sticky, so a
                // subscriber that registers later still receives the most recent index.
                EventBus.getDefault().post(new StickerEvent(sticker));
                EventBus.getDefault().postSticky(new IndexHolder(index));
                logStickerTapped(stickerItem);
            }

        }

        @Override
        public void onItemLongClick(StickerItem stickerItem) {
            if (!contentEnabled) {
                return;
            }
            // Title rows are full-width headings with no sticker behind them, so long presses on
            // them do nothing.
            PasterListItem.ItemType itemType = stickerItem.itemType;
            if (itemType == PasterListItem.ItemType.TITLE) {
                return;
            }

            // A sticker marked banCollect shows a toast and stops here on every page type,
            // including MY_PASTERS.
            if (stickerItem.sticker.banCollect) {
                Toaster.show(getString(R.string.sticker_not_collect));
                return;
            }

            // On the MY_PASTERS page a long press on a recent-use row asks the listener to delete
            // it, any other row is passed to onItemSelected, and no animation plays.
            if (pasterType == PasterPackageType.MY_PASTERS) {
                if (itemType == PasterListItem.ItemType.HISTORY_STICKER) {
                    pagerListener.onItemDeleted(stickerItem);
                } else {
                    pagerListener.onItemSelected(stickerItem);
                }
            } else {
                // indexOf returns -1 when the item is no longer in the adapter list, and
                // showFavorAnim then returns without drawing.
                showFavorAnim(adapter.getItems().indexOf(stickerItem));
                pagerListener.onItemTapped(stickerItem);
            }
        }
    };

    @AfterViews
    public void initViews() {
        // pasterType is public and can be set to null from outside; in that case the fragment
        // builds no list at all.
        if (pasterType == null) {
            return;
        }
        // Run before the list is built so the intro overlay matches the MY_PASTERS data state as
        // the page first appears.
        updateCollectIntro();
        initRecyclerView();
        PasterPackageType pasterPackageType = pasterType;
        if (pasterPackageType == PasterPackageType.LIBRARY) {
            initCategoryViews();
            // The first tab starts selected in white with the others dimmed, and it shows the
            // whole library overview (top packages plus every category) rather than
            // categories.get(0) alone.
            category1Layout.setSelected(true);
            resizeCategoryTabs();
            tab1.setTextColor(Color.parseColor("#ffffff"));
            unselectOtherTabs(1);
            showLibraryStickers();
        } else if (pasterPackageType == PasterPackageType.MY_PASTERS) {
            showMyPasters();
        } else if (pasterPackageType == PasterPackageType.NORMAL_PASTER || pasterPackageType ==
                PasterPackageType.SCENE_PASTER || pasterPackageType == PasterPackageType.TIME_LIMIT_PASTER ||
                pasterPackageType == PasterPackageType.AD_PASTER) {
            showSinglePaster();
        } else if (pasterPackageType == PasterPackageType.SIGNATURE_PASTER) {
            showSignaturePasters();
        } else {
            showPackageStickers();
        }

    }

    /**
     * Each call creates its own Timer; the task cancels that Timer as it fires so the Timer's
     * background thread ends after this single run.
     */
    private static void dismissPopupDelayed(long milliseconds) {
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // The dismissal is handed to Worker.postMain instead of running directly on the
                // Timer thread.
                Worker.postMain(new Runnable() {
                    public void run() {
                        PopupManager.dismiss();
                    }
                });
            }
        };
        timer.schedule(timerTask, milliseconds); //延时多少毫秒执行
    }

    /**
     * ViewStub.inflate can be called only once, so the null check keeps a second empty-state pass
     * from inflating again; when the page is not an empty MY_PASTERS page, an existing intro is
     * set to GONE.
     */
    private void updateCollectIntro() {
        if (pasterType == PasterPackageType.MY_PASTERS && MyPaster.isEmpty(myPaster)) {
            if (collectIntroLayout == null) {
                collectIntroLayout = (RelativeLayout) collectIntroStub.inflate();
            }
        } else {
            if (collectIntroLayout != null) {
                collectIntroLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binding happens only when the package holds exactly one sticker; with a null, empty or
     * multi-sticker package the container is made visible but gets no image, listeners or
     * watermark change.
     */
    private void showSinglePaster() {
        if (categoryContainer != null) {
            categoryContainer.setVisibility(View.GONE);
        }
        singlePasterContainer.setVisibility(View.VISIBLE);
        PasterPackage pp = pasterPackage;
        if (pp != null && pp.stickers != null && pp.stickers.size() == 1) {
            Sticker sticker = pasterPackage.stickers.get(0);
            String picUrl = sticker.normalPic;
            // Without a normalPic URL no image is shown and neither click nor long-click listener
            // is attached.
            if (!TextUtils.isEmpty(picUrl)) {
                singleStickerImage.setUri(Uri.parse(sticker.normalPic));
                singlePasterContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Wrapping the sticker in a fresh StickerItem lets the tap go through the
                        // same listener as grid taps, with the same contentEnabled gate, event
                        // posting and analytics.
                        StickerItem sticker1 = new StickerItem();
                        sticker1.sticker = sticker;
                        if (photoEditItemListener != null) {
                            photoEditItemListener.onItemSelected(sticker1);
                        }
                    }
                });
                singlePasterContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false leaves the long press unconsumed, so Android still
                        // delivers a normal click when the finger lifts.
                        if (sticker.banCollect) {
                            Toaster.show(getString(R.string.sticker_not_collect));
                            return false;
                        }
                        StickerItem sticker2 = new StickerItem();
                        sticker2.sticker = sticker;
                        pagerListener.onItemTapped(sticker2);
                        showSingleStickerFavorAnim();
                        return true;
                    }
                });
            }

            // The single-sticker branch tests for AD_PASTER, whereas showPackageStickers tests for
            // AD_PASTERS.
            if (pasterPackage.type == PasterPackageType.AD_PASTER && !TextUtils.isEmpty(pasterPackage.watermarkUrl)) {
                watermarkView.setUri(Uri.parse(pasterPackage.watermarkUrl));
                watermarkView.setVisibility(View.VISIBLE);
            } else {
                watermarkView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 显示纯列表类型贴纸，所有图片属于同一个Package
     */
    private void showPackageStickers() {
        if (categoryContainer != null) {
            categoryContainer.setVisibility(View.GONE);
        }
        singlePasterContainer.setVisibility(View.GONE);
        // Each sticker becomes one row; isSceneSticker chooses SCENE_STICKER over STICKER, and the
        // span lookup gives both one cell. item.index is not assigned here.
        List<PasterListItem> data = new ArrayList<>();
        PasterPackage pp = pasterPackage;
        if (pp != null && pp.stickers != null) {

            // A watermark appears only for AD_PASTERS packages with a non-empty URL; with a null
            // package this block is skipped and the watermark view keeps its earlier visibility.
            if (pasterPackage.type == PasterPackageType.AD_PASTERS && !TextUtils.isEmpty(pasterPackage.watermarkUrl)) {
                watermarkView.setUri(Uri.parse(pasterPackage.watermarkUrl));
                watermarkView.setVisibility(View.VISIBLE);
            } else {
                watermarkView.setVisibility(View.GONE);
            }
            for (Sticker sticker : pasterPackage.stickers) {
                StickerItem item = new StickerItem();
                item.sticker = sticker;
                if(sticker.isSceneSticker){
                    item.itemType = PasterListItem.ItemType.SCENE_STICKER;

                }else{
                    item.itemType = PasterListItem.ItemType.STICKER;
                }
                data.add(item);
            }

        }
        // The update always runs, so a null package clears any earlier rows; scrolling back to the
        // top happens only when there is something to show.
        adapter.update(data);
        if (data.size() != 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Splits the screen width, minus a 40 dp margin, evenly over six tabs; for example, a 1080 px
     * screen with 40 dp equal to 120 px gives (1080 − 120) / 6 = 160 px per tab. The cast needs a
     * LinearLayout parent, and one LayoutParams object is shared by all six cells, so a later
     * change to it affects every tab.
     */
    private void resizeCategoryTabs() {
        int screenWidth = ScreenUtils.getScreenWidthPx();
        int mw = ScreenUtils.dp2px(40);
        int count = 6;
        int width = (screenWidth - mw) / count;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) category1Layout.getLayoutParams();
        params.width = width;
        params.height = ScreenUtils.dp2px(48);
        category1Layout.setLayoutParams(params);
        category1Layout.requestLayout();
        category2Layout.setLayoutParams(params);
        category2Layout.requestLayout();
        category3Layout.setLayoutParams(params);
        category3Layout.requestLayout();
        category4Layout.setLayoutParams(params);
        category4Layout.requestLayout();
        category5Layout.setLayoutParams(params);
        category5Layout.requestLayout();
        category6Layout.setLayoutParams(params);
        category6Layout.requestLayout();
    }

    /**
     * The null check limits the stub inflation and listener setup to the first call. Labels are
     * written only when the library has exactly six categories; otherwise the tabs keep their
     * layout text.
     */
    private void initCategoryViews() {
        if (categoryContainer == null) {
            categoryContainer = (RelativeLayout) this.categoryStub.inflate();
            category1Layout = categoryContainer.findViewById(R.id.sticker_category_1);
            category2Layout = categoryContainer.findViewById(R.id.sticker_category_2);
            category3Layout = categoryContainer.findViewById(R.id.sticker_category_3);
            category4Layout = categoryContainer.findViewById(R.id.sticker_category_4);
            category5Layout = categoryContainer.findViewById(R.id.sticker_category_5);
            category6Layout = categoryContainer.findViewById(R.id.sticker_category_6);

            tab1 = categoryContainer.findViewById(R.id.tv1);
            tab2 = categoryContainer.findViewById(R.id.tv2);
            tab3 = categoryContainer.findViewById(R.id.tv3);
            tab4 = categoryContainer.findViewById(R.id.tv4);
            tab5 = categoryContainer.findViewById(R.id.tv5);
            tab6 = categoryContainer.findViewById(R.id.tv6);

            category1Layout.setOnClickListener(categoryClickListener);
            category2Layout.setOnClickListener(categoryClickListener);
            category3Layout.setOnClickListener(categoryClickListener);
            category4Layout.setOnClickListener(categoryClickListener);
            category5Layout.setOnClickListener(categoryClickListener);
            category6Layout.setOnClickListener(categoryClickListener);

            // A null pasterLibrary or categories list throws inside this try, so the exception is
            // printed and the labels stay unset instead of crashing view setup.
            try {
                tabTexts = new ArrayList<>();
                tabTexts.add(tab1);
                tabTexts.add(tab2);
                tabTexts.add(tab3);
                tabTexts.add(tab4);
                tabTexts.add(tab5);
                tabTexts.add(tab6);
                if (tabTexts.size() == pasterLibrary.categories.size()) {
                    for (int index = 0; index < tabTexts.size(); index++) {
                        // A Chinese device locale shows each category's cn name, and any other
                        // locale shows its en name.
                        if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
                            tabTexts.get(index).setText(pasterLibrary.categories.get(index).cn);
                        } else {
                            tabTexts.get(index).setText(pasterLibrary.categories.get(index).en);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Tab 1 rebuilds the library overview, while tabs 2–6 show categories.get(1) to get(5). With
     * fewer than six categories, a higher tab throws IndexOutOfBoundsException in get; the
     * exception is caught, and because showCategory runs before the selection change, the grid and
     * selected tab stay as they were.
     */
    private final View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pasterLibrary == null || pasterLibrary.categories == null ||
                    pasterLibrary.categories.size() == 0) {
                return;
            }
            try {
                int id = v.getId();
                if (id == R.id.sticker_category_1) {

                    category1Layout.setSelected(true);
                    tab1.setTextColor(Color.parseColor("#ffffff"));
                    unselectOtherTabs(1);
                    showLibraryStickers();
                }

                if (id == R.id.sticker_category_2) {
                    showCategory(pasterLibrary.categories.get(1));
                    category2Layout.setSelected(true);
                    tab2.setTextColor(Color.parseColor("#ffffff"));
                    unselectOtherTabs(2);
                }
                if (id == R.id.sticker_category_3) {
                    showCategory(pasterLibrary.categories.get(2));
                    category3Layout.setSelected(true);
                    tab3.setTextColor(Color.parseColor("#ffffff"));
                    unselectOtherTabs(3);
                }
                if (id == R.id.sticker_category_4) {
                    showCategory(pasterLibrary.categories.get(3));
                    category4Layout.setSelected(true);
                    tab4.setTextColor(Color.parseColor("#ffffff"));
                    unselectOtherTabs(4);
                }
                if (id == R.id.sticker_category_5) {
                    showCategory(pasterLibrary.categories.get(4));
                    category5Layout.setSelected(true);
                    tab5.setTextColor(Color.parseColor("#ffffff"));
                    unselectOtherTabs(5);
                }
                if (id == R.id.sticker_category_6) {
                    showCategory(pasterLibrary.categories.get(5));
                    category6Layout.setSelected(true);
                    tab6.setTextColor(Color.parseColor("#ffffff"));
                    unselectOtherTabs(6);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Picks the analytics label from the page type and, on MY_PASTERS, from the row type. Types
     * not listed, such as HOT or SIGNATURE_PASTER, log an empty label. getContext() is called
     * without a check, so the fragment must be attached when a tap is logged.
     */
    private void logStickerTapped(StickerItem stickerItem) {
        String tap = "";
        HashMap<String, String> map = new HashMap<>();
        if (pasterType == PasterPackageType.MY_PASTERS) {
            if (stickerItem.itemType == PasterListItem.ItemType.HISTORY_STICKER) {
                tap = "edit_recent_sticker";
            } else if (stickerItem.itemType == PasterListItem.ItemType.COLLECTED_STICKER) {
                tap = "edit_collect_sticker";
            }
        } else if (pasterType == PasterPackageType.LIBRARY) {
            tap = "edit_store_sticker";
        } else if (pasterType == PasterPackageType.NEW_SHOW_PACKAGE
                || pasterType == PasterPackageType.AD_PASTERS) {
            tap = "edit_tab_stickers_select";
        } else if (pasterType == PasterPackageType.SCENE_PASTER
                || pasterType == PasterPackageType.TIME_LIMIT_PASTER || pasterType ==
                PasterPackageType.AD_PASTER || pasterType == PasterPackageType.NORMAL_PASTER) {
            tap = "edit_tab_sticker_select";

        }
        if (!isPhotoPost) {
            map.put("function_tapped", tap);
            NiceLogAgent.onActionDelayEventByWorker(this.getContext().getApplicationContext(),
                    "video_post_tapped", map);
        } else {
            map.put("function_tapped", tap);
            NiceLogAgent.onActionDelayEventByWorker(this.getContext().getApplicationContext(),
                    "Photo_Post_Tapped", map);
        }
    }

    /**
     * 显示分组列表类型贴纸
     */
    /**
     * 首先先显示公共sticker packages。
     */
    private void showLibraryStickers() {
        // Any exception here, for example from a category whose packages list is null, is
        // swallowed silently; adapter.update is reached only on success, so the grid keeps its
        // previous rows.
        try {
            singlePasterContainer.setVisibility(View.GONE);
            List<PasterListItem> datas = new ArrayList<>();
            // Without at least one category nothing is listed, even if topPackages has entries,
            // and the grid is cleared.
            if (pasterLibrary != null && pasterLibrary.categories != null && pasterLibrary.categories.size() != 0) {
                if (pasterLibrary.topPackages != null) {
                    // Top packages come first and empty ones are skipped; index restarts at 0 for
                    // each package so the item decoration can see where each package's first row
                    // of three begins.
                    for (PasterPackage pasterPackage : pasterLibrary.topPackages) {
                        if (pasterPackage.stickers == null || pasterPackage.stickers.size() == 0) {
                            continue;
                        }
                        TitleItem titleItem = new TitleItem();
                        titleItem.title = pasterPackage.name;
                        datas.add(titleItem);
                        int index = 0;
                        for (Sticker sticker : pasterPackage.stickers) {
                            StickerItem item = new StickerItem();
                            item.sticker = sticker;
                            item.index = index;
                            index++;
                            datas.add(item);
                        }

                    }
                }
                for (PasterCategory category : pasterLibrary.categories) {
                    for (PasterPackage pasterPackage : category.packages) {
                        // Packages already listed among the top packages are skipped so they
                        // appear only once; contains relies on PasterPackage equality.
                        if (pasterLibrary.topPackages != null && pasterLibrary.topPackages.contains(pasterPackage)) {
                            continue;

                        }
                        // The title is added before the null check on stickers, so a package
                        // without a sticker list shows as a heading with nothing under it.
                        TitleItem titleItem = new TitleItem();
                        titleItem.title = pasterPackage.name;
                        datas.add(titleItem);

                        if (pasterPackage.stickers != null) {
                            int index = 0;
                            for (Sticker sticker : pasterPackage.stickers) {
                                StickerItem item = new StickerItem();
                                item.sticker = sticker;
                                item.index = index;
                                index++;
                                datas.add(item);
                            }
                        }

                    }
                }
            }
            adapter.update(datas);
            if (datas.size() != 0) {
                layoutManager.scrollToPosition(0);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Takes a 1-based tab number; it clears only tabs that are currently selected, resetting their
     * label to semi-transparent white, and leaves the chosen tab untouched.
     */
    private void unselectOtherTabs(int index) {
        if (index != 1) {
            if (category1Layout.isSelected()) {
                category1Layout.setSelected(false);
                tab1.setTextColor(Color.parseColor("#99ffffff"));
            }
        }
        if (index != 2) {
            if (category2Layout.isSelected()) {
                category2Layout.setSelected(false);
                tab2.setTextColor(Color.parseColor("#99ffffff"));
            }
        }
        if (index != 3) {
            if (category3Layout.isSelected()) {
                category3Layout.setSelected(false);
                tab3.setTextColor(Color.parseColor("#99ffffff"));
            }
        }
        if (index != 4) {
            if (category4Layout.isSelected()) {
                category4Layout.setSelected(false);
                tab4.setTextColor(Color.parseColor("#99ffffff"));
            }
        }
        if (index != 5) {
            if (category5Layout.isSelected()) {
                category5Layout.setSelected(false);
                tab5.setTextColor(Color.parseColor("#99ffffff"));
            }
        }
        if (index != 6) {
            if (category6Layout.isSelected()) {
                category6Layout.setSelected(false);
                tab6.setTextColor(Color.parseColor("#99ffffff"));
            }
        }

    }

    /**
     * Flattens every package of one category into plain sticker rows with no titles or per-package
     * index, unlike the library overview; a null category just clears the grid.
     */
    private void showCategory(PasterCategory category) {
        List<PasterListItem> data = new ArrayList<>();
        if (category != null) {
            for (PasterPackage pasterPackage : category.packages) {
                if (pasterPackage.stickers != null) {
                    for (Sticker sticker : pasterPackage.stickers) {
                        StickerItem item = new StickerItem();
                        item.sticker = sticker;
                        data.add(item);
                    }
                }

            }
        }
        adapter.update(data);

        if (data.size() != 0) {
            layoutManager.scrollToPosition(0);
        }

    }

    private void initRecyclerView() {
        adapter = new StickerContentAdapter();
        adapter.setListener(photoEditItemListener);
        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title and watermark rows take all three columns; every other row type, including
                // scene, collected and history stickers, takes one cell.
                int type = adapter.getItemViewType(position);
                if (type == PasterListItem.ItemType.STICKER.ordinal()) {
                    return 1;
                }
                if (type == PasterListItem.ItemType.TITLE.ordinal() || type ==
                        PasterListItem.ItemType.STICKER_WATERMARK.ordinal()) {
                    return 3;
                }
                return 1;
            }
        });

        final int smallSpace = ScreenUtils.dp2px(5);
        final int largeSpace = ScreenUtils.dp2px(12);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // RecyclerView clears outRect before each call, so rows matched by neither branch
                // below, such as the watermark row, get no spacing.
                PasterListItem item = adapter.getItem(pos);
                // The view type of row 0 tells whether the list opens with a title; if it does, no
                // sticker gets the larger top margin.
                int emojiType = adapter.getItemViewType(0);
                PasterListItem.ItemType type = item.itemType;
                if (type == PasterListItem.ItemType.STICKER || type == PasterListItem.ItemType.COLLECTED_STICKER
                        || type == PasterListItem.ItemType.HISTORY_STICKER || type == PasterListItem.ItemType.SCENE_STICKER) {
                    // An index of -1 falls back to the adapter position. Otherwise the sticker's
                    // position inside its section is used, so values 0–2 mark the first grid row:
                    // in an untitled package list, rows 0, 1 and 2 get a 12 dp top margin and row
                    // 3 onward gets 5 dp.
                    int index = ((StickerItem) item).index;
                    pos = index == -1 ? pos : index;
                    outRect.set(smallSpace, pos < 3 && emojiType != PasterListItem.ItemType.TITLE.ordinal()?
                            largeSpace : smallSpace, smallSpace, smallSpace);
                } else if (type == PasterListItem.ItemType.TITLE) {
                    // The first title sits flush with the top, and later titles get 5 dp above
                    // them to separate sections; titles get no right inset.
                    if (pos == 0) {
                        outRect.set(smallSpace, 0, 0, smallSpace);
                    } else {
                        outRect.set(smallSpace, smallSpace, 0, smallSpace);
                    }
                }
            }
        };

        // The layout manager and decoration are attached here after the adapter, and the span
        // lookup and decoration read the adapter field whenever layout runs.
        contentList.setAdapter(adapter);
        contentList.setItemAnimator(new DefaultItemAnimator());
        contentList.setLayoutManager(layoutManager);
        contentList.addItemDecoration(itemDecoration);

    }

    /**
     * Removes a sticker row and then drops the last row if it is now a title, which happens when a
     * trailing section becomes empty. It then shifts the section indexes of later stickers down
     * until the next title. For example, with [Title A, s0, s1, s2, Title B, t0], removing s1
     * changes s2's index from 2 to 1 and stops at Title B. Only the trailing title is checked, so
     * a middle section emptied this way keeps its heading.
     */
    public void removeItem(StickerItem item) {
        List<PasterListItem> items = adapter.getItems();
        int startIndex = items.indexOf(item);
        adapter.remove(startIndex);
        int lastIndex = items.size() - 1;
        if (adapter.getItem(lastIndex).itemType == PasterListItem.ItemType.TITLE) {
            adapter.remove(lastIndex);
        }
        for (int i = startIndex; i < items.size(); i++) {
            PasterListItem pasterItem = items.get(i);
            if (pasterItem.itemType == PasterListItem.ItemType.TITLE) {
                break;
            }
            ((StickerItem) pasterItem).index--;
        }
        // Rechecks the MY_PASTERS empty state so the collect intro appears once the page has
        // nothing left to show.
        updateCollectIntro();
    }

    /**
     * While disabled (the panel is animating or hidden), taps and long presses on stickers are ignored.
     */
    public void setContentEnabled(boolean contentEnabled) {
        this.contentEnabled = contentEnabled;
    }

    /**
     * pp must be non-null because its type becomes the page type. Like the other setters, this
     * only records data, so it must be called before initViews for the page to reflect it.
     */
    public void setPasterPackage(PasterPackage pp) {
        pasterPackage = pp;
        pasterLibrary = null;
        pasterType = pp.type;
    }

    /**
     * The package is used only to receive a label, the first category's introCn, written into the
     * caller's object; pp must be non-null whenever the library has categories.
     */
    public void setPasterLibrary(PasterPackage pp, PasterLibrary pl) {
        pasterLibrary = pl;
        pasterPackage = null;
        pasterType = PasterPackageType.LIBRARY;
        if (pl != null && pl.categories != null && pl.categories.size() != 0) {
            pp.label = pl.categories.get(0).introCn;
        }
    }

    /**
     * Copies the MY_PASTERS intro text into the caller's package label; pp must be non-null when
     * mp is non-null.
     */
    public void setMyPaster(PasterPackage pp, MyPaster mp) {
        myPaster = mp;
        pasterType = PasterPackageType.MY_PASTERS;
        pasterLibrary = null;
        if (mp != null) {
            pp.label = mp.introCn;
        }
    }

    /**
     * Copies the signature title into the caller's package label; the lock status of this object
     * is checked on every tap.
     */
    public void setSignaturePaster(PasterPackage pp, SignaturePaster signaturePaster) {
        this.signaturePaster = signaturePaster;
        pasterType = PasterPackageType.SIGNATURE_PASTER;
        pasterLibrary = null;
        if (signaturePaster != null) {
            pp.label = signaturePaster.title;
        }
    }

    /**
     * 在指定位置的贴纸上显示收藏动画
     */
    private void showFavorAnim(int position) {
        // -1 comes from indexOf in the long-press handler when the item is not in the list.
        if (position == -1) {
            return;
        }
        View resultViewInfo = layoutManager.findViewByPosition(position);
        View content = new ImageView(getContext());
        content.setBackgroundResource(R.drawable.sticker_favor_anim);
        // Measuring with 0, 0 uses unspecified size limits, so the view takes its background
        // drawable's own size, which gives the popup's height and width.
        content.measure(0, 0);
        int point[] = new int[2];
        resultViewInfo.getLocationInWindow(point);
        // The popup's bottom edge sits at the top of the cell and is centred over it horizontally;
        // for example, a cell at x = 300 that is 200 px wide with a 120 px animation gives 300 −
        // (120 − 200) / 2 = 340.
        int marginBottom = point[1] - content.getMeasuredHeight();
        int gravity = point[0] - (content.getMeasuredWidth() - resultViewInfo.getMeasuredWidth()) / 2;
        PopupBuilder builder = new PopupBuilder();
        builder.setMarginBottom(marginBottom)
                .setGravity(gravity)
                .setAnchorView(content)
                .setAnimationDuration(0)
                .setTouchInterceptable(true)
                .setDismissOnTouchOutside(true)
                .setTouchable(true)
                .setHeight(content.getMeasuredHeight())
                .setWidth(content.getMeasuredWidth())
                .setCustomView(resultViewInfo)
                .setBackgroundStyle(PopupHelper.BackgroundStyle.TRANSPARENT);
        PopupManager.showAtLocation(resultViewInfo.getContext(), builder);
        Object object = content.getBackground();
        ((AnimationDrawable) object).start();
        dismissPopupDelayed(800);
    }


    /**
     * Same placement as showFavorAnim, but the animation is centred above the large single-sticker
     * image rather than a grid cell.
     */
    private void showSingleStickerFavorAnim() {
        View resultViewInfo = new ImageView(getContext());
        resultViewInfo.setBackgroundResource(R.drawable.sticker_favor_anim);
        resultViewInfo.measure(0, 0);
        int point[] = new int[2];
        singleStickerImage.getLocationInWindow(point);
        int marginBottom = point[1] - resultViewInfo.getMeasuredHeight();
        int gravity = point[0] - (resultViewInfo.getMeasuredWidth() - singleStickerImage.getMeasuredWidth()) / 2;
        PopupBuilder builder = new PopupBuilder();
        builder.setMarginBottom(marginBottom)
                .setGravity(gravity)
                .setAnchorView(resultViewInfo)
                .setAnimationDuration(0)
                .setTouchInterceptable(true)
                .setDismissOnTouchOutside(true)
                .setTouchable(true)
                .setHeight(resultViewInfo.getMeasuredHeight())
                .setWidth(resultViewInfo.getMeasuredWidth())
                .setCustomView(singleStickerImage)
                .setBackgroundStyle(PopupHelper.BackgroundStyle.TRANSPARENT);
        PopupManager.showAtLocation(singleStickerImage.getContext(), builder);
        Object object = resultViewInfo.getBackground();
        ((AnimationDrawable) object).start();
        dismissPopupDelayed(800);
    }

    /**
     * Builds a recent-use section of at most six stickers (i = 0–5) followed by a section with
     * every collected sticker, each section titled and indexed from 0; a null myPaster clears the
     * grid.
     */
    private void showMyPasters() {
        if (categoryContainer != null) {
            categoryContainer.setVisibility(View.GONE);
        }
        singlePasterContainer.setVisibility(View.GONE);
        List<PasterListItem> datas = new ArrayList<>();
        if (myPaster != null) {
            if (myPaster.historyPasters != null && myPaster.historyPasters.size() > 0) {
                TitleItem history = new TitleItem();
                history.title = getString(R.string.sticker_recent_used);
                datas.add(history);
                for (int i = 0; i < myPaster.historyPasters.size(); i++) {
                    if (i >= 6) {
                        break;
                    }
                    StickerItem item = new StickerItem();
                    item.index = i;
                    item.sticker = myPaster.historyPasters.get(i);
                    item.itemType = PasterListItem.ItemType.HISTORY_STICKER;
                    datas.add(item);
                }
            }
            if (myPaster.pasters != null && myPaster.pasters.size() > 0) {
                TitleItem history = new TitleItem();
                history.title = getString(R.string.my_sticker_collection);
                datas.add(history);
                for (int i = 0; i < myPaster.pasters.size(); i++) {
                    StickerItem item = new StickerItem();
                    item.index = i;
                    item.itemType = PasterListItem.ItemType.COLLECTED_STICKER;
                    item.sticker = myPaster.pasters.get(i);
                    datas.add(item);
                }
            }
        }
        adapter.update(datas);
        if (datas.size() != 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * Builds up to three titled sections in this order: the current signature package with an
     * optional watermark row, at most four recently used stickers (i = 0–3), and all signature
     * stickers. A package whose stickers list is null throws here, and the exception is printed,
     * leaving the grid unchanged.
     */
    private void showSignaturePasters() {
        try {

            if (categoryContainer != null) {
                categoryContainer.setVisibility(View.GONE);
            }
            singlePasterContainer.setVisibility(View.GONE);
            List<PasterListItem> datas = new ArrayList<>();
            if (signaturePaster != null) {
                if (signaturePaster.pasterPackage != null &&
                        signaturePaster.pasterPackage.stickers.size() > 0) {
                    TitleItem history = new TitleItem();
                    // The title spans two lines: the localized heading, then the package label.
                    history.title = getString(R.string.new_signature) + "\n " + signaturePaster.pasterPackage.label;
                    datas.add(history);
                    for (int i = 0; i < signaturePaster.pasterPackage.stickers.size(); i++) {
                        StickerItem item = new StickerItem();
                        item.index = i;
                        item.sticker = signaturePaster.pasterPackage.stickers.get(i);
                        datas.add(item);
                        if(item.sticker.isSceneSticker){
                            item.itemType = PasterListItem.ItemType.SCENE_STICKER;

                        }else{
                            item.itemType = PasterListItem.ItemType.STICKER;
                        }
                    }
                    // The watermark row carries the URL as its text and spans the full grid width
                    // through the span lookup.
                    if (!TextUtils.isEmpty(signaturePaster.pasterPackage.watermarkUrl)) {
                        WatermarkItem watermarkItem = new WatermarkItem();
                        watermarkItem.text = signaturePaster.pasterPackage.watermarkUrl;
                        datas.add(watermarkItem);
                    }
                }
                if (signaturePaster.recentlyUsed != null &&
                        signaturePaster.recentlyUsed.size() > 0) {
                    TitleItem history = new TitleItem();
                    history.title = getString(R.string.sg_recent);
                    datas.add(history);
                    for (int i = 0; i < signaturePaster.recentlyUsed.size(); i++) {
                        if (i <= 3) {
                            StickerItem item = new StickerItem();
                            item.index = i;
                            item.itemType = PasterListItem.ItemType.STICKER;
                            item.sticker = signaturePaster.recentlyUsed.get(i);
                            datas.add(item);
                        } else {
                            break;
                        }
                    }
                }
                if (signaturePaster.allPasters != null &&
                        signaturePaster.allPasters.size() > 0) {
                    TitleItem history = new TitleItem();
                    history.title = getString(R.string.sg_all);
                    datas.add(history);
                    for (int i = 0; i < signaturePaster.allPasters.size(); i++) {
                        StickerItem item = new StickerItem();
                        item.index = i;
                        item.itemType = PasterListItem.ItemType.STICKER;
                        item.sticker = signaturePaster.allPasters.get(i);
                        datas.add(item);
                    }
                }

            }
            adapter.update(datas);
            if (datas.size() != 0) {
                layoutManager.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which analytics event name logStickerTapped reports sticker taps under.
     */
    public void setIsPhotoPost(boolean isSendPoster) {
        isPhotoPost = isSendPoster;
    }

    /**
     * This value is not used to pick content; it is only posted in the IndexHolder on each tap.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Long presses call this listener without a null check, so it must be set before the user can
     * long-press any sticker.
     */
    public void setPagerListener(StickerPagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }
}
