/*
 * Shows brand search results as rows with a title, an optional subtitle, a picture count and an
 * avatar, using a light or dark row layout. DIANPING_HEADER and USER_TIPS results are drawn from
 * their own layouts instead. Each row view carries a holder that caches its child views and the
 * result it was built for, and getView uses that holder to decide whether a recycled view can be
 * reused. Title text comes from getLineText, which picks per-line formatting rules by result type
 * and brand type, and addResults appends results in place while setResults swaps the list.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.SearchResult.SearchResultType;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchBrandResultAdapter extends BaseAdapter {

    private static final String TAG = "SearchBrandResultAdapte";

    /**
     * result records the result the view was built for, not the last one bound, since it is set
     * only where a view is inflated.
     */
    private static class SearchResultViewHolder {
        public NiceEmojiTextView titleView;
        public NiceEmojiTextView subtitleView;
        public NiceEmojiTextView descriptionView;
        public ImageView image;
        public RelativeLayout layout;
        public AvatarView avatarView;

        public SearchResult result;
    }

    private WeakReference<Context> contextRef;
    private LayoutInflater inflater;
    private List<SearchResult> results;
    private Brand.Type brandType;
    /**
     * Selects the dark item layout when true; the two-argument constructor leaves it false.
     */
    private boolean darkTheme = false;

    public SearchBrandResultAdapter(Context context, Brand.Type type) {
        this.contextRef = new WeakReference<>(context);
        this.inflater = LayoutInflater.from(context);
        this.brandType = type;
        this.results = new ArrayList<>();
    }

    public SearchBrandResultAdapter(Context context, Brand.Type type, boolean darkTheme) {
        this(context, type);
        this.darkTheme = darkTheme;
    }

    private int getItemLayoutRes() {
        return darkTheme ? R.layout.search_dianping_item_view_black : R.layout.search_dianping_item_view;
    }

    public void addResults(List<SearchResult> results) {
        this.results.addAll(results);
        this.notifyDataSetChanged();
    }

    public void setResults(List<SearchResult> results) {
        this.results = results;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.results.size();
    }

    @Override
    public SearchResult getItem(int position) {
        return this.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Formats an ADD_CUSTOM_TAG title only if a format resource is chosen; no brand type chooses
     * one, so the plain title is returned as a span.
     */
    private static Spannable getFirstLineText(Context context, Brand.Type type, SearchResult searchResult) {
        Log.e(TAG, "getFirstLineText " + searchResult.getId() + " " + searchResult.getTitle() + " " + searchResult.getSearchResultType());
        String title = searchResult.getTitle();
        int formatResId = 0;
        if (searchResult.getSearchResultType() == SearchResultType.ADD_CUSTOM_TAG) {
            switch (type) {
                default:
                    break;
            }
        }

        if (formatResId != 0) {
            title = String.format(context.getString(formatResId), title);
        }
        return SpannableString.valueOf(title);
    }


    /**
     * Only SEARCH_TAG results under the two geolocation brand types get the search_tag_point
     * format with the title put into it; for example, a SEARCH_TAG under OFFICIAL_GEOLOCATION goes
     * through that format, and every other case keeps the raw title.
     */
    private static Spannable getSecondLineText(Context context, Brand.Type type, SearchResult searchResult) {
        Log.e(TAG, "getSecondLineText " + searchResult.getId() + " " + searchResult.getTitle());
        String title = searchResult.getTitle();
        int formatResId = 0;
        if (searchResult.getSearchResultType() == SearchResultType.SEARCH_TAG) {
            switch (type) {
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    formatResId = R.string.search_tag_point;
                    break;

                default:
                    break;
            }
        }

        if (formatResId != 0) {
            title = String.format(context.getString(formatResId), searchResult.getTitle());
        }
        return SpannableString.valueOf(title);
    }


    /**
     * lineNumber 0 uses the first-line rules and 1 uses the second-line rules; any other value
     * keeps the plain title.
     */
    private static Spannable getLineText(Context context, Brand.Type type, SearchResult searchResult, int lineNumber) {
        Spannable spannable = SpannableString.valueOf(searchResult.getTitle());

        if (lineNumber == 0) {
            spannable = getFirstLineText(context, type, searchResult);
        } else if (lineNumber == 1) {
            spannable = getSecondLineText(context, type, searchResult);
        }

        return spannable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResult searchResult = this.getItem(position);
        // A new ordinary row is inflated and its children are looked up once; storing the holder
        // as the tag spares later findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayoutRes(), null);

            SearchResultViewHolder holder = new SearchResultViewHolder();
            holder.titleView = (NiceEmojiTextView) convertView.findViewById(R.id.txt_title);
            holder.subtitleView = (NiceEmojiTextView) convertView.findViewById(R.id.txt_subtitle);
            holder.descriptionView = (NiceEmojiTextView) convertView.findViewById(R.id.sub_description);
            holder.avatarView = (AvatarView) convertView.findViewById(R.id.avatar);

            holder.result = searchResult;
            convertView.setTag(holder);
        }

        SearchResultViewHolder holder = (SearchResultViewHolder) convertView.getTag();

        // A view built for a DIANPING_HEADER or USER_TIPS comes from its own layout and has none of
        // an ordinary row's child views, so it is replaced with a fresh ordinary row instead of
        // being reused.
        SearchResultType lastResultType = holder.result.getSearchResultType();
        if((lastResultType == SearchResultType.DIANPING_HEADER || lastResultType == SearchResultType.USER_TIPS)
                && searchResult.getSearchResultType() != SearchResultType.DIANPING_HEADER
                && searchResult.getSearchResultType() != SearchResultType.USER_TIPS) {
            convertView = inflater.inflate(getItemLayoutRes(), null);

            holder = new SearchResultViewHolder();
            holder.titleView = (NiceEmojiTextView) convertView.findViewById(R.id.txt_title);
            holder.subtitleView = (NiceEmojiTextView) convertView.findViewById(R.id.txt_subtitle);
            holder.descriptionView = (NiceEmojiTextView) convertView.findViewById(R.id.sub_description);
            holder.avatarView = (AvatarView) convertView.findViewById(R.id.avatar);
            holder.result =  searchResult;
            convertView.setTag(holder);
        }

        // Header and tips rows are inflated anew every time, even over a recycled view of the same
        // kind, and get a holder with no child views.
        if(searchResult.getSearchResultType() == SearchResultType.DIANPING_HEADER) {
            convertView = inflater.inflate(R.layout.search_dianping_item_header_view, null);

            holder = new SearchResultViewHolder();
            holder.result =  searchResult;
            convertView.setTag(holder);
        }
        if (searchResult.getSearchResultType() == SearchResultType.USER_TIPS) {
            convertView = inflater.inflate(R.layout.search_user_tips_item_view, null);

            holder = new SearchResultViewHolder();
            holder.result = searchResult;
            convertView.setTag(holder);
        }
        // Read again because any branch above may have swapped convertView.
        holder = (SearchResultViewHolder) convertView.getTag();

        Log.v(TAG, "searchResult " + searchResult.getId() + " " + searchResult.getSubtitle());
        // These null checks let header and tips rows, whose holders hold no child views, pass
        // through the rest unchanged.
        if (holder.titleView != null) {
            // The row position is passed as the line number, so row 0 takes the first-line rules,
            // row 1 the second-line rules and later rows the plain title.
            holder.titleView.setText(
                    getLineText(this.contextRef.get(), this.brandType, searchResult, position));
        }

        if (holder.subtitleView != null) {
            holder.subtitleView.setText(searchResult.getSubtitle());
            // An empty or null subtitle hides the view so it takes no space.
            holder.subtitleView.setVisibility(TextUtils.isEmpty(searchResult.getSubtitle()) ? View.GONE : View.VISIBLE);
        }

        if (holder.descriptionView != null) {
            // For BRAND searches the wrapped result is cast to Brand. A picture count above zero
            // is shown through the tag_descrition format, so picNum 12 is passed in as the string
            // "12", and a count of zero hides the line.
            if (this.brandType == Brand.Type.BRAND
                    && ((Brand) searchResult.getResult()).picNum > 0) {
                String description = String.format(this.contextRef.get().getString(R.string.tag_descrition), String.valueOf(((Brand) searchResult.getResult()).picNum));
                holder.descriptionView.setText(description);
                holder.descriptionView.setVisibility(View.VISIBLE);
            } else {
                holder.descriptionView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(searchResult.getPic())) {
            // A temporary User carries the picture and the verified flag because AvatarView takes
            // its data as a User; results that are not Users count as unverified, "no".
            User user = new User();
            user.avatar = searchResult.getPic();
            user.verified = searchResult instanceof User ? ((User) searchResult).verified : "no";
            if (holder.avatarView != null) {
                holder.avatarView.setData(user);
                holder.avatarView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no picture the avatar is hidden.
            if (holder.avatarView != null) {
                holder.avatarView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
