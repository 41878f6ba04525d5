package unnamed;

import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedRecommendTagView;

/**
 * The action text of a recommended-tag card: a tap opens the tag, as a tap on its cover or title
 * does.
 */
public final class TagActionClickListener implements View.OnClickListener {
    private final FeedRecommendTagView owner;

    public TagActionClickListener(FeedRecommendTagView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTagClick();
    }
}
