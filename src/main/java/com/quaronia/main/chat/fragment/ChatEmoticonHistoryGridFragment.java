/*
 * Shows the recently used emoticons from ChatEmoticonManager in the same four-column grid,
 * building its views by hand. onCreateView inflates the layout, computes the item size in pixels,
 * sets the layout manager and then calls setupAdapter. setupAdapter loads the current history list
 * into a new adapter and can be called again to refresh it. A tap is passed to the listener set
 * through setOnEmoticonClickedListener, if one is set.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.chat.adapter.ChatEmoticonGridAdapter;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.utils.ScreenUtils;

public class ChatEmoticonHistoryGridFragment extends Fragment {
    /**
     * Uses ChatEmoticonGridFragment's class name, so this and the other grid share one tag string.
     */
    public static final String TAG = ChatEmoticonGridFragment.class.getSimpleName();
    /**
     * Holds the history list that the adapter shows; a new group is created on each onCreateView.
     */
    protected ChatEmoticonGroup emoticonGroup;
    private RecyclerView recyclerView;
    /**
     * In pixels. It is computed in onCreateView and reused by every later setupAdapter call.
     */
    private float itemSize;
    private ChatEmoticonGridAdapter adapter;
    private GridLayoutManager layoutManager;
    private ChatEmoticonGridFragment.EmoticonClickListener emoticonClickListener;

    public ChatEmoticonHistoryGridFragment() {
    }

    /**
     * Needs onCreateView to have run first, because it uses emoticonGroup, recyclerView and
     * itemSize. Each call fetches the history again and replaces the adapter, which keeps the list
     * and the click positions in step.
     */
    public void setupAdapter() {
        emoticonGroup.emoticons = ChatEmoticonManager.getInstance().getHistoryEmoticons();
        adapter = new ChatEmoticonGridAdapter(emoticonGroup.emoticons, itemSize, new ChatEmoticonGridAdapter.OnEmoticonClickListener() {
            @Override
            public void onClick(int position) {
                if(null!=emoticonClickListener){
                    // Indexes the list that setupAdapter last stored, which is the same list the
                    // current adapter displays.
                    emoticonClickListener.onEmoticonClicked(emoticonGroup.emoticons.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_emoticon_gridview, container, false);
        emoticonGroup = new ChatEmoticonGroup();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.emoticon_recyclerView);

        float screenWidth = ScreenUtils.getScreenDimensionsInDp(getActivity()).x;
        float columnCount = 4;
        float margin = 24;
        // For example, a 320 dp screen gives (320 − 24) / 4 = 74 dp per item; below 360 dp, the
        // grid is then fixed at 4 × 2 items.
        itemSize = (screenWidth - margin) / columnCount;
        itemSize = ScreenUtils.dp2px(itemSize);  //将表情view的大小(dp)转换为像素
        if (screenWidth < 360) { //当屏幕比较小的时候，将表情view的宽高固定
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.width = (int) itemSize * (int) columnCount;
            lp.height = (int) itemSize * (int) (columnCount * .5f);
            recyclerView.setLayoutParams(lp);
        } else {
            // On screens 360 dp or wider, each item is 84 dp and the grid keeps the layout's own
            // size.
            itemSize = ScreenUtils.dp2px(84);
        }

        recyclerView.setHasFixedSize(true);  //gridview的尺寸是固定的，而item不是固定的
        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        // Called last, once the layout manager and itemSize are ready.
        setupAdapter();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stored and read at tap time, so it can be set before or after the view is created.
     */
    public void setOnEmoticonClickedListener(ChatEmoticonGridFragment.EmoticonClickListener clickListener) {
        this.emoticonClickListener = clickListener;
    }
}
