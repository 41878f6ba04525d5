/*
 * Shows a grid of share channels and forwards a tap to a listener. The constructor filters the
 * given channels. After view injection, setupShareList builds the adapter from that list. A tapped
 * item passes its channel to the listener, together with the ShareBase and Activity set beforehand
 * through the setters.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.PopupShareAdapter;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.share.popups.view.ShareChannelItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_share)
public class LiveShareGridView extends RelativeLayout {

    /**
     * Channels removed from whatever list the caller passes in.
     */
    private final static ShareChannelType[] EXCLUDE_TYPES = {
            ShareChannelType.REPORT,
            ShareChannelType.DELETE,
            ShareChannelType.DOWNLOAD,
            ShareChannelType.LINK
    };

    @ViewById(R.id.share_list_view)
    protected RecyclerView shareList;

    protected List<ShareChannelType> channelTypes = null;
    private PopupShareAdapter adapter;
    private Activity activity;
    private ShareBase shareBase;

    private ShareChannelListener listener;

    /**
     * The tapped view must be a ShareChannelItemView. The listener receives the current shareBase
     * and activity, which may still be null if their setters were never called.
     */
    private RecyclerItemClickListener.OnItemClickListener itemClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            PopupShareAdapter.ShareItem data = ((ShareChannelItemView) view).getData();
            listener.onChannelSelected(data.channelType, shareBase, activity);
        }
    };

    /**
     * The list is copied before filtering, so the caller's array is left as it is. removeAll drops
     * every occurrence of each excluded type.
     */
    public LiveShareGridView(Context context,ShareChannelType[] channels) {
        super(context, null);
        channelTypes = new ArrayList<>(Arrays.asList(channels));
        channelTypes.removeAll(Arrays.asList(EXCLUDE_TYPES));
    }

    @AfterViews
    protected void setupShareList() {
        adapter = new PopupShareAdapter(getContext(), channelTypes.toArray(new ShareChannelType[channelTypes.size()]));
        shareList.setAdapter(adapter);
        shareList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), itemClickListener));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ShareChannelListener listener) {
        this.listener = listener;
    }

    public interface ShareChannelListener {
        void onChannelSelected(ShareChannelType channel, ShareBase shareBase, Activity activity);
    }


    public void setShareBase(ShareBase shareBase) {
        this.shareBase = shareBase;
    }
}
