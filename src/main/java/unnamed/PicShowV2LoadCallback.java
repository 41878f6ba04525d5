package unnamed;

import android.view.View;

import com.quaronia.main.activities.TrendGoodsPicShowActivityV2;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsCoverData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a goods' pictures for TrendGoodsPicShowActivityV2: the covers (cover_shows) join the
 * pager's adapter; the first page puts the adapter on the pager at the picture tapped (index) and
 * hides the loading bar; a next key (cover_nextkey) asks for the next page. A failure only hides
 * the loading bar.
 */
public final class PicShowV2LoadCallback implements PicLoadCallback {

    private final TrendGoodsPicShowActivityV2 activity;

    public PicShowV2LoadCallback(TrendGoodsPicShowActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(JSONObject data, String requestedKey) {
        List<TrendGoodsCoverData.TrendGoodsCover> covers = new ArrayList<>();
        JSONArray list = data.optJSONArray("cover_shows");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                TrendGoodsCoverData.TrendGoodsCover cover = new TrendGoodsCoverData.TrendGoodsCover();
                cover.id = item.optLong("id");
                cover.picUrl = item.optString("pic_url", null);
                covers.add(cover);
            }
        }
        PicAdapter adapter = TrendGoodsPicShowActivityV2.getPicAdapter(activity);
        if (adapter == null || activity.picViewPager == null) {
            return;
        }
        adapter.append(covers);
        if (activity.picViewPager.getAdapter() == null) {
            activity.picViewPager.setAdapter(adapter);
            activity.picViewPager.setCurrentItem(Math.min(activity.index, Math.max(0, adapter.getCount() - 1)), false);
        }
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }
        String next = data.optString("cover_nextkey", "");
        if (!next.isEmpty() && !next.equals(requestedKey) && !covers.isEmpty()) {
            TrendGoodsPicShowActivityV2.loadMore(activity, next);
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        if (activity.loadingBar != null) {
            activity.loadingBar.setVisibility(View.GONE);
        }
    }
}
