/*
 * Shows the discover menu as a three-column grid of DiscoverMenuConfig entries, and closes the
 * menu when it sees a horizontal swipe. A subclass must assign recyclerView and then call
 * setupRecyclerView, which installs the MenuAdapter and item click handling, then starts a
 * LikeRequest whose MenuConfigCallback is given this view. Menu lists, including the one built by
 * initDefaultMenu, go through updateMenu, which posts a MenuUpdateRunnable through
 * HandlerUtils.runOnUiThread. onTouch and onInterceptTouchEvent share touchDownPoint to measure a
 * gesture. MenuAdapter.selectItem marks one entry selected and reports it to the listener.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverMenuConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.DiscoverMenuListener;
import unnamed.HandlerUtils;
import unnamed.LikeRequest;
import unnamed.MenuConfigCallback;
import unnamed.MenuItemClickListener;
import unnamed.MenuUpdateRunnable;
import unnamed.RecyclerBaseAdapter;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;

public class DiscoverMenuView extends RelativeLayout implements View.OnTouchListener {

    private static final String TAG = DiscoverMenuView.class.getSimpleName();

    public static String getLogTag(){
        return TAG;
    }


    /**
     * Held weakly so this view does not keep the context alive; each contextRef.get() in
     * setupRecyclerView can therefore return null once the context has been collected.
     */
    private WeakReference<Context> contextRef;
    private List<DiscoverMenuConfig> menuConfigs;
    /**
     * Start point of the current gesture, shared by onTouch and onInterceptTouchEvent; (0,0)
     * stands for "no start recorded" and is written back after each up or cancel.
     */
    private PointF touchDownPoint = new PointF();

    protected DiscoverMenuListener listener;

    protected RecyclerView recyclerView;

    public MenuAdapter adapter;

    public DiscoverMenuView(final Context context, AttributeSet attrs, List<DiscoverMenuConfig> menuConfigs, DiscoverMenuListener listener) {
        super(context, attrs);
        contextRef = new WeakReference(context);
        this.menuConfigs = menuConfigs;
        this.listener = listener;
    }


    public void setListener(DiscoverMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Only fills a null or empty list: once menuConfigs holds entries, later calls are ignored.
     */
    public void setData(List<DiscoverMenuConfig> menuConfigs){
        if(this.menuConfigs == null || this.menuConfigs.size() == 0){
            this.menuConfigs = menuConfigs;
        }
    }

    /**
     * Requires recyclerView to be assigned first; DiscoverMenuView_.onViewChanged does that before
     * calling this. The adapter field stays null until this runs.
     */
    protected final void setupRecyclerView() {
        adapter = new MenuAdapter();
        adapter.setHasStableIds(true);
        // Three columns, so the nine entries from initDefaultMenu fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(contextRef.get(), 3));
        recyclerView.setHasFixedSize(true);
        // item click handling
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(contextRef.get(), this.itemClickListener));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Started last, after the adapter is attached; the callback is given this view rather than
        // the adapter.
        LikeRequest getter = new LikeRequest();
        getter.callback = new MenuConfigCallback(this);
        getter.load("", "10,2,3,4,5,6,7,8,11");
    }

    /**
     * Does not change the list here; it wraps this view and the given list in a MenuUpdateRunnable
     * and hands it to HandlerUtils.runOnUiThread, so the work happens on the UI thread.
     */
    public final void updateMenu(final List<DiscoverMenuConfig> menuConfigs)
    {
        HandlerUtils.runOnUiThread(new MenuUpdateRunnable(this, menuConfigs));
    }

    /**
     * Replaces menuConfigs with a fresh list of nine built-in entries, in the order below. Each
     * entry is marked isDefault, unselected and given a zero badge, and the list is then passed to
     * updateMenu.
     */
    public final void initDefaultMenu()
    {
        menuConfigs = new ArrayList<DiscoverMenuConfig>();

        DiscoverMenuConfig whatsnew = new DiscoverMenuConfig();
        whatsnew.isDefault = true;
        whatsnew.iconRes = R.drawable.discover_menu_view_whatsnew_icon;
        whatsnew.selected = false;
        whatsnew.titleRes = R.string.discover_menu_view_whatsnew_title;
        whatsnew.badgeCount = 0;
        // Each url is assembled from literal parts; for the slide_discover entries only the title,
        // type and page_type values differ.
        whatsnew.url = "http://www.app.example/slide_discover?api=/social/discover&title=demo直播&type=" + 8 + "&page_type=" + "liveVideo_discover";
        whatsnew.menuId = "menu_live";

        menuConfigs.add(whatsnew);

        DiscoverMenuConfig uptodate = new DiscoverMenuConfig();
        uptodate.isDefault = true;
        uptodate.iconRes = R.drawable.discover_menu_view_uptodate_icon;
        uptodate.selected = false;
        uptodate.titleRes = R.string.discover_menu_view_uptodate_title;
        uptodate.badgeCount = 0;
        uptodate.url = "http://www.app.example/slide_discover?api=/social/discover&title=热门标签&type=" + 3 + "&page_type=" + "tag_discover";
        uptodate.menuId = "menu_tag";

        menuConfigs.add(uptodate);

        DiscoverMenuConfig fashion = new DiscoverMenuConfig();
        fashion.isDefault = true;
        fashion.iconRes = R.drawable.discover_menu_view_fashion_icon;
        fashion.selected = false;
        fashion.titleRes = R.string.discover_menu_view_fashion_title;
        fashion.badgeCount = 0;
        fashion.url = "http://www.app.example/slide_discover?api=/social/discover&title=热门活动&type=" + 4 + "&page_type=" + "activity_discover";
        fashion.menuId = "menu_compaign";

        menuConfigs.add(fashion);

        DiscoverMenuConfig star = new DiscoverMenuConfig();
        star.isDefault = true;
        star.iconRes = R.drawable.discover_menu_view_star_icon;
        star.selected = false;
        star.titleRes = R.string.discover_menu_view_star_title;
        star.badgeCount = 0;
        star.url = "http://www.app.example/show_table?api=/feed/discoverNewUserShowTable&title=新人报道";
        star.menuId = "menu_new";

        menuConfigs.add(star);

        DiscoverMenuConfig nearby = new DiscoverMenuConfig();
        nearby.isDefault = true;
        nearby.iconRes = R.drawable.discover_menu_view_nearby_icon;
        nearby.selected = false;
        nearby.titleRes = R.string.discover_menu_view_nearby_title;
        nearby.badgeCount = 0;
        nearby.url = "http://www.app.example/show_table?api=/feed/nearTable&req_loc=yes&title=附近照片&optionMenu=clearLocation";
        nearby.menuId = "menu_nearby";

        menuConfigs.add(nearby);

        DiscoverMenuConfig editorpick = new DiscoverMenuConfig();
        editorpick.isDefault = true;
        editorpick.iconRes = R.drawable.discover_menu_view_editorpick_icon;
        editorpick.selected = false;
        editorpick.titleRes = R.string.discover_menu_view_editorpick_title;
        editorpick.badgeCount = 0;
        editorpick.url = "http://www.app.example/show_table?api=/feed/editorRecommendTable&title=编辑精选";
        editorpick.menuId = "menu_selected";

        menuConfigs.add(editorpick);

        DiscoverMenuConfig find = new DiscoverMenuConfig();
        find.isDefault = true;
        find.iconRes = R.drawable.discover_menu_view_find_icon;
        find.selected = false;
        find.titleRes = R.string.discover_menu_view_find_title;
        find.badgeCount = 0;
        find.url = "http://www.app.example/discover";
        find.menuId = "menu_find";

        menuConfigs.add(find);

        DiscoverMenuConfig liked = new DiscoverMenuConfig();
        liked.isDefault = true;
        liked.iconRes = R.drawable.discover_menu_view_liked_icon;
        liked.selected = false;
        liked.titleRes = R.string.discover_menu_view_liked_title;
        liked.badgeCount = 0;
        liked.url = "http://www.app.example/show_table?api=/feed/discoverFriendLikeTable&title=好友赞过";
        liked.menuId = "menu_liked";

        menuConfigs.add(liked);

        DiscoverMenuConfig new_picks = new DiscoverMenuConfig();
        new_picks.isDefault = true;
        new_picks.iconRes = R.drawable.discover_menu_view_new_picks_icon;
        new_picks.selected = false;
        new_picks.titleRes = R.string.discover_menu_view_new_picks_title;
        new_picks.badgeCount = 0;
        new_picks.url = "http://www.app.example/slide_discover?api=/social/discover&title=潮品推荐&type=" + 9 + "&page_type=" + "fashionShow_discover";
        new_picks.menuId = "menu_new_picks";

        menuConfigs.add(new_picks);

        // updateMenu receives the very list just stored in menuConfigs, not a copy.
        updateMenu(menuConfigs);
    }

    /**
     * Swipe test: on up or cancel, the menu is closed through listener.showMenu(false) when the
     * horizontal travel is larger than the vertical travel and also more than 50 px. Example: a
     * down at (100,200) and an up at (170,220) give dx 70 and dy 20, so the menu closes; an up at
     * (140,300) gives dx 40 and dy 100, so it stays open. Returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = (float) motionEvent.getX();
                touchDownPoint.y = (float) motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move seen while the start is still (0,0) takes its own position as the start,
                // so a gesture whose down was not observed here can still be measured. A real down
                // at exactly (0,0) is treated the same way.
                if (touchDownPoint.x == 0.0f && touchDownPoint.y == 0.0f) {
                    touchDownPoint.x = (float) motionEvent.getX();
                    touchDownPoint.y = (float) motionEvent.getY();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float dx = (float) motionEvent.getX() - touchDownPoint.x;
                float dy = (float) motionEvent.getY() - touchDownPoint.y;
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 50.0F)
                    listener.showMenu(false);
                // Reset to the (0,0) marker so the next gesture starts fresh.
                touchDownPoint.x = touchDownPoint.y = 0f;
                break;
        }
        return false;
    }

    /**
     * Runs the same swipe test as onTouch on events passing through this layout toward its
     * children and writes the same touchDownPoint. It never decides to intercept itself; it
     * returns RelativeLayout's default result, so the grid still gets its touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = (float) motionEvent.getX();
                touchDownPoint.y = (float) motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDownPoint.x == 0.0f && touchDownPoint.y == 0.0f) {
                    touchDownPoint.x = (float) motionEvent.getX();
                    touchDownPoint.y = (float) motionEvent.getY();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float dx = (float) motionEvent.getX() - touchDownPoint.x;
                float dy = (float) motionEvent.getY() - touchDownPoint.y;
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 50.0F)
                    listener.showMenu(false);
                touchDownPoint.x = touchDownPoint.y = 0f;
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * setupRecyclerView passes it to RecyclerItemClickListener.
     */
    private RecyclerItemClickListener.OnItemClickListener itemClickListener = new MenuItemClickListener(this);


    /**
     * Grid adapter; it keeps the enclosing view so selectItem can reach its listener.
     */
    public final class MenuAdapter extends RecyclerBaseAdapter {

        private DiscoverMenuView outerView;


        public MenuAdapter() {
            this.outerView = DiscoverMenuView.this;
        }

        @Override
        protected final View onCreateItemView(ViewGroup parent, int viewType) {
            // Every cell is a DiscoverChannelButton_ created without attributes, whatever the
            // viewType.
            View rv =  DiscoverChannelButton_.create(parent.getContext(), (AttributeSet)null);
            return rv;
        }

        /**
         * An index of -1 changes no flags and skips the listener, but notifyChanged is still
         * called. Any other index rewrites every entry: with nine items and index 2, only item 2
         * ends up selected. An index past the end clears all flags but is still reported to the
         * listener.
         */
        public final void selectItem(int index)
        {
            if(index != -1)
            {
                for(int i = 0,count = this.getItems().size();i<count;i++){
                    DiscoverMenuConfig config = (DiscoverMenuConfig) getItems().get(i);
                    config.selected = index == i;
                }
            }

            if(outerView.listener != null && index != -1){
                outerView.listener.onMenuItemClick(this.getItems(), index);
            }
            this.mObservable.notifyChanged();
        }
    }


}
