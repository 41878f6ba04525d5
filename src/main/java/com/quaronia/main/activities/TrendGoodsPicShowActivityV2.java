/*
 * Shows a goods item's pictures, fetched page by page by key. onCreate sets up the loader, builds
 * a PicAdapter for goodsId and picsNum, then asks for the list with an empty key.
 * PicShowV2LoadCallback handles each reply; it reads the adapter through getPicAdapter and calls
 * loadMore to fetch the following page.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.ProgressBar;

import unnamed.LikeRequest;
import unnamed.PicAdapter;
import unnamed.PicLoadCallback;
import unnamed.PicShowV2LoadCallback;

public class TrendGoodsPicShowActivityV2 extends BaseActivity {
    private static final String TAG = TrendGoodsPicShowActivityV2.class.getSimpleName();

    public int index = 0;
    public long picsNum;
    public long goodsId;

    public ViewPager picViewPager;
    public ProgressBar loadingBar;

    private PicAdapter picAdapter;
    private LikeRequest picLoader;
    private PicLoadCallback loadListener = new PicShowV2LoadCallback(this);

    // accessor used by the load callback
    public static PicAdapter getPicAdapter(TrendGoodsPicShowActivityV2 activity) {
        return activity.picAdapter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        picLoader = new LikeRequest();
        picLoader.listener = this.loadListener;
        // The adapter exists before the first request goes out, so getPicAdapter returns it for
        // any reply.
        picAdapter = new PicAdapter(getSupportFragmentManager(), this.goodsId, this.picsNum);
        picLoader.loadPicList(this.goodsId, "");
    }

    @Override
    public final String getPageName() {
        return "discover_fashion_detail_photo";
    }

    // asks for the next page of pictures (the load callback, on a reply with a next key)
    public static void loadMore(TrendGoodsPicShowActivityV2 activity, String nextKey) {
        // Reuses the same loader and listener, so this reply comes back to the same callback.
        activity.picLoader.loadPicList(activity.goodsId, nextKey);
    }
}
