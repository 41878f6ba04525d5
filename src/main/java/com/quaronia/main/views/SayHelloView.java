package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.data.enumerable.Friend;

/**
 * One friend of the low-version find-friends screen (LowVersionFriendFragment): the photo of the
 * friend's show and the reason they were found, with a button to say hi and one to go on to the
 * next friend. Its views are bound by the generated subclass after inflation.
 */
public class SayHelloView extends RelativeLayout {

    protected SquareDraweeView photoView;
    protected TextView reasonText;
    protected Button helloButton;
    protected Button nextButton;

    /** Null until setData. */
    public Friend friend;
    private Listener listener;

    public SayHelloView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the friend's first picture (an empty address keeps the last one) and reason. */
    public void setData(Friend newFriend) {
        this.friend = newFriend;
        if (newFriend == null) {
            return;
        }
        this.reasonText.setText(newFriend.pushWord == null ? "" : newFriend.pushWord);
        if (newFriend.show != null && newFriend.show.images != null && !newFriend.show.images.isEmpty()
                && !TextUtils.isEmpty(newFriend.show.images.get(0).picUrl)) {
            this.photoView.setUri(Uri.parse(newFriend.show.images.get(0).picUrl));
        }
    }

    /** The hi button: says the button's words to the friend shown. */
    public final void onHelloClick() {
        if (this.listener != null && this.friend != null) {
            this.listener.onSayHello(this.friend, this.helloButton.getText().toString());
        }
    }

    /** The next button: the friend shown is passed over. */
    public final void onNextClick() {
        if (this.listener != null && this.friend != null) {
            this.listener.onSkip(this.friend);
        }
    }

    /** Hears the view's two buttons. */
    public interface Listener {
        void onSayHello(Friend friend, String words);

        void onSkip(Friend friend);
    }
}
