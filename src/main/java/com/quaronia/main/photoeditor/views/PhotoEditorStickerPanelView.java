/*
 * Shows the photo editor's sticker panel: a pager of sticker packages, a header for the selected
 * package, a loading overlay and a blurred preview picture. bindPasterData stores the signature
 * and smart packages, builds the page list from the recommended entries and hands it to the pager,
 * while setData supplies the library and the user's own stickers. The pager reports page changes
 * and item gestures to the listener field, which updates the header and the signature guide, and
 * edits the favorite and history lists through PasterApi calls. The cached package list, myPaster
 * and signaturePaster are shared by header binding, click handlers and these callbacks, so page
 * indexes only mean something after bindPasterData has run.
 */
package com.quaronia.main.photoeditor.views;

import com.quaronia.main.videoeditor.bean.PasterPackageType;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mmin18.widget.RealtimeBlurView;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.helpers.events.CodeEvent;
import com.quaronia.main.helpers.events.MyPasterChangedEvent;
import com.quaronia.main.photoeditor.data.api.PasterApi;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.data.model.StickerItem;
import com.quaronia.main.photoeditor.event.IndexHolder;
import com.quaronia.main.photoeditor.fragments.StickerContentFragment;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The view fields below stay null until the layout is inflated and bound in the subclass's
 * onViewChanged.
 */
@EViewGroup(R.layout.view_photo_editor_sticker_panel)
public class PhotoEditorStickerPanelView extends RelativeLayout {

    @ViewById(R.id.sticker_content)
    protected StickerContentPager contentPager;

    @ViewById(R.id.sticker_package_name)
    protected TextView packageNameView;

    @ViewById(R.id.sticker_package_intro)
    protected TextView packageIntroView;

    @ViewById(R.id.sticker_ad_tip)
    protected ImageView adTipView;

    @ViewById(R.id.signature_change_name)
    protected ImageView signatureChangeView;


    @ViewById(R.id.signature_change_guide_viewstub)
    protected ViewStub signatureChangeGuideStub;

    @ViewById(R.id.content_loading_container)
    protected RelativeLayout loadingContainer;

    @ViewById(R.id.loading_text)
    protected TextView loadingText;

    @ViewById(R.id.pic)
    protected RemoteDraweeView picView;

    @ViewById(R.id.pic_background)
    protected RealtimeBlurView picBackgroundView;

    /**
     * Defaults to true. It picks the analytics event names in logCollectSticker and is required
     * for the smart package to be shown; setEditType also forwards it to the pager.
     */
    private boolean editMode = true;

    /**
     * Page list last built by buildPasterPackages. Pager positions index into it, so it must match
     * the list handed to contentPager.setPackages.
     */
    private List<PasterPackage> pasterPackages;

    /**
     * Holds the user's favorites (pasters) and recently used stickers (historyPasters). The add
     * paths create it lazily when setData has not supplied one.
     */
    private MyPaster myPaster;

    /**
     * Set by bindPasterData. Its status is compared case-insensitively with "lock" and "unlock",
     * and this decides the signature package's name, the change-name button and the guide.
     */
    private SignaturePaster signaturePaster;

    private SignatureNameListener sgNameListener;

    /**
     * Added to the pages only if the recommendations contain a smart entry, the package has at
     * least one sticker, and the panel is in edit mode.
     */
    private PasterPackage smartPasterPackage;

