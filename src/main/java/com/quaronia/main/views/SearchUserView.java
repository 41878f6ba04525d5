/*
 * A search-result row for a User: avatar and name, with a click that may save the item to search
 * history, sends an analytics event and notifies a UserBrandListener. The annotated fields are
 * filled and initListeners is run by SearchUserView_ after its layout is inflated, so rows must be
 * built through create or SearchUserView_.create. setData then copies the user into the bound
 * views.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.SearchHistoryManager;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.Log;

import search.model.SearchItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.search_user_list_view)
public class SearchUserView extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener {
    private static final String logTag = "SearchUserView";
    /**
     * Stays null until SearchUserView_ binds it in onViewChanged; refresh checks for that.
     */
    @ViewById(R.id.userName)
    protected TextView userNameView;
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    private SearchItem item;
    private WeakReference<UserBrandListener> listenerRef;
    private String keyword;
    private int position;
    private Map<String, String> extraLog;
    private boolean forceSelect; // ignore save query to search history
    private int searchType;

    public SearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Going through SearchUserView_.create makes the layout and fields exist before setData, so
     * refresh can fill them.
     */
    public static SearchUserView create(Context context,
                                        SearchItem data) {
        SearchUserView i = SearchUserView_.create(context, (AttributeSet) null);
        i.setData(data);
        return i;
    }

    /**
     * Returns without change when the views are not yet bound, when there is no item or data, or
     * when the data is not a User.
     */
    private void refresh() {
        Log.d(logTag, "refresh");
        if (userNameView == null || item == null || item.data == null) {
            return;
        }
        if (!(item.data instanceof User)) {
            return;
        }
        User user = (User) item.data;
        avatarView.setData(user);
        Log.d(logTag, user.name);
        userNameView.setText(user.getName());
    }

    @AfterViews
    protected void initListeners() {
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * forceSelect is stored before setData so it is in place for the next click.
     */
    public void bindWithFlag(SearchItem data, boolean forceSelect) {
        this.forceSelect = forceSelect;
        setData(data);
    }

    public void setLogInfo(int position, String keyword,
                           Map<String, String> extraLog) {
        this.position = position;
        this.keyword = keyword;
        this.extraLog = extraLog;
    }

    /**
     * A non-User item.data makes the cast throw, and a missing listener makes onUserAction throw;
     * in both cases the outer catch ends the click after printing the stack trace.
     */
    @Override
    public void onClick(View v) {
        try {
            SearchItem tmp = item;
            User user = (User) tmp.data;
            // Users are saved to search history under category 1 unless forceSelect is set.
            if (!forceSelect) {
                SearchHistoryManager.saveSearchHistory(tmp, 1);
            }
            // The nested try keeps an analytics failure from blocking the listener call.
            try {
                if (keyword != null && !TextUtils.isEmpty(keyword)) {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.act = "80002";
                    logPojo.src = "search_user";
                    logPojo.extraLog = extraLog;
                    HashMap<String, String> attrs = new HashMap<>();
                    attrs.put("prefix", keyword);
                    attrs.put("fulltext", ((User) item.data).name);
                    attrs.put("pos", String.valueOf(position));
                    logPojo.attrs = attrs;
                    MobclickAgent.onActionDelayEvent(logPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listenerRef.get().onUserAction(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(SearchItem data) {
        this.item = data;
        refresh();
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public void setListener(UserBrandListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * searchType is only stored here; nothing in this class reads it.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
