/*
 * Supplies pool objects for the downward bubbles. makeObject builds a fresh ChatViewDown on the
 * stored context, and destroyObject does nothing.
 */
package unnamed;

import android.content.Context;

import com.quaronia.main.chat.view.ChatViewDown;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory for the ChatViewDown bubbles of a message panel.
 */
public class ChatViewDownFactory implements PoolObjectFactory<ChatViewDown> {

    private final Context context;

    public ChatViewDownFactory(Context context) {
        this.context = context;
    }

    @Override
    public ChatViewDown makeObject() {
        return new ChatViewDown(context);
    }

    @Override
    public ChatViewDown activateObject(ChatViewDown view) {
        // Activating and passivating return the same view untouched, so a reused bubble keeps
        // whatever text and state it last showed.
        return view;
    }

    @Override
    public void destroyObject(ChatViewDown view) {
    }

    @Override
    public ChatViewDown passivateObject(ChatViewDown view) {
        return view;
    }
}
