/*
 * Sticker panel with a horizontal strip of packages on top and a content pager below it that shows
 * each package's stickers. setData(HotPackageAndPasters) builds the package list (my stickers,
 * hot, recommended packages, library) and feeds it both to the strip's adapter and to the pager.
 * One listener, built around this view, is shared by the strip adapter and the pager, so package
 * and page selection and sticker clicks all arrive in one place. The static methods give that
 * listener and the other helper classes access to private state, such as the adapter, the user's
 * saved stickers and the package binding.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.main.photoeditor.views.adapter.StickerPackageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PasterLoader;
import com.quaronia.main.photoeditor.data.model.StickerItem;
import unnamed.PanelListenerAdapter;
import unnamed.PackageBindTask;
import unnamed.PanelClickListener;
import unnamed.PasterItemDecoration;
import unnamed.MoreLinkSpanListener;
import unnamed.DisplayUtils;
import unnamed.MainThreadPoster;
import org.greenrobot.eventbus.EventBus;

/**
 * 贴纸面板：分为2部分：顶部包列表及底部的内容分页列表
 */
@EViewGroup
public class PhotoEditorStickerPanelViewV2 extends RelativeLayout {

    /**
     * Callbacks shared by the package strip and the content pager; they add package and page
     * selection and sticker tap and long-press to the pager's own callbacks.
     */
    public static interface StickerPanelListener extends StickerPagerListener {
        public void onPackageSelected(PasterPackage pkg);

        public void onPagerSelected(int packageIndex);

        public void onPasterClicked(StickerItem sticker);

        public void onPasterLongClicked(StickerItem item);
    }

    @ViewById
    public RecyclerView stickerRecyclerView;

    @ViewById
    public StickerContentPager contentPager;

    @ViewById
    protected TextView titleText;

    @ViewById
    public TextView descriptionText;

    @ViewById
    protected ImageView adBadge;

    private StickerPackageAdapter packageAdapter;

    /**
     * The user's saved stickers; addSticker creates this on demand if neither setData(MyPaster)
     * nor an earlier addSticker has set it.
     */
    private MyPaster myPasters;
    private PasterLoader pasterLoader;

    private boolean destroyed = false;

    /**
     * true selects the photo-editing event names in logCollectStickerHold and false the video
     * ones; it is also passed on to the content pager.
     */
    private boolean editType = true;

    /**
     * Created when the field is initialised, before any views are bound, so it already exists when
     * initViews hands it to the adapter and the pager.
     */
    private StickerPanelListener listener = new PanelListenerAdapter(this);

