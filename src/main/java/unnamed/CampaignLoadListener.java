package unnamed;

import android.view.View;

import com.quaronia.main.fragments.CampaignFragment;
import com.quaronia.main.views.DiscoverSquareHeaderView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Where CampaignFragment's pages go: the first page (asked with an empty key) sets the header's
 * banners and replaces the rows, later pages add theirs; the reply's next key is kept for the next
 * page. A failed page only ends the loading.
 */
public class CampaignLoadListener implements LikeRequest.Listener {

    private final CampaignFragment fragment;

    public CampaignLoadListener(CampaignFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(JSONObject data, String requestedKey) {
        boolean firstPage = requestedKey == null || requestedKey.isEmpty();
        if (firstPage && CampaignFragment.isInitialLoad(fragment)) {
            View header = CampaignFragment.getHeaderView(fragment);
            if (header instanceof DiscoverSquareHeaderView) {
                ((DiscoverSquareHeaderView) header).setData(data);
            }
        }
        List<JSONObject> campaigns = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                campaigns.add(item);
            }
        }
        CampaignListAdapter adapter = CampaignFragment.getAdapter(fragment);
        if (adapter != null) {
            if (firstPage) {
                adapter.update(campaigns);
            } else {
                adapter.append(campaigns);
            }
        }
        // reload() ends the loading (and empties the key), so the reply's key is kept after it.
        fragment.reload();
        CampaignFragment.setNextKey(fragment, data.optString("nextkey", ""));
    }

    public void onError(Throwable error) {
        error.printStackTrace();
        fragment.reload();
    }
}
