package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.main.chat.adapter.ChatEmoticonGifSearchResultCompactAdapter;
import com.quaronia.main.chat.data.NamedUrlRecord;

/**
 * Hands the tapped GIF back to the screen that started the search, under "data", and closes the
 * result screen.
 */
public final class ResultGifClickListener implements ChatEmoticonGifSearchResultCompactAdapter.OnEmoticonClickListener {

    private final Activity activity;

    public ResultGifClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonClick(NamedUrlRecord emoticon) {
        Intent intent = new Intent();
        intent.putExtra("data", emoticon);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
