package unnamed;

import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.main.activities.AddTagActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.callback.ApiCallback;

/**
 * The brands that match AddTagActivity's typed text ("search/suggest"): they go to the list with
 * the key they were asked for, which drops a reply to older text.
 */
public class AddTagSuggestCallback extends ApiCallback {

    private final AddTagActivity activity;

    public AddTagSuggestCallback(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResultLoaded(String key, List<SearchResult> results, JSONObject log, String statId) {
        List<TagItem> tags = new ArrayList<>();
        if (results != null) {
            for (SearchResult result : results) {
                if (result instanceof TagItem) {
                    tags.add((TagItem) result);
                }
            }
        }
        AddTagActivity.onTagsLoaded(activity, key, tags);
    }
}
