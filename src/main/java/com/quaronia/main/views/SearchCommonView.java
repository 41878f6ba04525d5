/*
 * A clickable search-result row for a SearchItem holding either a User or a Brand ("tag"). The
 * viewType passed to the three-argument constructor decides which layout is inflated, which fields
 * refreshViews fills and whether a click saves the item to search history. The two-argument
 * constructor used by create always inflates the plain text layout and leaves viewType at 0. A
 * click logs an analytics event when setLogInfo supplied a keyword, then notifies the
 * UserBrandListener and routes to the brand's URI.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.SearchHistoryManager;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import search.model.SearchItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SearchCommonView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private static final String logTag = "SearchCommonView";
    /**
     * Held weakly, so the row does not keep its listener alive; once the listener is collected,
     * get() returns null.
     */
    private WeakReference<UserBrandListener> listenerRef;
    private SearchItem item;
    private Context context;
    private RemoteDraweeView avatarView;
    private TextView labelView;
    private TextView nameView;
    private TextView descNumView;
    private String keyword;
    private String dataType; //item type
    private int position;
    private Map<String, String> extraLog;
    private boolean exactMatch;
    private int viewType; // selects the item layout and the click behaviour

    /**
     * Leaves context unset and viewType at its default 0, so tag rows built this way take the
     * avatarView == null branch in refreshViews, which uses only labelView.
     */
    public SearchCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_common_item_view, this);
        labelView = (TextView) findViewById(R.id.str);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * The row is built with the two-argument constructor, so it carries the text-label layout and
     * viewType 0.
     */
    public static SearchCommonView create(Context context,
                                          SearchItem data,
                                          String type) {
        SearchCommonView common = new SearchCommonView(context, null);
        common.bind(data, type);
        return common;
    }

    /**
     * Any exception, including the NullPointerException thrown when dataType is null or the
     * ClassCastException thrown when item.data has the wrong type, is caught and printed, and the
     * row keeps what it showed before. A dataType other than "user" or "tag" changes nothing.
     */
    private void refreshViews() {
        try {
            if (dataType.equals("user")) {
                User user = (User) item.data;
                String authenticate_text = user.name;
                labelView.setText(authenticate_text);
            } else if (dataType.equals("tag")) {
                // Cases 0 and 2 fill the avatar, name and count layout, and case 1 (or case 0 with
                // only the text layout inflated) fills the text label. Any other viewType leaves
                // the row as inflated.
                switch (viewType) {
                    case 0:
                        // avatarView is null only when the two-argument constructor built the row,
                        // because only that path leaves the avatar layout uninflated.
                        if (avatarView == null) {
                            labelView.setText(((Brand) item.data).name);
                            break;
                        }
                        avatarView.setUri(Uri.parse(((Brand) item.data).pic));
                        nameView.setText(((Brand) item.data).name);
                        // For example, showNum 8 formats R.string.has_photo_num with "8".
                        descNumView.setText(String.format(context.getString(R.string.has_photo_num),
                                String.valueOf(item.showNum)));
                        break;
                    case 1:
                        labelView.setText(((Brand) item.data).name);
                        break;
                    case 2:
                        avatarView.setUri(Uri.parse(((Brand) item.data).pic));
                        nameView.setText(((Brand) item.data).name);
                        descNumView.setText(String.format(context.getString(R.string.has_photo_num),
                                String.valueOf(item.showNum)));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type must be stored before refreshViews runs, because refreshViews branches on dataType.
     */
    public void bind(SearchItem data, String type) {
        dataType = type;
        item = data;
        refreshViews();
    }

    /**
     * exactMatch is stored before bind, so it is set before the row is refreshed.
     */
    public void bindWithFlag(SearchItem data, String type, boolean exactMatch) {
        this.exactMatch = exactMatch;
        bind(data, type);
    }

    /**
     * Call this before the row can be clicked; with a null or empty keyword, onClick skips the
     * analytics event.
     */
    public void setLogInfo(int position, String keyword,
                           Map<String, String> extraLog) {
        this.position = position;
        this.keyword = keyword;
        this.extraLog = extraLog;
    }

    @Override
    public void onClick(View v) {
        try {
            // item.data is cast to Brand before anything else, so clicking a "user" row throws
            // here, and the outer catch ends the click with only a printed stack trace.
            SearchItem tmp = item;
            Brand brand = (Brand) tmp.data;
            // Only viewTypes 1 and 2 record the item in search history, with category 0;
            // SearchUserView records users with 1.
            switch (viewType) {
                case 0:
                    break;
                case 1:
                    SearchHistoryManager.saveSearchHistory(tmp, 0);
                    break;
                case 2:
                    SearchHistoryManager.saveSearchHistory(tmp, 0);
                    break;
                case 3:
                    break;
                default:
                    break;
            }

            // This nested try keeps a logging failure from stopping the listener call and routing
            // below.
            try {
                if (keyword != null && !TextUtils.isEmpty(keyword)) {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.act = "80002";
                    logPojo.src = "search_tag";
                    logPojo.extraLog = extraLog;
                    HashMap<String, String> attrs = new HashMap<>();
                    attrs.put("prefix", keyword);
                    attrs.put("fulltext", ((Brand) item.data).name);
                    attrs.put("pos", String.valueOf(position));
                    logPojo.attrs = attrs;
                    MobclickAgent.onActionDelayEvent(logPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setListener must be called before clicks; if listenerRef is null or its target has
            // been collected, the outer catch ends the click here and Router.handleUrl is never
            // reached.
            listenerRef.get().onBrandAction(brand);
            Router.handleUrl(Router.brandUri(brand),new ContextRouteHandler(getContext()));
            Log.e(logTag, "brand.type " + dataType + " " + brand.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 0 and 2 inflate search_brand_list_view and bind avatar, name and count; type 1
     * inflates search_common_item_view, and type 3 inflates search_common_item_view_black, each
     * binding labelView; any other type inflates nothing. Every branch registers the click and
     * long-click handlers.
     */
    public SearchCommonView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.context = context;
        this.viewType = type;
        switch (type) {
            case 0:
                LayoutInflater.from(context).inflate(R.layout.search_brand_list_view, this);
                avatarView = (RemoteDraweeView) findViewById(R.id.avatar);
                nameView = (TextView) findViewById(R.id.user_name);
                descNumView = (TextView) findViewById(R.id.desc_num);
                setOnClickListener(this);
                setOnLongClickListener(this);
                break;
            case 1:
                LayoutInflater.from(context).inflate(R.layout.search_common_item_view, this);
                labelView = (TextView) findViewById(R.id.str);
                setOnClickListener(this);
                setOnLongClickListener(this);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.search_brand_list_view, this);
                avatarView = (RemoteDraweeView) findViewById(R.id.avatar);
                nameView = (TextView) findViewById(R.id.user_name);
                descNumView = (TextView) findViewById(R.id.desc_num);
                setOnClickListener(this);
                setOnLongClickListener(this);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.search_common_item_view_black, this);
                labelView = (TextView) findViewById(R.id.str);
                setOnClickListener(this);
                setOnLongClickListener(this);
                break;
            default:
                setOnClickListener(this);
                setOnLongClickListener(this);
                break;
        }

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public void setListener(UserBrandListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
