package unnamed;

import com.quaronia.main.chat.adapter.ChatEmoticonGridAdapter;
import com.quaronia.main.chat.fragment.NiceHistoryChatEmoticonGridFragment;

/**
 * A tap on a recently used emoticon in the history grid hands that emoticon to the grid's
 * listener.
 */
public final class HistoryItemClickListener implements ChatEmoticonGridAdapter.OnEmoticonClickListener {
    private final NiceHistoryChatEmoticonGridFragment fragment;

    public HistoryItemClickListener(NiceHistoryChatEmoticonGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        if (fragment.listener != null) {
            fragment.listener.onEmoticonClicked(fragment.historyGroup.emoticons.get(position));
        }
    }
}
