/*
 * Hosts the sticker pages in a ViewPager backed by a StickerContentPagerAdapter and reports page
 * swipes to analytics. setupPager builds the adapter from the activity's support fragment manager
 * and listens for page changes. Each change goes to the StickerPagerListener, is stored in
 * currentPage, and is logged unless setCurrentPage or reset set suppressLog first. The data
 * setters and setListener pass straight through to the adapter. editMode both enables the adapter
 * content and picks the photo or video media type in the log.
 */
package com.quaronia.main.photoeditor.views;

import com.quaronia.main.videoeditor.bean.PasterPackageType;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.views.adapter.StickerContentPagerAdapter;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 贴纸内容填充ViewPager
 */
@EViewGroup(R.layout.view_sticker_content_pager)
public class StickerContentPager extends RelativeLayout {

    @ViewById(R.id.viewpager)
    protected ViewPager viewPager;
    /**
     * Created only in setupPager, and only when the context is a FragmentActivity.
     * getCurrentFragment, setListener and the data setters use it without a null check.
     */
    protected StickerContentPagerAdapter adapter;
    private StickerPagerListener listener;
    /**
     * True means photo editing and is the default; setupPager copies it to the adapter.
     */
    private boolean editMode = true;
    /**
     * Last page reported by onPageSelected; it stays 0 until the first change.
     */
    private int currentPage = 0;

    /**
     * Set just before a programmatic page change so that the resulting onPageSelected skips one
     * log entry; that handler clears it again.
     */
    private boolean suppressLog;

    public StickerContentPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * media_type is photo or video depending on editMode. item_name and paster_type are added only
     * when non-empty, and item_location is the position exactly as passed in.
     */
    private void logPasterTap(String function, String item, String type, int position, String pasterType) {
        HashMap<String, String> map = new HashMap<>();
        if (editMode) {
            map.put("media_type", "photo");
        } else {
            map.put("media_type", "video");
        }
        map.put("function_tapped", function);
        if (!TextUtils.isEmpty(item)) {
            map.put("item_name", item);
        }
        if (!TextUtils.isEmpty(pasterType)) {
            map.put("paster_type", pasterType);
        }
        map.put("item_location", String.valueOf(position));
        map.put("type", type);
        NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "paster_rec_tapped", map);
    }

    /**
     * Empties and drops the adapter and drops the pager. After this, only reset, setEditType and
     * setContentEnabled check for null before using them.
     */
    public void release() {
        if (adapter != null) {
            adapter.clearData();
            adapter = null;
        }
        viewPager = null;
    }

    @AfterViews
    public void setupPager() {
        // Without a FragmentActivity context, neither the adapter nor the page listener is set up.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            adapter = new StickerContentPagerAdapter(activity.getSupportFragmentManager());
            adapter.setContentEnabled(editMode);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // An exception from the listener, the adapter or logging is caught and printed
                    // here and does not leave the ViewPager callback.
                    try {
                        if (listener != null) {
                            listener.onPageSelected(position);
                        }
                        currentPage = position;

                        // A programmatic change uses up the flag here, so the next user swipe is
                        // logged again.
                        if (suppressLog) {
                            suppressLog = false;
                        } else {
                            String function;

                            // A missing package list or page item ends the handler without
                            // logging; the listener and currentPage have already been updated by
                            // then.
                            if (adapter.getPackages() == null ||
                                    adapter.getItem(position) == null) {
                                return;
                            }

                            PasterPackageType type = adapter.getPackages().get(position).type;
                            String item = "";

                            // TIME_LIMIT, SCENE, NORMAL and AD packages log function paster with
                            // the package name. LIBRARY and MY_PASTERS log only their function,
                            // and any other type logs package with its name.
                            if (type == PasterPackageType.TIME_LIMIT_PASTER ||
                                    type == PasterPackageType.SCENE_PASTER ||
                                    type == PasterPackageType.NORMAL_PASTER ||
                                    type == PasterPackageType.AD_PASTER) {
                                function = "paster";
                                item = adapter.getPackages().get(position).name;
                            } else if (type == PasterPackageType.LIBRARY) {
                                function = "paster_library";
                            } else if (type == PasterPackageType.MY_PASTERS) {
                                function = "my_paster";
                            } else {
                                function = "package";
                                item = adapter.getPackages().get(position).name;
                            }

                            // paster_type is smart for packages flagged isSmart and common
                            // otherwise.
                            String pasterType = "common";
                            if (adapter.getPackages().get(position).isSmart) {
                                pasterType = "smart";
                            }


                            // The position is sent one-based, so the first page is logged as
                            // item_location 1, with type slide.
                            logPasterTap(function, item, "slide", position + 1, pasterType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public Fragment getCurrentFragment() {
        int current = viewPager.getCurrentItem();

        return adapter.getFragment(current);
    }

    public void setCurrentPage(int page) {
        // The flag is set only when the page really changes, because ViewPager reports
        // onPageSelected only then. Setting it on the current page would leave it set and swallow
        // the log of the next swipe.
        if (viewPager.getCurrentItem() != page) {
            suppressLog = true;
        }
        viewPager.setCurrentItem(page, true);
    }

    /**
     * With isPhoto true, logs use media_type photo and the adapter content is enabled; with false,
     * logs use video and the content is disabled. It can be called before setupPager, which copies
     * editMode to the new adapter.
     */
    public void setEditType(boolean isPhoto) {
        editMode = isPhoto;
        if (adapter != null) {
            adapter.setContentEnabled(isPhoto);
        }
    }

    public void setListener(StickerPagerListener listener) {
        this.listener = listener;
        // Also hands the same listener to the adapter, so setupPager must already have created it.
        adapter.setFragmentListener(listener);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setPackages(List<PasterPackage> packages) {
        adapter.setPackagesAndRefresh(packages);
    }

    public void setMyPasters(MyPaster myPaster) {
        adapter.setMyPaster(myPaster);
    }

    public void setPasterLibrary(PasterLibrary library) {
        adapter.setPasterLibrary(library);
    }

    public void setSignaturePasters(SignaturePaster signaturePaster) {
        adapter.setSignaturePaster(signaturePaster);
    }

    /** Whether the pages' stickers take taps; the adapter must already exist. */
    public void setContentEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setContentEnabled(enabled);
        }
    }

    /** Goes back to the first page without logging it as a slide. */
    public void reset(boolean smoothScroll) {
        // Does nothing when already on page 0, so suppressLog is never set without a page change
        // to clear it. The null check lets reset run after release.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            suppressLog = true;
            viewPager.setCurrentItem(0, smoothScroll);
        }
    }
}
