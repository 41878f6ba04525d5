package com.quaronia.main.shop.base;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.utils.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A request object for BaseApiObserver and BaseApiPresenter: the subclass names its endpoint, and
 * its own fields are the parameters, written through the subclass's JSON mapper. reqCode is a
 * caller-chosen tag that comes back on the response or error, so one listener can tell several
 * requests apart.
 */
public abstract class BaseRequest {

    private static final String TAG = "BaseRequest";

    private int reqCode;

    public abstract String getReqUrl();

    /**
     * The class the answer's "data" is parsed as, for a sender that has no handler to read it from (RequestLoader).
     */
    public Class<? extends BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    public int getReqCode() {
        return reqCode;
    }

    public void setReqCode(int reqCode) {
        this.reqCode = reqCode;
    }

    /**
     * The fields as a JSON body. A request class without a mapper (one that sends no fields) gives
     * an empty object.
     */
    public JSONObject getReqJsonParams() {
        try {
            return new JSONObject(LoganSquare.serialize(this));
        } catch (Exception e) {
            Log.i(TAG, getClass().getSimpleName() + " sends no fields: " + e);
            return new JSONObject();
        }
    }

    /**
     * The same fields as form parameters, each value as its string form.
     */
    public Map<String, String> getReqParams() {
        Map<String, String> params = new HashMap<>();
        JSONObject json = getReqJsonParams();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, String.valueOf(json.opt(key)));
        }
        return params;
    }
}
