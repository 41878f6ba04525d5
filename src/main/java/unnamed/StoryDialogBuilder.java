/*
 * A fluent builder that gathers a story id and its readers, then copies both into a new
 * StoryDialog; each build() call returns a fresh dialog.
 */
package unnamed;

import com.quaronia.main.story.data.ReadUser;

import java.util.List;

/**
 * Builds the story's viewers dialog (StoryDialog).
 */
public class StoryDialogBuilder {
    private String storyId;
    private List<ReadUser> readUsers;

    public static StoryDialogBuilder create() {
        return new StoryDialogBuilder();
    }

    public StoryDialogBuilder setStoryId(String storyId) {
        this.storyId = storyId;
        return this;
    }

    /**
     * The list reference is kept as given, so later changes to it show up in dialogs built from
     * it.
     */
    public StoryDialogBuilder setExtraInfo(List<ReadUser> readUsers) {
        this.readUsers = readUsers;
        return this;
    }

    public StoryDialog build() {
        StoryDialog dialog = new StoryDialog();
        dialog.storyId = storyId;
        dialog.readUsers = readUsers;
        return dialog;
    }
}
