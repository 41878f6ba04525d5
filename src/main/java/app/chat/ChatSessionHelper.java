/*
 * Final holder of one static handler that receives a chat message and the item that was clicked on
 * it.
 */
package app.chat;

import com.qiyukf.unicorn.g.k_2;
import com.qiyukf.unicorn.ui.a.b_2;

public final class ChatSessionHelper {

    public static void onMessageClick(k_2 message, b_2 clickItem) {
    }
}
