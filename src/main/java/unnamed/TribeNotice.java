package unnamed;

import com.quaronia.main.data.enumerable.User;

import org.json.JSONObject;

/**
 * A notice of a tribe's notice list ("notice/clubNoticeList"): its template ("tpl1": a title, a
 * text and a subtitle; "tpl2": four labels) and the data its view shows. A tap opens the tribe show
 * it names (tribe_show_id) or else its link (url).
 */
public class TribeNotice {

    public String template;
    public Data data;

    public static class Data {
        /** Seconds. */
        public long time;
        public User user;
        public String nameColor;
        public NtmlText text;
        public NtmlText subText;
        public NtmlText firstText;
        public NtmlText secondText;
        public NtmlText thirdText;
        public NtmlText fourthText;
        public String imageUrl;
        public String url;
        public long tribeId;
        public long tribeShowId;
        public long tribeCommentId;
    }

    public boolean isTpl2() {
        return "tpl2".equals(template);
    }

    public static TribeNotice fromJson(JSONObject json) {
        TribeNotice notice = new TribeNotice();
        notice.template = json.optString("template", "tpl1");
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        Data d = new Data();
        d.time = data.optLong("time");
        JSONObject user = data.optJSONObject("user");
        d.user = user == null ? new User() : User.valueOf(user);
        d.nameColor = data.optString("name_color", "333333");
        d.text = NtmlText.fromJson(data.optJSONObject("text"));
        d.subText = NtmlText.fromJson(data.optJSONObject("sub_text"));
        d.firstText = NtmlText.fromJson(data.optJSONObject("first_text"));
        d.secondText = NtmlText.fromJson(data.optJSONObject("second_text"));
        d.thirdText = NtmlText.fromJson(data.optJSONObject("third_text"));
        d.fourthText = NtmlText.fromJson(data.optJSONObject("fourth_text"));
        d.imageUrl = data.optString("image_url", null);
        d.url = data.optString("url", null);
        d.tribeId = data.optLong("tribe_id");
        d.tribeShowId = data.optLong("tribe_show_id");
        d.tribeCommentId = data.optLong("tribe_comment_id");
        notice.data = d;
        return notice;
    }

    /** Opens what the notice points at from its view: the tribe show, else the link. */
    public void open(com.quaronia.main.tribe.views.BaseTribeNoticeView view) {
        if (data == null) {
            return;
        }
        if (data.tribeShowId > 0) {
            view.openTribeShow(data.tribeId, data.tribeShowId, data.tribeCommentId);
        } else if (data.url != null && data.url.length() > 0) {
            view.openUrl(data.url);
        }
    }
}