    /**
     * The pager invokes these callbacks. The listener is handed to the pager in setupViews and
     * dropped in releaseResources.
     */
    private StickerPagerListener stickerPanelListener = new StickerPagerListener() {
        @Override
        public void onPageSelected(int position) {
            // The pager supplies the position, which indexes pasterPackages. The sticky CodeEvent
            // also reaches subscribers that register after it was posted.
            PasterPackage pp = pasterPackages.get(position);
            EventBus.getDefault().postSticky(new CodeEvent(position, true));
            bindPackageHeader(pp);
            updateSignatureGuide(position);
        }

        @Override
        public void onPackageSelected(PasterPackage pp) {
        }

        // Removes the sticker from favorites on the server. Only after success is it dropped from
        // the local list and, when the visible page is the own-stickers page, from that page's
        // items. On failure only a toast is shown and local state stays as it was.
        @Override
        public void onItemSelected(final StickerItem item) {
            final Sticker sticker = item.sticker;

            PasterApi.deletePasterFavorite(sticker.id)
                    .subscribe(new io.reactivex.functions.Action() {
                                   @Override
                                   public void run() {
                                       // myPaster is not null-checked here, so it must already
                                       // have been set when this callback fires.
                                       myPaster.pasters.remove(sticker);
                                       // The pager may already have been released, hence the null
                                       // check before asking for the current page.
                                       Fragment currentFragment = PhotoEditorStickerPanelView.this.contentPager != null ? PhotoEditorStickerPanelView.this.contentPager.getCurrentFragment() : null;
                                       if (currentFragment != null && currentFragment instanceof StickerContentFragment) {
                                           StickerContentFragment scFragment = (StickerContentFragment) currentFragment;
                                           if (scFragment.pasterType == PasterPackageType.MY_PASTERS) {
                                               scFragment.removeItem(item);
                                           }
                                       }

                                       Toaster.show(getContext().getString(R.string.sticker_uncollect));
                                   }
                               },
                            new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Toaster.show(getContext().getString(R.string.sticker_uncollect_fail));
                                }
                            }
                    );
        }

        @Override
        public void onItemTapped(final StickerItem item) {
            final Sticker sticker = item.sticker;
            // A sticker already in favorites sends no request and logs no analytics event. The
            // contains check relies on Sticker equality.
            if (myPaster != null && myPaster.pasters != null && myPaster.pasters.contains(sticker)) {
                //如果已经存在，则直接使用
                return;
            }

            PasterApi.addPasterFavorite(sticker.id)
                    .subscribe(new io.reactivex.functions.Action() {
                                   @Override
                                   public void run() {
                                       // The collected toast appears only for the first two
                                       // successful collections: a stored count of 0 becomes 1, 1
                                       // becomes 2, and from 2 on nothing is shown or written. The
                                       // count is written to both stores so readers of either see
                                       // the same value.
                                       int tipCount = LocalDataPrvdr.getInt("collect_sticker_tip_count");

                                       if (tipCount < 2) {
                                           tipCount++;
                                           SharedPrefHelper.getInstance().putInt("collect_sticker_tip_count", tipCount);
                                           LocalDataPrvdr.set("collect_sticker_tip_count", tipCount);
                                           Toaster.show(R.string.sticker_collected);
                                       }

                                       if (myPaster == null) {
                                           myPaster = new MyPaster();
                                       }
                                       if (myPaster.pasters == null) {
                                           myPaster.pasters = new ArrayList<Sticker>();
                                       }

                                       // The newest favorite goes to the front, and the pager is
                                       // refreshed with the whole object.
                                       myPaster.pasters.add(0, sticker);
                                       if (contentPager != null) {
                                           contentPager.setMyPasters(myPaster);
                                       }
                                   }
                               },
                            new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Toaster.show(getContext().getString(R.string.sticker_collect_fail));
                                }
                            }
                    );
            // Logged when the request is sent, before its outcome is known.
            logCollectSticker();
        }

        @Override
        public void onItemDeleted(final StickerItem item) {
            final Sticker sticker = item.sticker;

            // An item without a sticker has no id to delete on the server.
            if (sticker == null) {
                return;
            }

            PasterApi.deletePasterHistory(sticker.id)
                    .subscribe(new io.reactivex.functions.Consumer<JSONObject>() {
                                   @Override
                                   public void accept(JSONObject result) {
                                       try {
                                           // A non-zero code in the response body means the
                                           // deletion was refused, so the local lists stay
                                           // unchanged.
                                           int code = result.getInt("code");
                                           if (code != 0) {
                                               return;
                                           }
                                           // Mirrors the favorite removal but works on the history
                                           // list. The sticky MyPasterChangedEvent then tells
                                           // subscribers that the list changed.
                                           myPaster.historyPasters.remove(sticker);
                                           Fragment currentFragment = PhotoEditorStickerPanelView.this.contentPager != null ? PhotoEditorStickerPanelView.this.contentPager.getCurrentFragment() : null;
                                           if (currentFragment != null && currentFragment instanceof StickerContentFragment) {
                                               StickerContentFragment scFragment = (StickerContentFragment) currentFragment;
                                               if (scFragment.pasterType == PasterPackageType.MY_PASTERS) {
                                                   scFragment.removeItem(item);
                                               }
                                           }
                                           EventBus.getDefault().postSticky(new MyPasterChangedEvent());
                                           Toaster.show(getContext().getString(R.string.sticker_uncollect));
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                   }
                               },
                            new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Toaster.show(getContext().getString(R.string.sticker_uncollect_fail));
                                }
                            }
                    );
        }

    };


    /**
     * Becomes true when any smart entry appears in the recommendations, even if the package itself
     * is left out. It is a field and buildPasterPackages does not reset it, so once set, later
     * builds also skip the "no smart stickers" log.
     */
    private boolean smartPackageAdded;

    /**
     * Created from the view stub the first time the guide is shown, then reused.
     */
    private ImageView signatureGuideView;
    /**
     * Held weakly. buildPasterPackages and logCollectSticker read the context through it.
     */
    private final WeakReference<Context> contextRef;

    public PhotoEditorStickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }


    /**
     * Sends the collect event under the photo or video event name, depending on editMode. The two
     * use different key casing, and nothing is sent once the context has been collected.
     */
    private void logCollectSticker() {
        HashMap<String, String> map = new HashMap<>();
        if (editMode) {
            map.put("Function_Tapped", "edit_hold_collect_sticker");
            if (contextRef != null && contextRef.get() != null)
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get().getApplicationContext(), "Photo_Post_Tapped", map);
        } else {
            map.put("function_tapped", "edit_hold_collect_sticker");
            if (contextRef != null && contextRef.get() != null)
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get().getApplicationContext(), "video_post_tapped", map);
        }
    }

    /**
     * Turns the recommended entries, in their order, into the page list. Sticker packs are used as
     * given. Favorites, library and signature entries become synthetic packages with a local
     * cover. A smart entry adds the smart package when allowed, and unknown show types are
     * skipped. A missing signature drops its page and shifts every later index down by one. The
     * result is also cached in pasterPackages.
     */
    private List<PasterPackage> buildPasterPackages(PastersList pastersList, boolean showSmart) {
        List<PasterPackage> packages = new ArrayList<>();

        List<RecommendPasterPackage> rpps = pastersList.data;

        if (rpps != null) {
            for (RecommendPasterPackage rpp : rpps) {
                if (rpp.showType == RecommendPasterPackage.ShowType.STICKER_PACK) {
                    packages.add(rpp.pasterPackage);
                } else if (rpp.showType == RecommendPasterPackage.ShowType.FAVORITES) {
                    PasterPackage favPkg = new PasterPackage();
                    favPkg.type = PasterPackageType.MY_PASTERS;
                    favPkg.name = contextRef.get().getString(R.string.sticker_me);
                    // The cover is a resource URI built from the drawable id, so it loads from the
                    // app's own resources.
                    favPkg.coverUrl = "res:///" + R.drawable.photo_editor_sticker_panel_view_fav_pkg_cover_uri;
                    packages.add(favPkg);
                } else if (rpp.showType == RecommendPasterPackage.ShowType.LIBRARY) {
                    PasterPackage libraryPkg = new PasterPackage();
                    libraryPkg.type = PasterPackageType.LIBRARY;
                    libraryPkg.name = contextRef.get().getString(R.string.sticker_title);
                    libraryPkg.coverUrl = "res:///" + R.drawable.photo_editor_sticker_panel_view_library_pkg_cover_uri;
                    packages.add(libraryPkg);
                } else if (rpp.showType == RecommendPasterPackage.ShowType.SIGNATURE) {
                    // 构造签名化数据
                    if (signaturePaster != null) {
                        PasterPackage signaturePackage = new PasterPackage();
                        signaturePackage.type = PasterPackageType.SIGNATURE_PASTER;

                        // Any status other than "lock", including an empty one, formats the title
                        // into the signature_name string. A locked signature shows the bare title.
                        if (TextUtils.isEmpty(signaturePaster.status) || !"lock".equalsIgnoreCase(signaturePaster.status)) {
                            signaturePackage.name = String.format(getResources().getString(R.string.signature_name), signaturePaster.title);
                        } else {
                            signaturePackage.name = signaturePaster.title;
                        }
                        signaturePackage.coverUrl = "res:///" + R.drawable.photo_editor_sticker_panel_view_fav_pkg_cover_uri;
                        packages.add(signaturePackage);
                    }
                } else if (rpp.showType == RecommendPasterPackage.ShowType.STICKER_SMART) {
                    // 智能贴纸
                    smartPackageAdded = true;
                    if (smartPasterPackage != null) {
                        // Each time the smart package is added, a display event with is_smart set
                        // to yes is logged.
                        if (smartPasterPackage.stickers != null && smartPasterPackage.stickers.size() > 0 && editMode) {
                            packages.add(smartPasterPackage);
                            // 智能贴纸展示
                            logSmartPasterDisplay(true);
                        }
                    }
                }
            }

            // The "no" display event is logged only when showSmart is requested, the panel is in
            // edit mode and no smart entry has been seen.
            if (!smartPackageAdded && editMode && showSmart) {
                // 无智能贴纸数据
                logSmartPasterDisplay(false);
            }

        }

        // Stickers of the package at index 1 get packagePosition 2. For example, with [favorites,
        // pack A], every sticker of pack A gets 2, and other stickers keep their values. indexOf
        // returns the first equal element, so a package listed twice is tagged only if its first
        // occurrence is at 1.
        for (PasterPackage p : packages) {
            if (p != null && p.stickers != null && p.stickers.size() > 0) {
                int index = packages.indexOf(p);
                if (index == 1) {
                    for (Sticker s : p.stickers) {
                        s.packagePosition = 2;
                    }
                }
            }
        }

        this.pasterPackages = packages;
        return packages;
    }

    /**
     * 如果没有改过名字，第一次进入更改签名名称, 指引
     * @param position position
     */
    private void updateSignatureGuide(int position) {
        // The guide applies only to page 0 with an unlocked signature. Any other page or state
        // hides a guide that was already created.
        if (position != 0 || signaturePaster == null || TextUtils.isEmpty(signaturePaster.status) || !"unlock".equalsIgnoreCase(signaturePaster.status)) {
            if (signatureGuideView != null) {
                signatureGuideView.setVisibility(GONE);
            }
            return;
        }

        // The guide is shown at most once. When the stored flag is not "yes", the stub is inflated
        // on first use, the image is shown and hidden again after 5000 ms, and the flag is saved
        // as "yes". The flag is saved even if inflation throws, so a failure is not retried.
        GuideManager.getInstance().loadValue("change_signature_name", new GuideManager.GuideCallback() {
            @Override
            public void onValueLoaded(String value) {
                if (TextUtils.isEmpty(value) || !value.equalsIgnoreCase("yes")) {
                    try {
                        if (signatureGuideView == null) {
                            signatureGuideView = (ImageView) signatureChangeGuideStub.inflate().findViewById(R.id.signature_change_guide);
                        }

                        if (signatureGuideView != null) {
                            signatureGuideView.setVisibility(VISIBLE);
                        }

                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (signatureGuideView != null) {
                                    signatureGuideView.setVisibility(GONE);
                                }
                            }
                        }, 5000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 设置状态
                    GuideManager.getInstance();
                    GuideManager.saveValueAsync("change_signature_name", "yes");
                }

            }
        });

    }


    /**
     * Static because it takes the context from the application rather than from this view.
     */
    private static void logSmartPasterDisplay(boolean isSmart) {
        HashMap<String, String> map = new HashMap<>();
        map.put("function_tapped", "display_target_paster");
        if (isSmart) {
            map.put("is_smart", "yes");
        } else {
            map.put("is_smart", "no");
        }
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication()
                .getApplicationContext(), "target_paster_display", map);
    }

    /**
     * Shows the ad badge for either ad type and the change-name button only for an unlocked
     * signature package. The description shows only for packages other than favorites, library or
     * signature, and a null package leaves the header untouched.
     */
    private void bindPackageHeader(PasterPackage pp) {
        if (pp == null) return;

        if (pp.type == PasterPackageType.AD_PASTERS || pp.type == PasterPackageType.AD_PASTER) {
            adTipView.setVisibility(View.VISIBLE);
        } else {
            adTipView.setVisibility(View.GONE);
        }

        // signaturePaster must be non-null whenever a signature package is bound;
        // buildPasterPackages creates one only when it is set.
        if (pp.type == PasterPackageType.SIGNATURE_PASTER && "unlock".equalsIgnoreCase(signaturePaster.status)) {
            signatureChangeView.setVisibility(View.VISIBLE);
        } else {
            signatureChangeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pp.name))
            packageNameView.setText(pp.name);
        else
            packageNameView.setText(pp.name);

        packageIntroView.setMaxLines(3);
        if (pp.type == PasterPackageType.MY_PASTERS ||
                pp.type == PasterPackageType.LIBRARY ||
                pp.type == PasterPackageType.SIGNATURE_PASTER) {
            packageIntroView.setVisibility(View.GONE);
        } else {
            packageIntroView.setVisibility(View.VISIBLE);
            packageIntroView.setText(pp.description);
        }
    }

    /**
     * Moves the sticker to the front of the history. Removing it first prevents duplicates: a
     * sticker at position 3 moves to 0, and the three before it shift down by one. contentPager is
     * used without a null check, so this must not be called after releaseResources.
     */
    public void addRecentSticker(Sticker s) {
        if (myPaster == null) {
            myPaster = new MyPaster();
        }
        if (myPaster.historyPasters == null) {
            myPaster.historyPasters = new ArrayList<>();
        }

        myPaster.historyPasters.remove(s);
        myPaster.historyPasters.add(0, s);
        contentPager.setMyPasters(myPaster);
    }

    /**
     * Releases the pager and drops both listeners. The null checks on contentPager elsewhere cover
     * callbacks that arrive after this.
     */
    public void releaseResources() {
        if (contentPager != null) {
            contentPager.release();
            contentPager = null;
        }
        stickerPanelListener = null;
        sgNameListener = null;

    }

    /**
     * Runs once the views are bound and gives the pager the current edit mode and the gesture
     * listener. The empty click listener makes the panel clickable, so taps on it are consumed
     * instead of reaching views beneath.
     */
    @AfterViews
    public void setupViews() {
        contentPager.setEditType(editMode);
        contentPager.setListener(stickerPanelListener);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Hides the panel and records it as hidden in preferences. It returns false whether or not it
     * hid anything.
     */
    public boolean hidePanelIfShown() {
        if (PhotoEditorStickerPanelView.this.getVisibility() == View.VISIBLE) {
            SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
            PhotoEditorStickerPanelView.this.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.releaseResources();
    }

    @Click(R.id.close_sticker_panel)
    public void onCloseClick() {
       // Posts the current page index as an IndexHolder event and marks the panel hidden in
       // preferences. This method itself does not change the view's visibility.
       EventBus.getDefault().post(new IndexHolder(contentPager.getCurrentPage()));
        SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
    }

    @Click({R.id.signature_change_name, R.id.sticker_package_name})
    public void onSignatureNameClick() {
        // Both the change-name button and the package name call this. It acts only on page 0, with
        // signature data and a listener set. The "lock" and "unlock" statuses map to the two
        // callbacks; any other status does nothing.
        if (contentPager.getCurrentPage() != 0) return;

        if (signaturePaster == null || sgNameListener == null) return;

        if ("lock".equalsIgnoreCase(signaturePaster.status)) {
            if (sgNameListener != null) {
                sgNameListener.onSignatureLocked();
            }
        } else if ("unlock".equalsIgnoreCase(signaturePaster.status)) {
            if (sgNameListener != null) {
                sgNameListener.onSignatureUnlocked();
            }
        }
    }

    public void setCurrentPackage(int pkgIndex) {
        // An out-of-range index leaves the page and header as they are, but the guide check still
        // runs and hides the guide for any index other than 0.
        if (pasterPackages != null && pkgIndex < pasterPackages.size() && pkgIndex >= 0) {
            bindPackageHeader(pasterPackages.get(pkgIndex));
            contentPager.setCurrentPage(pkgIndex);
        }
        updateSignatureGuide(pkgIndex);
    }

    /**
     * Null or empty input is ignored, so the previous pages stay. The signature and smart fields
     * are stored before building because buildPasterPackages reads them. Exceptions while building
     * or binding are printed, and any state already assigned is kept.
     */
    public void bindPasterData(PastersList pastersList, SignaturePaster signaturePaster, PasterPackage smartPasterPackage, boolean showSmart) {
        if (pastersList == null || pastersList.data == null || pastersList.data.size() == 0) return;
        try {
            this.signaturePaster = signaturePaster;
            this.smartPasterPackage = smartPasterPackage;
            List<PasterPackage> pps = buildPasterPackages(pastersList, showSmart);
            contentPager.setPackages(pps);
            if (signaturePaster != null) {
                loadingText.setText(signaturePaster.loadingText);
            }
            contentPager.setSignaturePasters(signaturePaster);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(PasterLibrary pasterLibrary) {
        contentPager.setPasterLibrary(pasterLibrary);
    }

    /**
     * Replaces the cached favorites and history, which the gesture callbacks then edit in place.
     */
    public void setData(final MyPaster myPaster) {
        this.myPaster = myPaster;
        contentPager.setMyPasters(myPaster);
    }

    /**
     * May run before the views are bound; setupViews later passes the stored value to the pager.
     */
    public void setEditType(boolean editMode) {
        this.editMode = editMode;
        if (contentPager != null)
            contentPager.setEditType(editMode);
    }

    private String picUri;

    public String getPicUri() {
        return picUri;
    }

    /**
     * picUri must be non-null because Uri.parse rejects null. The blur radius is set to 30 on
     * every call.
     */
    public void setPicUri(String picUri) {
        this.picUri = picUri;
        picView.setUri(Uri.parse(picUri));
        picBackgroundView.setBlurRadius(30);
    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingContainer.setVisibility(VISIBLE);
        } else {
            loadingContainer.setVisibility(GONE);
        }
    }

    public void setClickSgNameListener(SignatureNameListener listener) {
        this.sgNameListener = listener;
    }

    /**
     * Acts only for an unlocked signature and rebinds the header of page 0, the page the name
     * click and the guide also treat as the signature page. pasterPackages must already have been
     * built.
     */
    public void refreshSignatureHeader() {
        if (signaturePaster == null || TextUtils.isEmpty(signaturePaster.status) || !"unlock".equalsIgnoreCase(signaturePaster.status)) {
            return;
        }

        PasterPackage pkg = pasterPackages.get(0);
        bindPackageHeader(pkg);
    }

    /**
     * Implemented by the host to handle a tap on the signature name, with separate callbacks for
     * locked and unlocked signatures.
     */
    public interface SignatureNameListener {
        void onSignatureLocked();

        void onSignatureUnlocked();
    }

}
