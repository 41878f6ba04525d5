/*
 * Shows the emoticon history from EmoticonStore as a four-column RecyclerView grid. onCreateView
 * inflates the layout, wraps the history list in a ChatEmoticonGroup, works out a cell size from
 * the screen width, and then calls setupAdapter. setupAdapter fetches the list again and binds an
 * EmoticonGridAdapter with a HistoryEmoticonClickListener that holds this fragment. It relies on
 * recyclerView and emoticonGroup being set by onCreateView first, and each later call rebuilds the
 * adapter from the current history list.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatEmoticonGroup;

import java.util.List;

import unnamed.EmoticonGridAdapter;
import unnamed.EmoticonStore;
import unnamed.EmoticonPageFragment;
import unnamed.HistoryEmoticonClickListener;
import unnamed.DisplayUtils;

public class NiceHistoryChatEmoticonGridFragment extends Fragment {
    private static final String TAG = EmoticonPageFragment.class.getSimpleName();

    public EmoticonPageFragment.EmoticonListener listener;

    private EmoticonGridAdapter adapter;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public ChatEmoticonGroup emoticonGroup;
    private float itemSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nice_history_chat_emoticon_grid_fragment_root_view, container, false);
        // The returned instance is discarded, and the list comes from a static call.
        EmoticonStore.getInstance();
        List<ChatEmoticon> emoticons = EmoticonStore.getHistoryEmoticons();
        // Only the emoticons list of this group is used, so the id and both strings are left
        // empty.
        emoticonGroup = new ChatEmoticonGroup(0L, "", "", emoticons);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        float screenWidth = DisplayUtils.getScreenSize(getActivity()).x;
        // For a width of 320 this gives (320 - 24) / 4 = 74, which dp2px then converts.
        itemSize = DisplayUtils.dp2px(getActivity(), (screenWidth - 24.0F) / 4.0F);

        // Narrow screens: size the grid to exactly four columns and two rows
        if (screenWidth < 360.0F) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            // The cast applies before the multiply, so a cell size of 111.5 gives 111 * 4 = 444
            // and 111 * 2 = 222.
            lp.width = (int) itemSize * 4;
            lp.height = (int) itemSize * 2;
            recyclerView.setLayoutParams(lp);
        } else {
            // Wider screens use a fixed 84 dp cell and keep the inflated layout params.
            itemSize = DisplayUtils.dp2px(getActivity(), 84.0F);
        }

        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        setupAdapter();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public final void setupAdapter() {
        EmoticonStore.getInstance();
        List<ChatEmoticon> emoticons = EmoticonStore.getHistoryEmoticons();
        // Storing the fresh list in the group keeps the group and the adapter on the same list.
        emoticonGroup.emoticons = emoticons;
        adapter = new EmoticonGridAdapter(emoticonGroup.emoticons, itemSize, new HistoryEmoticonClickListener(this));
        recyclerView.setAdapter(adapter);
    }
}
