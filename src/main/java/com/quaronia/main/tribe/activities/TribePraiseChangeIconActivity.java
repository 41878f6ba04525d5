/*
 * Emoji picker for a tribe's praise icon. refreshViews shows the current icon and word, each emoji
 * click replaces both the shown icon and praiseIcon, and back returns praiseIcon to the caller
 * under "praiseicon" with RESULT_OK. Backspace clicks do nothing.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;

public class TribePraiseChangeIconActivity
        extends TitledActivity
        implements NiceEmojiconsFragment.OnBackspaceClickListener, NiceEmojiconGridFragment.OnEmojiconClickedListener
{

    /**
     * Starts as the icon passed in and is replaced by each emoji click; it is the value returned
     * on back.
     */
    public String praiseIcon;

    public String praiseWord;

    protected TextView wordText;

    protected NiceEmojiconTextView emojiText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void refreshViews() {
        super.setLeftButtonVisible(true);
        super.setTitle(R.string.tribe_praise_change_icon_activity_title);
        // Both views must already be bound before this runs.
        emojiText.setText(praiseIcon);
        wordText.setText(praiseWord);
    }

    @Override
    public final void onBackspaceClicked() {
    }

    @Override
    public final void onEmojiconClicked(Emojicon emoticon) {
        emojiText.setText(emoticon.getEmoji());
        // Only the latest click is kept; earlier picks are overwritten.
        praiseIcon = emoticon.getEmoji();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK; with no click, the returned icon is the one passed in.
        Intent intent = new Intent();
        // TribePraiseSettingActivity reads this key for request code 0.
        intent.putExtra("praiseicon", praiseIcon);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
