/*
 * Drives the editor's sticker panel. setData(HotPackageAndPasters) builds the ordered package
 * list, recommended packages first and then a "my stickers" entry and a library entry, and hands
 * it to the StickerContentPager. bindPackage fills the header (title, subtitle, ad icon) for the
 * package being shown. The panel also holds the user's own sticker list, which addSticker and
 * setData(MyPaster) keep in step with the pager, and a blurred background photo set through
 * setPicUri. The view fields are filled just before initViews runs, so any call that touches
 * contentPager needs the layout bound first.
 */
package com.quaronia.main.photoeditor.views;

import com.github.mmin18.widget.RealtimeBlurView;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import org.greenrobot.eventbus.EventBus;
import unnamed.PanelClickListener2;
import unnamed.PasterListenerImpl;
import unnamed.PasterLoader;
import unnamed.PreferenceHelper;

@EViewGroup
public class PhotoEditorStickerPanelViewV3 extends RelativeLayout {

    /**
     * True means the panel was opened from photo editing and false from video editing. It picks
     * the analytics event. It is pushed to the pager both by initViews and by setEditType, so it
     * holds whether it is set before or after the views are bound.
     */
    private boolean editType = true;
    @ViewById
    public StickerContentPager contentPager;
    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView subtitleView;
    @ViewById
    protected ImageView adIcon;

    @ViewById
    protected RemoteDraweeView picImage;

    @ViewById
    protected RealtimeBlurView blurView;

    /**
     * Package list last built by setData, in pager page order, so an index into it matches a pager
     * page. It stays null until setData succeeds.
     */
    private List<PasterPackage> pasterPackages;
    /**
     * The user's own stickers, newest first once addSticker has run. addSticker creates it lazily,
     * and setData(MyPaster) replaces it.
     */
    private MyPaster myPaster;

    private String picUri;

    /**
     * The context is held weakly and read through get(), which returns null once the context is
     * collected. In setData a cleared reference throws before the list is stored, so the catch
     * block leaves the old packages in place.
     */
    private WeakReference<Context> contextRef;

    /**
     * The pager's callbacks go to this listener, which is built around this panel and set on the
     * pager in initViews.
     */
    private PhotoEditorStickerPanelViewV2.StickerPanelListener pasterListener = new
            PasterListenerImpl(this);
    private PasterLoader stickerHelper;

    public PhotoEditorStickerPanelViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference(context);
    }

    /**
     * 添加Sticker
     */
    public final void addSticker(Sticker sticker) {
        if (myPaster == null) {
            myPaster = new MyPaster();
        }
        if (myPaster.pasters == null) {
            myPaster.pasters = new ArrayList<>();
        }
        // contains and remove rely on Sticker equality. Removing first and then inserting at 0
        // moves a sticker that is already collected to the front, so it is not listed twice. For
        // example, [A, B, C] plus B gives [B, A, C].
        if (myPaster.pasters.contains(sticker)) {
            myPaster.pasters.remove(sticker);
        }
        myPaster.pasters.add(0, sticker);
        // The pager is given the same MyPaster again after each change.
        contentPager.setMyPasters(myPaster);
    }

    /**
     * Fills the header for one package. The ad icon shows only for AD_PASTERS. The subtitle is
     * hidden for MY_PASTERS and LIBRARY, the two fixed entries that setData creates without a
     * description. Every other package shows its description on up to three lines.
     */
    private void bindPackage(PasterPackage stickerPackage) {
        if (stickerPackage.type != PasterPackage.Type.AD_PASTERS) {
            adIcon.setVisibility(View.GONE);
        } else {
            adIcon.setVisibility(View.VISIBLE);
        }
        // The title is the package name; PasterPackage carries no separate display name.
        if (!TextUtils.isEmpty(stickerPackage.name)) {
            titleView.setText(stickerPackage.name);
        } else {
            titleView.setText(stickerPackage.name);
        }
        subtitleView.setMaxLines(3);
        if (stickerPackage.type == PasterPackage.Type.MY_PASTERS || stickerPackage
                .type == PasterPackage.Type.LIBRARY) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(stickerPackage.description);
        }
    }


    @Click
    public final void onCloseClicked() {
        // The close event carries the page that is open at close time. The stored
        // isStickerPanelShow flag is then set to false for later reads of that key.
        EventBus.getDefault().post(new CloseStickerPanelViewEvent(contentPager.getCurrentPage()));
        PreferenceHelper.getInstance().putBoolean("isStickerPanelShow", false);
    }

    /**
     * Runs once the views are bound, as the last step of onViewChanged in the subclass. It pushes
     * the stored editType and the listener to the pager, so a setEditType call made before binding
     * still takes effect.
     */
    @AfterViews
    public final void initViews() {
        contentPager.setEditType(editType);
        contentPager.setListener(this.pasterListener);
        stickerHelper = new PasterLoader(true);
        this.setOnClickListener(new PanelClickListener2(this));
    }

    // Accessors used by the helper classes of this view
    public static MyPaster getMyPaster(PhotoEditorStickerPanelViewV3 view) {
        return view.myPaster;
    }

    /** Shows the title of the package at index i, when setData has bound that many. */
    public static void showPackage(PhotoEditorStickerPanelViewV3 view, int i) {
        // The bounds check makes calls before setData, or with an out-of-range index, do nothing.
        if (view.pasterPackages != null && i >= 0 && i < view.pasterPackages.size()) {
            view.bindPackage(view.pasterPackages.get(i));
        }
    }

    /**
     * 长按收藏贴纸的打点，区分图片编辑与视频编辑
     */
    public static void logCollectStickerTapped(PhotoEditorStickerPanelViewV3 view) {
        HashMap<String, String> params = new HashMap<>();
        // Photo and video editing log to different events, and the key's case differs too:
        // Function_Tapped for photo, function_tapped for video.
        if (view.editType) {
            params.put("Function_Tapped", "edit_hold_collect_sticker");
            // The event is dropped once the context has been collected.
            if (view.contextRef != null && view.contextRef.get() != null) {
                NiceLogAgent.onActionDelayEventByWorker(view.contextRef.get().getApplicationContext(),
                        "Photo_Post_Tapped", params);
            }
        } else {
            params.put("function_tapped", "edit_hold_collect_sticker");
            if (view.contextRef != null && view.contextRef.get() != null) {
                NiceLogAgent.onActionDelayEventByWorker(view.contextRef.get().getApplicationContext(),
                        "video_post_tapped", params);
            }
        }
    }


    /**
     * 设置贴纸列表、推荐列表
     */
    public void setData(HotPackageAndPasters data) {
        try {
            // With no recommended packages nothing changes: the previous list and the pager's
            // contents stay as they were.
            if (data == null || data.recommendPackages == null || data.recommendPackages.size()
                    == 0) {
                return;
            }
            // The list is built locally and assigned only at the end, so a failure partway through
            // leaves this.pasterPackages untouched.
            List<PasterPackage> pasterPackages = new ArrayList<>();
            if (data.recommendPackages != null) {
                for (PasterPackage recommendPackage : data.recommendPackages) {
                    pasterPackages.add(recommendPackage);
                }
            }

            // The two fixed entries always come after the recommendations. With 3 recommended
            // packages, pages 0 to 2 are recommendations, page 3 is my stickers and page 4 is the
            // library.
            PasterPackage myPasters = new PasterPackage();
            myPasters.type = PasterPackage.Type.MY_PASTERS;
            myPasters.name = contextRef.get().getString(R.string.my_paster);
            myPasters.iconUrl = "res:///2130838332";
            pasterPackages.add(myPasters);

            PasterPackage library = new PasterPackage();
            library.type = PasterPackage.Type.LIBRARY;
            library.name = contextRef.get().getString(R.string.paster_library);
            library.iconUrl = "res:///2130838358";
            pasterPackages.add(library);

            this.pasterPackages = pasterPackages;
            contentPager.setPackages(pasterPackages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片路径
     */
    public void setPicUri(String picUri) {
        this.picUri = picUri;
        picImage.setUri(Uri.parse(this.picUri));
        blurView.setBlurRadius(30f);
    }

    /**
     * 设置贴纸库
     */
    public void setData(PasterLibrary pasterLibrary) {
        contentPager.setPasterLibrary(pasterLibrary);
    }

    /**
     * 设置我的贴纸
     */
    public void setData(MyPaster myPaster) {
        // Replaces the list that addSticker works on, so later additions go to the front of this
        // one.
        this.myPaster = myPaster;
        contentPager.setMyPasters(this.myPaster);
    }

    /**
     * 重置贴纸页
     */
    public final void resetPager() {
        // The null check lets this run before the views are bound.
        if (contentPager != null) {
            contentPager.reset(false);
        }
    }

    /**
     * 选择贴纸包
     */
    public final void selectPackage(int i) {
        // Expects setData to have built the list and i to be a valid page. The header and the
        // pager page are both set from the same index.
        bindPackage(pasterPackages.get(i));
        contentPager.setCurrentPage(i);
    }

    /**
     * 设置是图片编辑还是视频编辑进入
     */
    public void setEditType(boolean editType) {
        this.editType = editType;
        if (contentPager != null) {
            contentPager.setEditType(editType);
        }
    }

}
