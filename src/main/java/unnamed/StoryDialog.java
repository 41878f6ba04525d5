/*
 * Lists the names of the users who saw a story in an AlertDialog whose title is how many names are
 * listed. showDialog raises a showing flag before the fragment is shown; dismissing clears it and
 * posts StorySceneRestartEvent so the paused viewer can resume. Its fields are filled by
 * StoryDialogBuilder before it is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.story.data.ReadUser;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has seen one of the user's stories (built by StoryDialogBuilder). Closing it asks the viewer
 * to resume (StorySceneRestartEvent).
 */
public class StoryDialog extends DialogFragment {
    String storyId;
    List<ReadUser> readUsers;
    private boolean showing = false;

    public void showDialog(FragmentManager manager, String tag) {
        // Set before show() so isShowing is already true while the fragment transaction is still
        // pending.
        showing = true;
        show(manager, tag);
    }

    public boolean isShowing() {
        return showing;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Entries with no user or no userInfo are skipped, so the title counts only the names
        // actually shown.
        List<String> names = new ArrayList<>();
        if (readUsers != null) {
            for (ReadUser user : readUsers) {
                if (user != null && user.userInfo != null) {
                    names.add(user.userInfo.getName());
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(String.valueOf(names.size()))
                .setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names), null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
        // Posted after the flag is cleared, so a viewer that checks isShowing when the event
        // arrives sees false.
        EventBus.getDefault().post(new StorySceneRestartEvent());
    }
}
