/*
 * Lists sticker categories as pager pages with a tab strip, and lets the user unlock and use a
 * sticker through a dialog. In onResume, when no categories are held, the shared TouchController
 * is given StickerCategoryLoadListener and loads them. setCategories takes a list and builds the
 * adapter and tabs. A HandleClickStickerEvent records the sticker and shows the dialog; a later
 * library or phone-binding success event unlocks through the API, posts a UseStickerEvent with the
 * recorded sticker, and finishes. Bus registration is held between onResume and onPause.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.events.GetStickerLibrarySucEvent;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.StickerCategory;
import com.quaronia.main.fragments.StickerCategoryDetailFragment;
import com.quaronia.main.helpers.events.HandleClickStickerEvent;
import com.quaronia.main.helpers.events.UseStickerEvent;
import com.quaronia.main.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.GuideTipConfig;
import unnamed.GuideTipManager;
import unnamed.StickerCategoryLoadListener;
import unnamed.StickerDialogButtonListener;
import unnamed.StickerDialogViewListener;
import unnamed.StickerUnlockCallback;
import unnamed.TouchController;

public class StickerCategoryActivity extends TitledActivity {
    public ViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    public boolean isLoaded;
    /** The sticker packages shown by the package page (StickerPackageFragment). */
    public List<Sticker> stickerPackages = new ArrayList<>();
    /**
     * Null until setCategories runs. onResume treats null or empty as not loaded and starts a
     * load.
     */
    private List<StickerCategory> categories;
    /**
     * Set by showStickerDialog. unlockAndUseSticker posts UseStickerEvent and finishes only when
     * this is set.
     */
    private Sticker selectedSticker;
    private StickerCategoryActivity.StickerCategoryPagerAdapter pagerAdapter;
    /**
     * A single controller serves the whole activity: the category load in onResume and the unlock
     * callback both receive it.
     */
    private TouchController loader = new TouchController();
    /**
     * Created only in initViews. instantiateItem writes to it, so initViews must have run before
     * the pager instantiates its first page.
     */
    private Map<Integer, Fragment> fragmentMap;

    public static Sticker getSelectedSticker(StickerCategoryActivity activity) {
        return activity.selectedSticker;
    }

    /**
     * Shows the loaded categories: one page each in the pager, titled in the tab strip.
     */
    public static void setCategories(StickerCategoryActivity activity, List<StickerCategory> categories) {
        activity.categories = categories;
        // Each call installs a new adapter for the given list and relinks the tab strip to it.
        // isLoaded turns true only after both are done.
        activity.pagerAdapter = activity.new StickerCategoryPagerAdapter(activity.getSupportFragmentManager());
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabStrip.setViewPager(activity.viewPager);
        activity.isLoaded = true;
    }

    protected final void initViews() {
        super.initTitleBar();
        super.setTitle(R.string.sticker_category_activity_title);
        this.fragmentMap = new ArrayMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(GetStickerLibrarySucEvent e) {
        // Sticky events are removed on receipt, so they are not delivered again when onResume
        // registers next time.
        EventBus.getDefault().removeStickyEvent(e);
        this.unlockAndUseSticker();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(BindPhoneNumberSucEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        AppUtils.logEvent("mobile", "Ok");
        this.unlockAndUseSticker();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(HandleClickStickerEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        this.showStickerDialog(e.sticker);
    }

    /**
     * Steps run in order: prepareUnlock, dismiss the dialog, start the unblock request, then
     * completeUnlock. Nothing here waits on the callback: after load() returns, a chosen sticker
     * is posted in UseStickerEvent and the activity finishes within this same call.
     */
    private void unlockAndUseSticker() {
        AppUtils.prepareUnlock();
        GuideTipManager.dismiss();
        TouchController loader = this.loader;
        StickerUnlockCallback callback = new StickerUnlockCallback(loader);
        ApiTaskFactory.get("paster/unblockLibrary", new JSONObject(), callback).load();
        AppUtils.completeUnlock();
        if(this.selectedSticker != null) {
            UseStickerEvent useStickerEvent = new UseStickerEvent();
            useStickerEvent.sticker = this.selectedSticker;
            EventBus.getDefault().post(useStickerEvent);
            this.finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public final void showStickerDialog(Sticker sticker) {
        // Recorded before the dialog is built, so the unlock events can use the sticker even if
        // showing the dialog fails.
        this.selectedSticker = sticker;

        try {
            // The dialog is 250 dp wide, wraps its height, and is centred on item_container with
            // no offset; it is cancelable and does not dim the background. Any exception while
            // building or showing it is printed, and the dialog is then not shown.
            GuideTipConfig e = new GuideTipConfig();
            e.layoutResId = R.layout.sticker_category_activity_layout_res_id;
            e.width = DisplayUtils.dpToPx(this, 250.0F);
            e.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            e.viewListener = new StickerDialogViewListener(this);
            e.buttonListener = new StickerDialogButtonListener(this, sticker);
            e.anchorViewId = R.id.item_container;
            e.cancelable = true;
            e.gravity = Gravity.CENTER;
            e.offsetY = 0;
            e.offsetX = 0;
            e.style = 3;
            e.dimBackground = false;
            GuideTipManager.show(this, e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when no categories are held, so returning to a loaded screen does not fetch
        // again.
        if(this.categories == null || this.categories.size() == 0) {
            new ArrayList<>();
            this.loader.callback = new StickerCategoryLoadListener(this);
            this.loader.load(true);
        }

        // The isRegistered checks stop a second register or unregister, since EventBus throws when
        // the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final class StickerCategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Refers to the enclosing activity, through which the methods read categories and
         * fragmentMap.
         */
        private StickerCategoryActivity activity;

        public StickerCategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.activity = StickerCategoryActivity.this;
        }

        @Override
        public final Fragment getItem(int position) {
            // If get(position) throws, the fragment from newInstance is returned without
            // arguments. If newInstance throws, null is returned.
            Object Result = null;

            try {
                // The bundle is passed to newInstance while still empty. The page index and
                // category are filled in afterwards, and the bundle is then set as the arguments.
                Bundle e = new Bundle();
                Result = StickerCategoryDetailFragment.newInstance(e);
                ((StickerCategoryDetailFragment) Result).index = position;
                e.putParcelable("StickerCategory", (Parcelable) this.activity.categories.get(position));
                ((StickerCategoryDetailFragment)Result).setArguments(e);
            } catch (Exception ex) {
                ex.toString();
                ex.printStackTrace();
            }

            return (Fragment)Result;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // The title is the category's name. The list must not change size while the adapter is
            // attached, because getCount and getPageTitle read it directly.
            return this.activity.categories.get(position).getCategory();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment)super.instantiateItem(container, position);
            // Records each instantiated fragment by position, replacing any earlier entry for that
            // position.
            this.activity.fragmentMap.put(position, fragment);
            return fragment;
        }

        @Override
        public final int getCount() {
            // Throws NullPointerException if categories is null, so the adapter is created only in
            // setCategories, after the list is set.
            return this.activity.categories.size();
        }
    }
}
