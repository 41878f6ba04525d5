package unnamed;

import com.quaronia.main.tagdetail.bean.TagInfo;

import org.json.JSONObject;

/**
 * The answer of a tag's first page ("tag/detailv2"): {code, data: {head, type, shows,
 * nextkey_shows}}. Code 0 hands the tag's info (from head) and then its first shows with the next
 * page's key to the request's listener (a TagDataListener); anything else is an error.
 */
public class TagDetailHandler extends AccurateTagShowsHandler {

    public TagDetailHandler(TagRecommendRequest request) {
        super(request);
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (!(request.listener instanceof TagDataListener)) {
            return;
        }
        TagDataListener listener = (TagDataListener) request.listener;
        try {
            if (json == null || json.getInt("code") != 0) {
                listener.onError(new Exception(url + " failed: " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            JSONObject head = data.optJSONObject("head");
            if (head != null) {
                TagInfo info = new TagInfo();
                info.id = head.optLong("id");
                info.name = head.optString("name");
                info.title = info.name;
                info.intro = head.optString("description");
                info.cover = head.optString("picture");
                info.logo = head.optString("logo");
                info.followerCount = head.optInt("user_num");
                info.postCount = head.optInt("show_num");
                info.url = head.optString("share_url", null);
                try {
                    info.type = TagInfo.TagType.fromValue(data.optString("type", head.optString("type")));
                } catch (Exception ignored) {
                    // An unknown type leaves the type unset.
                }
                listener.onTagInfo(info);
            }
            listener.onShows(parseShows(data.optJSONArray("shows")), data.optString("nextkey_shows", ""));
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
