package unnamed;

import android.text.TextUtils;

import com.quaronia.main.live.data.NameValue;
import com.quaronia.main.live.fragment.CreateLiveFragment;
import com.quaronia.main.live.view.LiveCommentInputView;
import com.quaronia.main.live.view.data.LiveDataProvider;

import io.reactivex.internal.functions.Functions;

/**
 * The anchor's comment box on the live create screen: a comment (or a reply to a viewer) is sent
 * for the fragment's live, shown at once in the local comment list, and the input closes. Blank
 * text, a reply without a target, or no live yet send nothing.
 */
public final class CreateLiveCommentListener implements LiveCommentInputView.CommentListener {

    private final CreateLiveFragment fragment;

    public CreateLiveCommentListener(CreateLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplySubmit(NameValue replyUser, String commentText) {
        if (replyUser == null || TextUtils.isEmpty(replyUser.value)) {
            return;
        }
        send(commentText, replyUser.value);
    }

    @Override
    public void onCommentSubmit(String commentText) {
        send(commentText, "");
    }

    private void send(String text, String replyUid) {
        if (text == null || TextUtils.getTrimmedLength(text) == 0 || fragment.live == null) {
            return;
        }
        LiveDataProvider.sendComment(fragment.live.liveId, text, replyUid)
                .subscribe(Functions.EMPTY_ACTION, ErrorReporter::report);
        CreateLiveFragment.addLocalComment(fragment, text, "");
        fragment.hideCommentInput();
    }
}
