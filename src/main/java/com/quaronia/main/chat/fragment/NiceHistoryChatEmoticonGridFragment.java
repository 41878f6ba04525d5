/*
 * Shows recently used chat emoticons in a four-column grid. onCreateView sizes the cells from the
 * screen width, then loadHistory fetches the history from ChatEmoticonManager and installs a new
 * adapter. The emoticon panel calls loadHistory again each time its history tab is picked, and
 * sets listener.
 */
package com.quaronia.main.chat.fragment;

import android.graphics.Point;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticonGroup;

import unnamed.DisplayUtils;
import com.quaronia.main.chat.adapter.ChatEmoticonGridAdapter;
import unnamed.HistoryItemClickListener;
import com.quaronia.main.chat.manager.ChatEmoticonManager;

public class NiceHistoryChatEmoticonGridFragment extends Fragment {

    private static final String TAG = ChatEmoticonGridFragment.class.getSimpleName();
    public ChatEmoticonGroup historyGroup;
    public ChatEmoticonGridFragment.EmoticonClickListener listener;
    private RecyclerView recyclerView;
    private ChatEmoticonGridAdapter adapter;
    private GridLayoutManager layoutManager;
    private float itemSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gif_grid, container, false);
        historyGroup = new ChatEmoticonGroup();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.history_recycler);
        Point displayPoint = DisplayUtils.getScreenSize(getActivity());
        // Screen width less 24 for spacing, split into four columns, then converted from dip to
        // pixels. E.g. width 320 gives (320 - 24) / 4 = 74.
        float columnWidth = (displayPoint.x - 6 * 4) / 4f;
        itemSize = DisplayUtils.dipToPx(getActivity(), columnWidth);

        // On narrow screens the recycler is sized to exactly 4 by 2 items; otherwise the list
        // keeps its layout size and items use a fixed 84 dip.
        if (displayPoint.x < 360) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.width = (int) itemSize * 4;
            params.height = (int) itemSize * 2;
            recyclerView.setLayoutParams(params);
        } else {
            itemSize = DisplayUtils.dipToPx(getActivity(), 84f);
        }

        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        loadHistory();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Needs onCreateView to have run, since it uses recyclerView and historyGroup. Each call
     * replaces the adapter rather than updating it.
     */
    public final void loadHistory() {
        ChatEmoticonGroup historyGroup = this.historyGroup;
        historyGroup.emoticons = ChatEmoticonManager.getInstance().getHistoryEmoticons();

        adapter = new ChatEmoticonGridAdapter(historyGroup.emoticons, itemSize, new HistoryItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }
}
