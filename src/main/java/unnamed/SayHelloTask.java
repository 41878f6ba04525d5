package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.LowVersionFriendFragment;

import org.json.JSONObject;

/**
 * Says hi from the low-version find-friends screen (LowVersionFriendFragment): the words go to
 * the user uid as a chat text about the show; once sent, the screen is told ("Said hi!") and goes
 * on to the next friend. A failure is only logged.
 */
public final class SayHelloTask implements Runnable {

    private final LowVersionFriendFragment fragment;
    private final String uid;
    private final Show show;
    private final String words;

    public SayHelloTask(LowVersionFriendFragment fragment, String uid, Show show, String words) {
        this.fragment = fragment;
        this.uid = uid;
        this.show = show;
        this.words = words;
    }

    @Override
    public void run() {
        ChatDataProvider.sendTextMessage(this.uid, String.valueOf(this.show.id), this.words,
                new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
                        if (SayHelloTask.this.fragment.isAdded()) {
                            LowVersionFriendFragment.doSendTips(SayHelloTask.this.fragment, SayHelloTask.this.show,
                                    SayHelloTask.this.fragment.getString(R.string.find_friend_hi_sent));
                        }
                    }

                    @Override
                    public void onSendFailure(int retCode, JSONObject error) {
                        new Exception("say hi: " + retCode + " " + error).printStackTrace();
                    }
                });
    }
}
