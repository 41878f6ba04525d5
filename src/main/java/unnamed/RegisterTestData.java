package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up test's outcome as test/commitAnswer answers it: the score and picture of the end
 * page (resultValue, imageUrl) and the results the two result pages show, each with a name, a
 * colour and the items the user may check.
 */
public class RegisterTestData {
    public int resultValue;
    public String imageUrl;
    public List<Result> results = new ArrayList<>();

    public static class Result {
        public String name;
        public String color;
        public List<Item> items = new ArrayList<>();
    }

    public static class Item {
        public long id;
        public String name;
        public boolean checked;
    }

    /**
     * Reads the reply's data object; missing keys leave the defaults (no results, no picture).
     */
    public static RegisterTestData fromJson(JSONObject json) {
        RegisterTestData data = new RegisterTestData();
        if (json == null) {
            return data;
        }
        data.resultValue = json.optInt("result_value", json.optInt("score"));
        data.imageUrl = json.optString("image_url", "");
        JSONArray results = json.optJSONArray("results");
        for (int i = 0; results != null && i < results.length(); i++) {
            JSONObject r = results.optJSONObject(i);
            if (r == null) {
                continue;
            }
            Result result = new Result();
            result.name = r.optString("name");
            result.color = r.optString("color");
            JSONArray items = r.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject it = items.optJSONObject(j);
                if (it == null) {
                    continue;
                }
                Item item = new Item();
                item.id = it.optLong("id");
                item.name = it.optString("name");
                item.checked = it.optBoolean("checked");
                result.items.add(item);
            }
            data.results.add(result);
        }
        return data;
    }
}
