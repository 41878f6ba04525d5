/*
 * Builds one sticker page per entry of the package list for a ViewPager, using fragment pages that
 * the superclass can save and recreate. getItem makes a new StickerContentFragment for each
 * position. It passes the page the enabled flag, the listener and, based on the package type, the
 * matching library, personal or signature paster data. Weak references to created pages are kept
 * by position, added in getItem and dropped in destroyItem. setContentEnabled and getFragment
 * reach live pages through them. The customSource flag is set only by setMyPaster and makes
 * getItemPosition keep the other pages while MY_PASTERS pages are rebuilt.
 */
package com.quaronia.main.photoeditor.views.adapter;

import com.quaronia.main.videoeditor.bean.PasterPackageType;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.fragments.StickerContentFragment;
import com.quaronia.main.photoeditor.fragments.StickerContentFragment_;
import com.quaronia.main.photoeditor.views.StickerPagerListener;
import com.quaronia.utils.DebugUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class StickerContentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Indexed by pager position in getItem; null means no pages, because getCount then reports 0.
     */
    private List<PasterPackage> pasterPackages;
    private PasterLibrary pasterLibrary;
    private MyPaster myPaster;
    private SignaturePaster signaturePaster;

    private StickerPagerListener fragmentListener;

    /**
     * Keyed by pager position. References are weak, so an entry may return null once the fragment
     * has been collected.
     */
    private Map<Integer, WeakReference<Fragment>> fragmentRefs = new ArrayMap<>();

    /**
     * Kept so that pages created later in getItem start in the same state that setContentEnabled
     * pushed to the existing pages.
     */
    private boolean contentEnabled = true;

    /**
     * True only after setMyPaster; every other data setter resets it to false, and getItemPosition
     * reads it.
     */
    private boolean customSource = false;

    public StickerContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not call notifyDataSetChanged and leaves the flags, listener and page references as
     * they are, so existing pages keep their data until the next refresh.
     */
    public void clearData() {
        this.pasterPackages = null;
        this.myPaster = null;
        this.pasterLibrary = null;
        this.signaturePaster = null;
    }

    public void setContentEnabled(boolean value) {
        try {
            this.contentEnabled = value;
            // Only pages still reachable are updated; cleared references and
            // non-StickerContentFragment pages are skipped.
            for (WeakReference<Fragment> ref : this.fragmentRefs.values()) {
                Fragment fragment = ref.get();
                if (fragment != null && fragment instanceof StickerContentFragment) {
                    ((StickerContentFragment) fragment).setContentEnabled(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Removing the entry before the superclass destroys the page keeps the map limited to
            // pages that exist, so getFragment returns null for this position afterwards.
            this.fragmentRefs.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroyItem(container, position, object);
    }

    public void setMyPaster(MyPaster myPaster) {
        // The only setter that sets customSource to true, so the following refresh rebuilds only
        // MY_PASTERS pages.
        this.customSource = true;
        this.myPaster = myPaster;
        this.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Any exception from the superclass is logged and swallowed instead of reaching the
            // pager.
            super.finishUpdate(container);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }


    public void setPasterLibrary(PasterLibrary pasterLibrary) {
        this.customSource = false;
        this.pasterLibrary = pasterLibrary;
        this.notifyDataSetChanged();
    }

    /**
     * Returns null for a position that was never created, was destroyed, or whose fragment has
     * been collected.
     */
    public Fragment getFragment(int position) {
        Reference<Fragment> ref = this.fragmentRefs.get(position);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. The enabled state and listener are applied before the
        // page data.
        StickerContentFragment fragment = StickerContentFragment_.builder().build();
        fragment.setContentEnabled(this.contentEnabled);
        fragment.setPagerListener(this.fragmentListener);
        // Requires pasterPackages to be set, with position below its size. A null entry gives a
        // page with no data, only an index.
        PasterPackage pasterPackage = pasterPackages.get(position);
        if (pasterPackage != null) {
            // The package type selects which shared data object goes along with the package; any
            // other type gets the package alone.
            if (pasterPackage.type == PasterPackageType.LIBRARY) {
                fragment.setPasterLibrary(pasterPackage, pasterLibrary);
            } else if (pasterPackage.type == PasterPackageType.MY_PASTERS) {
                fragment.setMyPaster(pasterPackage, myPaster);
            } else if (pasterPackage.type == PasterPackageType.SIGNATURE_PASTER) {
                fragment.setSignaturePaster(pasterPackage, signaturePaster);
            } else {
                fragment.setPasterPackage(pasterPackage);
            }
        }
        fragment.setIndex(position);
        // Replaces any earlier reference stored for this position.
        this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // With customSource set, a LIBRARY page returns POSITION_UNCHANGED and is kept, while a
        // MY_PASTERS page returns POSITION_NONE and is recreated through getItem. With
        // customSource false, every page returns POSITION_NONE, so notifyDataSetChanged rebuilds
        // all pages.
        if (this.customSource && object instanceof StickerContentFragment) {
            if (((StickerContentFragment) object).pasterType == PasterPackageType.MY_PASTERS) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    public void setSignaturePaster(SignaturePaster signaturePaster) {
        this.customSource = false;
        this.signaturePaster = signaturePaster;
        this.notifyDataSetChanged();
    }

    public void setPackagesAndRefresh(List<PasterPackage> value) {
        this.customSource = false;
        this.pasterPackages = value;
        this.notifyDataSetChanged();
    }

    public List<PasterPackage> getPackages() {
        return this.pasterPackages;
    }

    /**
     * Unlike setPackagesAndRefresh, this neither notifies the pager nor touches customSource, so
     * the caller must refresh before the pager reads the new list.
     */
    public void setPackages(List<PasterPackage> value) {
        this.pasterPackages = value;
    }

    public void setFragmentListener(StickerPagerListener listener) {
        this.fragmentListener = listener;
    }

    @Override
    public int getCount() {
        return this.pasterPackages == null ? 0 : this.pasterPackages.size();
    }
}