    // Cuts the description after two lines and appends a bold "more" link
    public static void appendMoreLink(PhotoEditorStickerPanelViewV2 view, String link) {
        // getLineCount returns 0 while the text has no layout, so requiring more than two lines
        // also ensures getLayout is not null below.
        if (!TextUtils.isEmpty(link) && view.descriptionText.getLineCount() > 2) {
            SpannableString more = new SpannableString("\u67e5\u770b\u66f4\u591a");
            MoreLinkSpanListener linkSpan = new MoreLinkSpanListener(view, link);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // The link text is four characters long, so both spans cover all of it.
            more.setSpan(linkSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            more.setSpan(boldSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // End offset of the second line. Seven characters are cut before it, four for the link
            // and three more of margin, before the ellipsis is added. For example, if the second
            // line ends at offset 60, characters 0 to 52 are kept (60 - 4 - 3 = 53) and the link
            // follows the ellipsis.
            int lineEnd = view.descriptionText.getLayout().getLineEnd(1);
            String truncated = view.descriptionText.getText().subSequence(0, lineEnd - 4 - 3) + "\u2026";
            view.descriptionText.setText(truncated);
            view.descriptionText.append(more);
            // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
            view.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // Accessors used by the helper classes of this view
    public static StickerPackageAdapter getPackageAdapter(PhotoEditorStickerPanelViewV2 view) {
        return view.packageAdapter;
    }

    public static void showPackage(PhotoEditorStickerPanelViewV2 view, PasterPackage model) {
        view.bindPackage(model);
    }

    public static MyPaster getMyPasters(PhotoEditorStickerPanelViewV2 view) {
        return view.myPasters;
    }

    public static void logCollectStickerHold(PhotoEditorStickerPanelViewV2 view) {
        HashMap<String, String> params = new HashMap<>();
        // Photo and video use different event names and differently cased parameter keys, and both
        // are logged through the application context.
        if (view.editType) {
            params.put("Function_Tapped", "edit_hold_collect_sticker");
            NiceLogAgent.onActionDelayEventByWorker(view.getContext().getApplicationContext(), "Photo_Post_Tapped", params);
        } else {
            params.put("function_tapped", "edit_hold_collect_sticker");
            NiceLogAgent.onActionDelayEventByWorker(view.getContext().getApplicationContext(), "video_post_tapped", params);
        }
    }

    public PhotoEditorStickerPanelViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the sticker to the front of the saved list and removes any equal entry first, so it
     * appears once. For example, adding B to [A, B, C] gives [B, A, C]. The pager is then given
     * the updated list.
     */
    public final void addSticker(Sticker sticker) {
        if (myPasters == null) {
            myPasters = new MyPaster();
        }
        if (myPasters.pasters == null) {
            myPasters.pasters = new ArrayList<>();
        }
        if (myPasters.pasters.contains(sticker)) {
            myPasters.pasters.remove(sticker);
        }
        myPasters.pasters.add(0, sticker);
        this.contentPager.setMyPasters(myPasters);
    }

    /**
     * The ad badge shows only for AD_PASTERS packages. The description is limited to two lines
     * before its text is set, and the rest of the binding is handed to a PackageBindTask posted
     * through MainThreadPoster rather than done inline.
     */
    private void bindPackage(final PasterPackage model) {
        if (model.type != PasterPackage.Type.AD_PASTERS) {
            adBadge.setVisibility(View.GONE);
        } else {
            adBadge.setVisibility(View.VISIBLE);
        }
        titleText.setText(model.name);

        descriptionText.setMaxLines(2);
        descriptionText.setText(model.description);

        MainThreadPoster.post(new PackageBindTask(this, model));
    }

    @Click
    public static void onCloseClick() {
        EventBus.getDefault().post(new CloseStickerPanelViewEvent());
    }

    /**
     * Runs from the generated subclass once the views are bound. The stored editType is pushed to
     * the pager first, so a value set before binding still reaches it.
     */
    @AfterViews
    public final void initViews() {
        this.contentPager.setEditType(editType);
        this.packageAdapter = new StickerPackageAdapter();
        this.packageAdapter.setListener(listener);
        this.stickerRecyclerView.setAdapter(this.packageAdapter);
        this.stickerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.stickerRecyclerView.setLayoutManager(layoutManager);

        int paddingLeft = DisplayUtils.dp2px(20.0F);
        int paddingTop = DisplayUtils.dp2px(8.0F);
        // Decoration insets are 20dp left and 8dp top, converted to pixels here.
        this.stickerRecyclerView.addItemDecoration(new PasterItemDecoration(this, paddingLeft, paddingTop));

        this.contentPager.setListener(listener);
        // Created only here, so it does not exist until the views are bound.
        this.pasterLoader = new PasterLoader(true);

        this.setOnClickListener(new PanelClickListener(this));
    }

    /**
     * Does nothing unless there is a hot package and at least one recommended package. It changes
     * the hot package and the recommended packages it is given by setting their type, and for the
     * hot package also its name, icon and selected flag.
     */
    public void setData(HotPackageAndPasters hotPackageAndPasters) {
        if (hotPackageAndPasters != null && hotPackageAndPasters.hotPackage != null
                && hotPackageAndPasters.recommendPackages != null
                && hotPackageAndPasters.recommendPackages.size() != 0) {
            List<PasterPackage> pkgs = new ArrayList<>();

            // Panel-built entry for the user's own stickers; its name comes from resources and its
            // icon from an app resource URI.
            PasterPackage myPasters = new PasterPackage();
            myPasters.type = PasterPackage.Type.MY_PASTERS;
            myPasters.name = this.getContext().getString(com.quaronia.main.R.string.photo_editor_sticker_panel_view_v2_my_pasters_name);
            myPasters.iconUrl = "res:///2130838332";

            PasterPackage hotPasters = hotPackageAndPasters.hotPackage;
            hotPasters.type = PasterPackage.Type.HOT;
            hotPasters.selected = true;
            hotPasters.iconUrl = "res:///2130838356";
            hotPasters.name = this.getContext().getString(com.quaronia.main.R.string.photo_editor_sticker_panel_view_v2_hot_pasters_name);

            PasterPackage library = new PasterPackage();
            library.type = PasterPackage.Type.LIBRARY;
            library.name = this.getContext().getString(com.quaronia.main.R.string.photo_editor_sticker_panel_view_v2_library_name);
            library.iconUrl = "res:///2130838358";


            // The list order is my stickers, hot, the recommended packages in their given order,
            // then the library. With three recommended packages this gives [MY, HOT, R1, R2, R3,
            // LIBRARY], six entries.
            pkgs.add(myPasters);
            pkgs.add(hotPasters);

            if (hotPackageAndPasters.recommendPackages != null) {
                for (PasterPackage rp : hotPackageAndPasters.recommendPackages) {
                    // Ad packages keep their type so bindPackage still shows the badge for them;
                    // all others are labelled RECOMMEND.
                    if (rp.type != PasterPackage.Type.AD_PASTERS) {
                        rp.type = PasterPackage.Type.RECOMMEND;
                    }
                    pkgs.add(rp);
                }
            }

            pkgs.add(library);
            this.packageAdapter.update(pkgs);

            int currentPackage = 1; // init current package to hot Package
            // Index 0 is MY_PASTERS and later entries are RECOMMEND, AD_PASTERS or LIBRARY, so the
            // search stops at index 1, where the default already points.
            for (int idx=0; idx<pkgs.size(); idx++) {
                if (pkgs.get(idx).type == PasterPackage.Type.HOT) {
                    currentPackage = idx;
                    break;
                }
            }
            // The header is bound first, the pager then gets the full list, and only then is it
            // moved to the hot page; the strip scrolls back to its start.
            this.bindPackage(pkgs.get(currentPackage));
            this.contentPager.setPackages(pkgs);
            this.contentPager.setCurrentPage(currentPackage);
            this.stickerRecyclerView.scrollToPosition(0);
        }
    }

    public void setData(PasterLibrary pasterLibrary) {
        this.contentPager.setPasterLibrary(pasterLibrary);
    }

    /**
     * Replaces the list that addSticker later adds to, and shows it in the pager.
     */
    public void setData(MyPaster myPasters) {
        this.myPasters = myPasters;
        this.contentPager.setMyPasters(myPasters);
    }

    public final void setContentEnabled(boolean enabled) {
        // The null check allows this call before the views are bound, in which case it does
        // nothing.
        if (this.contentPager != null) {
            this.contentPager.setContentEnabled(enabled);
        }
    }

    /**
     * Safe to call before or after binding: the value is stored for initViews and also pushed to
     * the pager at once if the pager exists.
     */
    public void setEditType(boolean editType) {
        this.editType = editType;
        if (contentPager != null) {
            contentPager.setEditType(editType);
        }
    }


    public void setIsDestroyed() {
        this.destroyed = true;
    }
}
