package unnamed;

import android.view.View;

import com.quaronia.main.activities.AchievementActivity;
import com.quaronia.main.activities.AntispamActivity_;
import com.quaronia.main.activities.ReLoginActivity_;
import com.quaronia.main.chat.activity.ChatGroupInfoActivity_;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;
import com.quaronia.main.chat.activity.SayHiActivity_;
import com.quaronia.main.live.activities.NiceLiveActivity_;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.tagdetail.activity.TagInfoActivity_;
import com.quaronia.main.tribe.activities.BaseTribeDetailActivity_;

/**
 * Back button of a screen: runs the owner's own back handling, so a screen that overrides
 * onBackPressed (closing a panel first, or staying put) behaves the same for its button.
 */
public final class BackClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public BackClickListener(TagInfoActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(SayHiActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(ChatGroupInfoActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(PaperPlaneCameraActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(AchievementActivity owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(AntispamActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(ReLoginActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(EditPhotoFragment owner) {
        this.action = v -> owner.onCancelClick();
    }

    public BackClickListener(BaseTribeDetailActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    public BackClickListener(NiceLiveActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
