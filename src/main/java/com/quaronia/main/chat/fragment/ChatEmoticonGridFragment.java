/*
 * Shows the emoticons passed in its arguments in a four-column grid and reports taps on them. The
 * subclass ChatEmoticonGridFragment_ fills emoticons from the arguments and binds recyclerView,
 * then calls initViews, which sizes the grid and builds the adapter. A tap is passed to the
 * listener set through setOnEmoticonClickedListener, and is ignored when no listener is set.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.chat.adapter.ChatEmoticonGridAdapter;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_chat_emoticon_gridview)
public class ChatEmoticonGridFragment extends Fragment {
    public static final String TAG = ChatEmoticonGridFragment.class.getSimpleName();
    private static final String EMOTICON_GROUP_KEY = "key_chat_emoticon_group";

    /**
     * Filled from the "chatEmoticons" argument. Both the adapter and the click handler index into
     * this same list.
     */
    @FragmentArg
    protected ArrayList<ChatEmoticon> emoticons;

    @ViewById(R.id.emoticon_recyclerView)
    protected RecyclerView recyclerView;

    private EmoticonClickListener emoticonClickListener;
    private ChatEmoticonGridAdapter adapter;

    /**
     * Item size is (screen width in dp − 24) / 4. For example, a 320 dp screen gives (320 − 24) /
     * 4 = 74 dp, converted to pixels. Below 360 dp, the grid is fixed at 4 items wide and 2 items
     * tall; the int cast applies to itemSize before the multiplication. At 360 dp or more, the
     * items are 84 dp and the layout params are left alone.
     */
    @AfterViews
    protected void initViews() {
        float columnCount = 4;
        float margin = 24;
        float screenWidth = ScreenUtils.getScreenDimensionsInDp(getActivity()).x;
        float itemSize = (screenWidth - margin) / columnCount;
        itemSize = ScreenUtils.dp2px(itemSize);  //将表情view的大小(dp)转换为像素
        if (screenWidth < 360) { //当屏幕比较小的时候，将表情view的宽高固定
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.width = (int) itemSize * (int) columnCount;
            lp.height = (int) itemSize * (int) (columnCount * 0.5f);
            recyclerView.setLayoutParams(lp);
        } else {
            itemSize = ScreenUtils.dp2px(84);
        }

        recyclerView.setHasFixedSize(true);  //gridview的尺寸是固定的，而item不是固定的
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ChatEmoticonGridAdapter(emoticons, itemSize, new ChatEmoticonGridAdapter.OnEmoticonClickListener() {
            @Override
            public void onClick(int position) {
                // The listener is read at tap time, so it can be set after the views are built.
                // The position indexes emoticons, so the adapter must show that list in the same
                // order.
                if(null!=emoticonClickListener){
                    emoticonClickListener.onEmoticonClicked(emoticons.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnEmoticonClickedListener(EmoticonClickListener clickListener) {
        this.emoticonClickListener = clickListener;
    }

    public interface EmoticonClickListener {
        void onEmoticonClicked(ChatEmoticon emoticon);
    }
}
