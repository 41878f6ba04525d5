/*
 * Horizontal list panel for choosing an edit's sound: an original-sound item, the supplied music
 * items and a trailing refresh item. init must run after recyclerView is bound; it builds the
 * adapter and gives it the internal listener, through which item taps return to onPanelEvent. Each
 * tap updates the adapter's selection and reports to the MusicsPanelCallback set by
 * setMusicsPanelListener, and setMusics reports an initial selection the same way. setPanelHeight
 * sets the panel height and the item height together.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.videoeditor.bean.VideoEditMusicsInfo;
import com.quaronia.main.videoeditor.views.adapter.MusicsListPanelAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;

public class VideoEditMusicPanelView extends RelativeLayout {

    protected RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private MusicsListPanelAdapter adapter;

    private WeakReference<Context> contextRef;

    private MusicsPanelCallback callback;

    /**
     * Starts empty so the first non-empty picture given to setOriginalSoundItemPic is accepted;
     * setMusics copies the current value into each new original-sound item.
     */
    private String originalSoundPic = "";

    public VideoEditMusicPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    public void init() {
        setupList();
    }

    /**
     * recyclerView must already be bound here. listener is set by a field initializer during
     * construction, so it is non-null when init runs.
     */
    private void setupList() {
        layoutManager = new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dp2px(8.0f)));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new MusicsListPanelAdapter(getContext());
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Rebuilds the whole list: with three music items it holds five entries, original sound at
     * position 0, music at 1 to 3 and refresh at 4. Nothing happens before init creates the
     * adapter. An exception such as a null musicsInfo or musicList is printed and swallowed, and
     * the earlier list stays if update was not reached.
     */
    public void setMusics(VideoEditMusicsInfo musicsInfo, boolean isOriginalSoundSelect) {
        try{
            if(adapter != null) {
                List<Object> listItems = new ArrayList<>();
                listItems.add(new OriginalSoundItem(originalSoundPic, false));
                listItems.addAll(musicsInfo.musicList.items);
                listItems.add(new RefreshItem());
                adapter.update(listItems);
                if(isOriginalSoundSelect) {
                    adapter.originalSoundItemSelected();
                    if(callback != null) {
                        callback.onOriginalSoundClick();
                    }
                } else{
                    // Reports the first music item as selected, if there is one; with no music
                    // items the callback gets no call, but the adapter is still asked to select
                    // its first music item.
                    if(callback != null) {
                        for(Object obj : listItems) {
                            if(obj instanceof VideoEditMusicsInfo.MusicItemInfo) {
                                callback.onMusicItemSelected((VideoEditMusicsInfo.MusicItemInfo) obj);
                                break;
                            }
                        }
                    }
                    adapter.firstMusicItemSelected();
                }
            }
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    public void selectOriginalSound(){
        if(adapter != null){
            adapter.originalSoundItemSelected();
        }
    }

    /**
     * Item height is height minus 32dp minus 10sp, clamped between 44dp and 62dp; with 1 px per dp
     * and sp, 100 gives 58, 200 gives 62, and 60 gives 44. The adapter must exist, so init has to
     * have run.
     */
    public void setPanelHeight(int height) {
        int itemHeight = Math.max(
                Math.min(
                        height - DisplayUtils.dp2px(32.0f) - DisplayUtils.sp2px(10.0f),
                        DisplayUtils.dp2px(62.0f)
                ),
                DisplayUtils.dp2px(44.0f)
        );
        adapter.setItemHeight(itemHeight);
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Receives taps from the adapter. The three item types are distinct, so at most one branch
     * runs, and each branch does nothing, not even the selection change, while callback is null.
     */
    private MusicPanelListener listener = new MusicPanelListener() {
        @Override
        public void onPanelEvent(Object object) {
            try{
                if(object instanceof RefreshItem) {
                    if(callback != null) {
                        // Refresh scrolls back to the start, asks the callback for new music and
                        // then clears every selection.
                        recyclerView.scrollToPosition(0);
                        callback.onMusicsRefresh();
                        adapter.resetAllItemSelectStatus();
                    }
                }
                if(object instanceof VideoEditMusicsInfo.MusicItemInfo) {
                    if(callback != null) {
                        callback.onMusicItemSelected((VideoEditMusicsInfo.MusicItemInfo) object);
                        adapter.updateItemSelected((VideoEditMusicsInfo.MusicItemInfo) object);
                    }
                }
                if(object instanceof OriginalSoundItem){
                    if(callback != null){
                        callback.onOriginalSoundClick();
                        adapter.originalSoundItemSelected();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    protected void closeMusicsPanel(){
        if(callback != null) {
            callback.onCloseMusicsPanel();
        }
    }

    public void setMusicsPanelListener(MusicsPanelCallback musicsPanelCallback){
        callback = musicsPanelCallback;
    }

    /**
     * Keeps only the first non-empty picture and ignores later ones; if the adapter already
     * exists, its original-sound item is updated as well.
     */
    public void setOriginalSoundItemPic(String pic) {
        if(TextUtils.isEmpty(originalSoundPic)){
            originalSoundPic = pic;
            if(adapter != null){
                adapter.updateOriginalSoundItem(pic);
            }
        }
    }

    /**
     * Adds spacing on the right edge of the last adapter position only, which in the list from
     * setMusics is the refresh item.
     */
    static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }

    /**
     * Its instance ends the list built by setMusics, and onPanelEvent treats a tap on it as a
     * refresh request.
     */
    public class RefreshItem {
    }

    public class OriginalSoundItem {
        private String pic;
        public boolean selected = false;

        public OriginalSoundItem(String pic, boolean selected){
            this.pic = pic;
            this.selected = selected;
        }

        public void setPic(String pic){
            this.pic = pic;
        }

        public String getPic() {
            return this.pic;
        }
    }

    public interface MusicPanelListener {
        void onPanelEvent(Object object);
    }
    public interface MusicsPanelCallback {
        void onMusicsRefresh();

        void onMusicItemSelected(VideoEditMusicsInfo.MusicItemInfo musicItemInfo);

        void onOriginalSoundClick();

        void onCloseMusicsPanel();
    }
}
