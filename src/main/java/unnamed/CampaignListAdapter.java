/*
 * Shows campaign JSON objects as plain TextViews holding their "title". update replaces the list,
 * append extends it, and both refresh the list view. Tapping a row sends its "link" to Router with
 * the tapped view's context. A missing link reads as an empty string, so such a row does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of CampaignFragment: one campaign of "feed/customActivity" each (its title); a tap opens
 * the campaign's link.
 */
public class CampaignListAdapter extends BaseAdapter {

    /**
     * Held weakly. Once the context is collected, getView builds new rows from the parent's
     * context instead.
     */
    private final WeakReference<Context> contextRef;
    private final List<JSONObject> items = new ArrayList<>();

    public CampaignListAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /** The first page replaces the rows; later pages are added after them. */
    public void update(List<JSONObject> campaigns) {
        items.clear();
        items.addAll(campaigns);
        notifyDataSetChanged();
    }

    public void append(List<JSONObject> campaigns) {
        items.addAll(campaigns);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is built.
        TextView row = convertView instanceof TextView ? (TextView) convertView : null;
        if (row == null) {
            Context context = contextRef.get() != null ? contextRef.get() : parent.getContext();
            row = new TextView(context);
        }
        final JSONObject campaign = items.get(position);
        row.setText(campaign.optString("title"));
        // A new listener is set on every bind, so a recycled row opens the campaign now at its
        // position, not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = campaign.optString("link");
                if (!link.isEmpty()) {
                    Router.handleUrl(Uri.parse(link), new ContextRouteHandler(v.getContext()));
                }
            }
        });
        return row;
    }
}
