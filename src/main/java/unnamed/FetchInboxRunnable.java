/*
 * Builds one inbox request per run and turns the reply into a list that the fragment shows. A run
 * made with fromCache may first post the kept planes to the UI thread and still asks the server
 * for a fresh first page. A run made with afterId asks for the page after that id. The first page
 * replaces what PaperPlaneManager keeps, while later pages are only appended on screen. Each
 * plane's visible flag is set from whether PaperPlaneManager has it marked as opened.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.main.fragments.PaperPlaneInboxBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a page of the paper plane inbox: the planes picked up for the user and the answers to the
 * user's own planes, newest first. The first page may first show the planes kept from the last
 * load (PaperPlaneManager); a next page starts after the last plane shown.
 */
public final class FetchInboxRunnable implements Runnable {

    private final PaperPlaneInboxBaseFragment fragment;
    /**
     * Only the first constructor sets this. The paging constructor always clears it, so only
     * first-page loads can show the kept planes.
     */
    private final boolean fromCache;
    /**
     * Zero means the first page. Above zero, the value is sent as nextkey and the result is
     * appended.
     */
    private final long afterId;

    public FetchInboxRunnable(PaperPlaneInboxBaseFragment fragment, boolean fromCache) {
        this.fragment = fragment;
        this.fromCache = fromCache;
        this.afterId = 0;
    }

    public FetchInboxRunnable(PaperPlaneInboxBaseFragment fragment, long afterId) {
        this.fragment = fragment;
        this.fromCache = false;
        this.afterId = afterId;
    }

    @Override
    public void run() {
        // The kept planes appear at once, but the request below still runs, so the screen is
        // refreshed when the reply arrives.
        if (fromCache && PaperPlaneManager.getInstance().getCount() > 0) {
            final List<PaperPlane.PaperPlaneEntity> kept = PaperPlaneManager.getInstance().getPlanes();
            HandlerUtils.runOnUiThread(() -> fragment.showInbox(kept, false));
        }
        JSONObject data = new JSONObject();
        try {
            if (afterId > 0) {
                data.put("nextkey", afterId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is a guess (the tree names none for the paper plane inbox).
        AppUtils.request("chat/bottleinbox", data, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                List<PaperPlane.PaperPlaneEntity> planes = new ArrayList<>();
                boolean parsed = false;
                // A reply counts only when it exists and its code is 0. Any other reply, or a
                // parse error, leaves planes empty and parsed false.
                if (json != null && json.optInt("code", -1) == 0) {
                    try {
                        PaperPlane page = LoganSquare.parse(json.toString(), PaperPlane.class);
                        if (page.entities != null) {
                            for (PaperPlane.PaperPlaneEntity plane : page.entities) {
                                plane.visible = !PaperPlaneManager.getInstance().isOpened(plane.entityId);
                                planes.add(plane);
                            }
                        }
                        parsed = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A failed first page only clears the loading flag and leaves the screen as it
                // was. A failed next page still reaches showInbox, with an empty list to append.
                if (!parsed && afterId <= 0) {
                    fragment.loading = false;
                    return;
                }
                if (afterId <= 0) {
                    PaperPlaneManager.getInstance().setPlanes(planes);
                }
                HandlerUtils.runOnUiThread(() -> fragment.showInbox(planes, afterId > 0));
            }

            @Override
            public void onError(Throwable error) {
                fragment.loading = false;
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        }).start();
    }
}
