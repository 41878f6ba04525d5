/*
 * Shows the name of one search result and, when tapped, logs the pick, tells a listener and opens
 * the brand's page. create() builds the view and binds an item. bind() stores the source type and
 * item, then refreshes the label. setLogInfo() supplies the position, keyword and extra fields
 * that only the click log reads. setListener() must be called before a tap, or the click stops
 * before routing.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import search.model.SearchItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SearchTitleView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "SearchCommonView";
    private SearchItem dataSource;

    private TextView nameView;
    private Context context;
    /**
     * Held weakly. If the listener was never set or has been collected, the call in onClick
     * throws. The outer catch then ends the click before routing.
     */
    private WeakReference<UserBrandListener> listener;
    private String sourceType;
    private int position;
    private String keyword;
    private Map<String, String> extraLog;

    public static SearchTitleView create(Context context, SearchItem dataSource, String sourceType) {
        SearchTitleView view = new SearchTitleView(context, null);
        // The name is set here, right after the null-attrs constructor has inflated the layout.
        view.bind(dataSource, sourceType);
        return view;
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_search_title, this);

        nameView = (TextView) findViewById(R.id.str);

        setOnClickListener(this);
        setOnLongClickListener(this);

    }

    private void updateName() {
        try {
            // "user" items and Brand payloads set a name. A null sourceType, or a "user" item
            // whose payload is not a User, throws, the catch swallows it, and the text stays as it was.
            if (sourceType.equals("user")) {
                String name = ((User) dataSource.data).name;
                nameView.setText(name);
            } else if (dataSource.data instanceof Brand) {
                nameView.setText(((Brand) dataSource.data).name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bind(SearchItem dataSource, String sourceType) {
        // sourceType must be stored before updateName runs, because updateName reads it first.
        this.sourceType = sourceType;
        this.dataSource = dataSource;
        updateName();
    }

    public void setLogInfo(int position, String keyword, Map<String, String> extraLog) {
        this.position = position;
        this.keyword = keyword;
        this.extraLog = extraLog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The payload is cast first. A payload that is not a Brand, including the User behind
            // a "user" item, throws here. Nothing is logged, notified or routed.
            Brand brand = (Brand) dataSource.data;
            try {
                // An empty or null keyword skips the event. For example, keyword "ni" at position
                // 3 logs prefix "ni", fulltext set to the brand name, and pos "3".
                if (null != keyword && !TextUtils.isEmpty(keyword)) {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.act = "80002";
                    logPojo.src = "search_tag";
                    logPojo.extraLog = extraLog;
                    Map<String, String> attrs = new HashMap<>();
                    attrs.put("prefix", this.keyword);
                    attrs.put("fulltext", ((Brand) dataSource.data).name);
                    attrs.put("pos", String.valueOf(this.position));
                    logPojo.attrs = attrs;
                    MobclickAgent.onActionDelayEvent(logPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener hears about the brand before the router opens its page.
            listener.get().onBrandAction(brand);
            Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(getContext()));
            Log.e(TAG, "brand.type " + sourceType + " " + brand.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, so the long press is reported as not handled.
        return false;
    }

    public void setListener(UserBrandListener listener) {
        this.listener = new WeakReference<>(listener);
    }
}
