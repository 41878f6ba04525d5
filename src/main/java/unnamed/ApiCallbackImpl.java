/*
 * Turns one reply into a list of RecommendFriend and hands it, with the next page key, to the
 * fragment. Every failure, from a nonzero code to a parse error, goes through onError to the
 * fragment's error path.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.fragments.LikeRecommendUserFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of LikeRecommendUserFragment: code 0 carries data.list (the recommended users) and
 * data.nextkey (empty on the last page); any other code or a failed request ends the load.
 */
public class ApiCallbackImpl implements ApiRequest.Listener {

    private final LikeRecommendUserFragment fragment;

    public ApiCallbackImpl(LikeRecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject result) {
        try {
            // Throwing here lets a bad code share the catch below with parse failures, so the
            // fragment gets exactly one error call.
            if (result == null || result.optInt("code", -1) != 0) {
                throw new Exception("user/likedRecommendUsers: " + (result == null ? "no reply" : result.optInt("code", -1)));
            }
            // getJSONObject throws when data is missing, which also ends in onError. A missing
            // list only gives an empty page.
            JSONObject data = result.getJSONObject("data");
            JSONArray list = data.optJSONArray("list");
            List<RecommendFriend> users = new ArrayList<>();
            if (list != null) {
                for (RecommendFriend.Pojo pojo : LoganSquare.parseList(list.toString(), RecommendFriend.Pojo.class)) {
                    users.add(RecommendFriend.valueOf(pojo));
                }
            }
            // A reply without nextkey is passed on as "", the same value as on the last page.
            LikeRecommendUserFragment.onPageLoaded(fragment, users, data.optString("nextkey", ""));
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        LikeRecommendUserFragment.onLoadError(fragment, error);
    }
}
