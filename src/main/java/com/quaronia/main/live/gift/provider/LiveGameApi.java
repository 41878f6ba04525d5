/*
 * Starts and ends a live game through the server API. Both calls report to the one listener given
 * at construction. A reply code of 0 maps to onPlayed or onEnded, a non-zero code to onError with
 * that code, and a failed request to onError(-1).
 */
package com.quaronia.main.live.gift.provider;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveGameApi {
    public interface LiveGameListener {
        public void onPlayed();

        public void onEnded();

        public void onError(int code);
    }

    /**
     * Must be non-null, because every reply path calls it without a check.
     */
    private LiveGameListener listener;

    public LiveGameApi(LiveGameListener listener) {
        this.listener = listener;
    }

    public void playLiveGame(long liveId, long giftId, long gameId) {
        AsyncHttpTaskJSONListener l = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String path, JSONObject res) {
                // A reply with no integer code is only logged, and the listener is not told
                // anything.
                try {
                    int code = res.getInt("code");
                    if (code != 0) {
                        listener.onError(code);
                    } else {
                        listener.onPlayed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(-1);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("live_id", liveId);
            params.put("gift_id", giftId);
            params.put("game_id", gameId);
            params.put("count", 1);
            // unique_id is the send time in milliseconds.
            params.put("unique_id", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("gift/playLiveGame", params, l).load();
    }

    /**
     * Maps reply codes the same way as playLiveGame, except that success ends in onEnded.
     */
    public void endLiveGame(long liveId, long gameId) {
        AsyncHttpTaskJSONListener l = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String path, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code != 0) {
                        listener.onError(code);
                    } else {
                        listener.onEnded();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(-1);
            }
        };

        JSONObject params = new JSONObject();
        try {
            params.put("live_id", liveId);
            params.put("game_id", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiTaskFactory.get("gift/endLiveGame", params, l).load();
    }
}
