/*
 * Shows the users attached to a ZanUsersData item as a row of small avatars, plus a count text
 * when the avatars do not all fit. The constructor registers the view on the default EventBus.
 * From then on it refreshes its avatars when a ZanStatusUpdated event matches its item id, hands
 * scroll-status events to a background task, and unregisters itself on a DestroyZanUsersViewEvent
 * that matches its id or carries -1. setData stores the data, sizes and pads the count text from
 * the screen width, and fills the avatar row.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyZanUsersViewEvent;
import com.quaronia.common.events.ListViewScrollStatusEvent;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.R;
import com.quaronia.main.views.SmallAvatarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ZanItemBase;
import unnamed.ZanUsersData;
import unnamed.ZanChildClickListener;
import unnamed.ScrollStatusTask;
import unnamed.ItemListener;
import unnamed.DataBinder;
import unnamed.DensityUtil;
import unnamed.ThreadUtil;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class ZanUsersView extends RelativeLayout implements DataBinder<ZanUsersData> {

    private final static String TAG = ZanUsersView.class.getSimpleName();

    @ViewById
    public SmallAvatarLayout avatarLayout;
    @ViewById
    protected TextView countView;

    public ZanUsersData data;

    /**
     * Private, so listenerRefOf below is the only way code outside the class can read it.
     */
    private WeakReference<ItemListener> listenerRef;

    /**
     * Stores whatever setPosition gives; it is 0 until then.
     */
    private int position = 0;

    /**
     * Created along with the instance and given this view; initAvatarLayout attaches it once
     * avatarLayout is bound.
     */
    private SmallAvatarLayout.OnChildClickListener childClickListener = new ZanChildClickListener(this);

    /**
     * Static read access to the data field for code that holds a view instance.
     */
    public static ZanUsersData dataOf(ZanUsersView view) {
        return view.data;
    }

    public static WeakReference listenerRefOf(ZanUsersView view) {
        return view.listenerRef;
    }

    public ZanUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Checked first because EventBus rejects registering the same subscriber twice. The
        // registration lasts until a matching DestroyZanUsersViewEvent arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int dp = DensityUtil.dp(10f);
        setPadding(dp, dp, dp, dp);
        setBackgroundColor(getResources().getColor(R.color.index_card_bg));
    }

    @AfterViews
    protected final void initAvatarLayout() {
        avatarLayout.setOnChildClickListener(childClickListener);
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int i) {
        position = i;
    }

    @Override
    public void setData(ZanUsersData data) {
        this.data = data;
        // The 8dp margins, the measured width of the count digits and a further 20dp are
        // subtracted from the screen width to give the room left for avatars.
        int countLeftMargin =  DensityUtil.dp(8f);
        int countRightMargin = DensityUtil.dp(8f);

        float availableWidth = DensityUtil.getScreenWidth() - (countLeftMargin + countRightMargin + DensityUtil.dp(DensityUtil.textWidth(String.valueOf(this.data.item.count), 12)) + DensityUtil.dp(20f));
        int avatarWidth = DensityUtil.dp(31f);

        // hide the count when every avatar fits in the row
        if (this.data.item.count * avatarWidth < availableWidth ){
            countView.setVisibility(View.GONE);
        }
        else {
            int margin =(int) (availableWidth %avatarWidth);
            if(margin >0){
                int avatarHalfMargin = (margin>>1);
                countView.setPadding(avatarHalfMargin+countLeftMargin, 0,countRightMargin+avatarHalfMargin,0);
            }else{
                countView.setPadding(countLeftMargin, 0,countRightMargin,0);
            }

            countView.setText(String.valueOf(this.data.item.count));
            countView.setVisibility(View.VISIBLE);
        }

        // Runs on every setData, whichever branch set up the count text.
        refreshAvatars();
    }

    /**
     * Delivered on an EventBus background thread, then passed with this view to ThreadUtil, so
     * nothing runs on the main thread here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ListViewScrollStatusEvent event) {
        ThreadUtil.execute(new ScrollStatusTask(this, event));
    }

    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanStatusUpdated event) {
        // Reads data, so setData must have run before such an event arrives. Only events for this
        // view's own item id trigger a refresh.
        if (event.id == data.item.id) {
            refreshAvatars();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyZanUsersViewEvent event) {
        // An id of -1 unregisters every ZanUsersView still registered; any other id unregisters
        // only the view whose item matches it.
        if (event.id == -1 || event.id == data.item.id) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private void refreshAvatars() {
        // A null list leaves the avatars as they were. Otherwise at most the first 10 entries are
        // passed on, so a list of 25 shows 10 and a list of 4 shows 4.
        if (data.item.zanList != null) {
            List<ZanItemBase> avatars = new ArrayList<>();
            int count = Math.min(10, data.item.zanList.size());
            for (int i = 0; i < count; i++) {
                Zan zan = data.item.zanList.get(i);
                avatars.add(zan);
            }
            avatarLayout.setData(avatars);
        }
    }

}
