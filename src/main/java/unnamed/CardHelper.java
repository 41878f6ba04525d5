package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;

/**
 * Makes and fills the discover detail list's card views: a user card (name, why recommended), a
 * tag card (name, why recommended), a trend goods card (title, likes) and the status row. It keeps
 * the page's count of recommend cards by size (key 1: fewer than four shows, key 4: four).
 */
public class CardHelper {

    public static final int TYPE_STATUS = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_TAG = 2;
    public static final int TYPE_GOODS = 3;

    private Context context;
    private SparseIntArray spans = new SparseIntArray();

    public CardHelper(Context context) {
        this.context = context;
    }

    public void updateSpans(SparseIntArray spans) {
        this.spans = spans;
    }

    /** How many recommend cards of the page have the given size (1 or 4). */
    public int getSpanCount(int key) {
        return spans.get(key);
    }

    public int getViewType(ListItem item) {
        if (item.data instanceof DiscoverRecommendUser) {
            return TYPE_USER;
        } else if (item.data instanceof DiscoverRecommendTag) {
            return TYPE_TAG;
        } else if (item.data instanceof DiscoverTrendGoods) {
            return TYPE_GOODS;
        }
        return TYPE_STATUS;
    }

    public View createView(ViewGroup parent, int viewType) {
        Context c = context != null ? context : parent.getContext();
        LinearLayout card = new LinearLayout(c);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(c);
        title.setId(R.id.title);
        TextView subtitle = new TextView(c);
        subtitle.setId(android.R.id.text2);
        card.addView(title);
        card.addView(subtitle);
        return card;
    }

    public void bind(View view, ListItem item) {
        TextView title = view.findViewById(R.id.title);
        TextView subtitle = view.findViewById(android.R.id.text2);
        Context c = view.getContext();
        String following = c.getString(R.string.discover_card_following);
        if (item.data instanceof DiscoverRecommendUser) {
            DiscoverRecommendUser card = (DiscoverRecommendUser) item.data;
            title.setText(card.user == null ? "" : card.user.name);
            subtitle.setText(card.user != null && card.user.follow ? following : nonNull(card.reason));
        } else if (item.data instanceof DiscoverRecommendTag) {
            DiscoverRecommendTag card = (DiscoverRecommendTag) item.data;
            title.setText(card.tag == null || card.tag.brand == null ? "" : card.tag.brand.name);
            subtitle.setText(card.followed ? following : nonNull(card.reason));
        } else if (item.data instanceof DiscoverTrendGoods) {
            DiscoverTrendGoods card = (DiscoverTrendGoods) item.data;
            title.setText(card.title);
            subtitle.setText(String.valueOf(card.likeNum));
        } else if (item.data instanceof StatusData) {
            title.setText(((StatusData) item.data).status == 1 ? R.string.discover_card_error : R.string.discover_card_empty);
            subtitle.setText("");
        }
    }

    /** Lets go of the context and the counts when the list's view goes. */
    public void release() {
        context = null;
        spans = new SparseIntArray();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
