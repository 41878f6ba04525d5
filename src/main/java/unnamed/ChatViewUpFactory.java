/*
 * Supplies pool objects for the upward bubbles. makeObject builds a fresh ChatViewUp on the stored
 * context, and destroyObject does nothing.
 */
package unnamed;

import android.content.Context;

import com.quaronia.main.chat.view.ChatViewUp;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory for the ChatViewUp bubbles of a message panel.
 */
public class ChatViewUpFactory implements PoolObjectFactory<ChatViewUp> {

    private final Context context;

    public ChatViewUpFactory(Context context) {
        this.context = context;
    }

    @Override
    public ChatViewUp makeObject() {
        return new ChatViewUp(context);
    }

    @Override
    public ChatViewUp activateObject(ChatViewUp view) {
        // Activating and passivating return the same view unchanged, so a reused bubble keeps the
        // state it last had.
        return view;
    }

    @Override
    public void destroyObject(ChatViewUp view) {
    }

    @Override
    public ChatViewUp passivateObject(ChatViewUp view) {
        return view;
    }
}
