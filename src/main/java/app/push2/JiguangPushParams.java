/*
 * Holds a push id and registration id and writes them, with the provider name, into a JSON request
 * object.
 */
package app.push2;

import push.PushParams;

import org.json.JSONObject;

public class JiguangPushParams implements PushParams {
    private final String pushId;
    private final String pushRegId;

    public JiguangPushParams(String pushId, String pushRegId) {
        this.pushId = pushId;
        this.pushRegId = pushRegId;
    }

    @Override
    public String getProvider() {
        return "jiguang";
    }

    @Override
    public JSONObject attach(JSONObject params) {
        // A null argument gets a new object. Otherwise the given object is changed and returned.
        if (params == null) {
            params = new JSONObject();
        }
        // JSONObject.put can throw the checked JSONException. Any failure is printed, and the
        // object is returned with only the keys written before the failure.
        try {
            params.put("push_id", pushId);
            params.put("push_reg_id", pushRegId);
            params.put("push_provider", getProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
