/*
 * Shows a search box and a grid of emoji drawn from five emoji sets. Submitting the box's text or
 * tapping an emoji opens ChatGifSearchResultActivity with that string as the query, under request
 * code 0. When that screen returns RESULT_OK with a NamedUrlRecord, the record goes back to this
 * screen's caller as its own result. The subclass ChatGifEmotionSearchActivity_ binds
 * searchEditText, attaches the clear and editor-action listeners, and then calls initEmoticons.
 */
package com.quaronia.main.chat.activity;

import android.content.Intent;
import android.widget.EditText;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.data.NamedUrlRecord;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;


@EActivity
@ActivityTitleRes(value = R.string.chat_gif_search_title)
public class ChatGifEmotionSearchActivity extends TitledActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnBackspaceClickListener {

    /**
     * Assigned by id in the subclass's onViewChanged, and null until that runs.
     */
    @ViewById
    protected EditText searchEditText;


    /**
     * Only request code 0, the one startSearch uses, is handled. A picked GIF is passed back
     * under the same "data" key and this screen finishes, so the caller gets the GIF directly. A
     * cancelled search leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The result screen must send a non-null intent that holds a NamedUrlRecord
                    // under "data" whenever it reports RESULT_OK.
                    NamedUrlRecord gifItem = (NamedUrlRecord) data.getSerializableExtra("data");
                    Intent intent = new Intent();
                    intent.putExtra("data", gifItem);
                    this.setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @AfterViews
    protected final void initEmoticons() {
        // The grid follows the order People, Nature, Objects, Places, Symbols. The combined list
        // becomes an array because newInstance takes Emojicon[].
        List<Emojicon> emojiconList = new ArrayList<Emojicon>();
        emojiconList.addAll(Arrays.asList(People.DATA));
        emojiconList.addAll(Arrays.asList(Nature.DATA));
        emojiconList.addAll(Arrays.asList(Objects.DATA));
        emojiconList.addAll(Arrays.asList(Places.DATA));
        emojiconList.addAll(Arrays.asList(Symbols.DATA));
        Emojicon[] emojicons = emojiconList.toArray(new Emojicon[emojiconList.size()]);
        // Each call adds a new grid fragment into emoticonLayout, so each run of onViewChanged
        // adds one.
        addFragment(R.id.emoticonLayout, NiceEmojiconGridFragment.newInstance(emojicons, null));
    }

    @EditorAction
    public final void onEditorAction() {
        // Nothing checks the text, so an empty box still starts a search with "".
        String query = this.searchEditText.getText().toString();
        this.startSearch(query);
    }

    @Override
    public final void onEmojiconClicked(Emojicon emojicon) {
        // The emoji's own string becomes the search query.
        this.startSearch(emojicon.getEmoji());
    }

    /**
     * Backspace does nothing on this screen; the method is here only to satisfy
     * OnBackspaceClickListener.
     */
    @Override
    public final void onBackspaceClick() {

    }

    @Click
    public final void onClearClick() {
        // Only the box is cleared; no search is started or cancelled.
        this.searchEditText.setText("");
    }

    private void startSearch(String query) {
        // Request code 0 has to match the case handled in onActivityResult, or the picked GIF is
        // ignored.
        startActivityForResult(ChatGifSearchResultActivity_.intentBuilder(this).query(query).get(), 0);
    }

}
