/*
 * Adapts the public notices list to ListView rows. Each row uses one of two notice view templates,
 * chosen by the notice's isTpl2 flag, and a recycled view is rebound with the shared uriCallback
 * and the notice.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.tribe.views.BaseTribeNoticeView;
import com.quaronia.main.tribe.views.Tpl1TribeNoticeView;
import com.quaronia.main.tribe.views.Tpl2TribeNoticeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of TribeNotificationFragment: each notice in the view of its template.
 */
public final class NoticeListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Public and read on each call, so the adapter shows whatever list is stored here; getCount
     * treats null as empty.
     */
    public List<TribeNotice> notices = new ArrayList<>();
    public UriCallback uriCallback;

    public NoticeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public TribeNotice getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is for template-2 notices and 0 for all others. With two view types, the list
        // only passes a convertView made for the same type, so the cast and reuse in getView get
        // the right template.
        return getItem(position).isTpl2() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TribeNotice notice = getItem(position);
        BaseTribeNoticeView view = (BaseTribeNoticeView) convertView;
        if (view == null) {
            view = notice.isTpl2() ? new Tpl2TribeNoticeView(context, null) : new Tpl1TribeNoticeView(context, null);
        }
        view.setListener(uriCallback);
        view.setData(notice);
        return view;
    }
}
