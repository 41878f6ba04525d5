/*
 * Pages through a goods item's pictures. onCreate sends the first load for goodsId, and
 * PicShowLoadCallback gets the reply and uses the static accessors to read and store the
 * presenter. The generated subclass reads the extras before this onCreate runs, so goodsId and
 * isShowUGCPic are already set when the load starts.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.ProgressBar;

import unnamed.LikeRequest;
import unnamed.PicLoadCallback;
import unnamed.PicShowLoadCallback;
import unnamed.PicShowPresenter;

public class TrendGoodsPicShowActivity extends BaseActivity {

    private static final String TAG = TrendGoodsPicShowActivity.class.getSimpleName();

    public int index = 0;
    /**
     * Stays true when the intent has no isShowUGCPic extra.
     */
    public boolean isShowUGCPic = true;
    public long picsNum;
    public long goodsId;

    public ViewPager picViewPager;
    public ProgressBar loadingBar;

    private PicShowPresenter presenter;

    private LikeRequest picLoader;
    private PicLoadCallback loadListener = new PicShowLoadCallback(this);

    // accessors used by the load callback
    public static PicShowPresenter getPresenter(TrendGoodsPicShowActivity activity) {
        return activity.presenter;
    }

    public static PicShowPresenter setPresenter(TrendGoodsPicShowActivity activity, PicShowPresenter presenter) {
        activity.presenter = presenter;
        return presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        picLoader = new LikeRequest();
        // The listener is attached before the load is sent, so the reply reaches
        // PicShowLoadCallback.
        picLoader.listener = this.loadListener;
        picLoader.loadPics(this.goodsId, "", 10, this.isShowUGCPic);
    }

    @Override
    public final String getPageName() {
        return "discover_fashion_detail_photo";
    }
}
