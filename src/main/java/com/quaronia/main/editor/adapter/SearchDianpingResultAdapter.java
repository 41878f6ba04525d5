/*
 * Shows a mixed list of search results in which each SearchResult carries a row kind. Plain result
 * rows use a user-item layout with title, subtitle, description and avatar, while header and
 * user-tip rows use their own layouts. getView picks or rebuilds the row view from the kind stored
 * in its ViewHolder, then fills only the child views that layout has. The title text depends on
 * the row position and the adapter's Brand.Type, and that type also decides whether a picture
 * count is shown.
 */
package com.quaronia.main.editor.adapter;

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

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchDianpingResultAdapter extends BaseAdapter {
    private static final String TAG = "SearchDianpingResultAdapter";
    private LayoutInflater inflater;
    /**
     * Held weakly and read back for string resources in getView and the title helper.
     */
    private WeakReference<Context> contextRef;
    /**
     * Fixed at construction. It selects the formatted title for geolocation types and the
     * picture-count line for BRAND.
     */
    private Brand.Type type;
    private List<SearchResult> results;

    public SearchDianpingResultAdapter(Context context, Brand.Type type) {
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        this.type = type;
        results = new ArrayList<>();
    }

    /**
     * Adds to the end of the current list; unlike setResults it keeps the existing rows.
     */
    public void addResults(List<SearchResult> results) {
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Takes the caller's list as is, so later addResults calls append to that same object.
     */
    public void setResults(List<SearchResult> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public SearchResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResult result = getItem(position);
        // First use of a fresh view: inflate the user item and record this row's result in the
        // holder, which later calls read to learn what kind of view this is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_search_user_item, null);
            ViewHolder menuHolder = new ViewHolder();
            menuHolder.title = (NiceEmojiTextView) convertView.findViewById(R.id.txt_title);
            menuHolder.subtitle = (NiceEmojiTextView) convertView.findViewById(R.id.txt_subtitle);
            menuHolder.subDescription = (NiceEmojiTextView) convertView.findViewById(R.id.sub_description);
            menuHolder.avatar = (AvatarView) convertView.findViewById(R.id.avatar);
            menuHolder.result = result;
            convertView.setTag(menuHolder);
        }

        // The holder's result records which kind of row the view was first built for. A view built
        // for a header or a user tip has no text or avatar views, so a non-header row inflates a
        // fresh user item instead of reusing it.
        SearchResult.SearchResultType holderType = ((ViewHolder) convertView.getTag()).result.getSearchResultType();
        if ((holderType == SearchResult.SearchResultType.DIANPING_HEADER || holderType == SearchResult.SearchResultType.USER_TIPS) && result.getSearchResultType() != SearchResult.SearchResultType.DIANPING_HEADER) {
            convertView = inflater.inflate(R.layout.view_search_user_item, null);
            ViewHolder menuHolder = new ViewHolder();
            menuHolder.title = (NiceEmojiTextView) convertView.findViewById(R.id.txt_title);
            menuHolder.subtitle = (NiceEmojiTextView) convertView.findViewById(R.id.txt_subtitle);
            menuHolder.subDescription = (NiceEmojiTextView) convertView.findViewById(R.id.sub_description);
            menuHolder.avatar = (AvatarView) convertView.findViewById(R.id.avatar);
            menuHolder.result = result;
            convertView.setTag(menuHolder);
        }

        // Header rows always get a newly inflated header view, whatever was recycled. Its holder
        // has no child views set, so every fill step below is skipped for it.
        if (result.getSearchResultType() == SearchResult.SearchResultType.DIANPING_HEADER) {
            convertView = inflater.inflate(R.layout.search_dianping_item_header_view, null);
            ViewHolder menuHolder = new ViewHolder();
            menuHolder.result = result;
            convertView.setTag(menuHolder);
        }

        // The same holds for user-tip rows, so a recycled user item is never reused for a tip.
        // Example: a tip row at a position that had a user item inflates the tips layout anew, and
        // the next user row given that tip view is rebuilt by the check above.
        if (result.getSearchResultType() == SearchResult.SearchResultType.USER_TIPS) {
            convertView = inflater.inflate(R.layout.search_user_tips_item_view, null);
            ViewHolder menuHolder = new ViewHolder();
            menuHolder.result = result;
            convertView.setTag(menuHolder);
        }

        // From here the holder matches convertView, and each null check skips views the current
        // layout lacks.
        ViewHolder menuHolder = (ViewHolder) convertView.getTag();
        if (menuHolder.title != null) {
            menuHolder.title.setText(buildTitle(contextRef.get(), type, result, position));
        }

        if (menuHolder.subtitle != null) {
            menuHolder.subtitle.setText(result.getSubtitle());
            // An empty or null subtitle hides the line rather than showing a blank one.
            menuHolder.subtitle.setVisibility(TextUtils.isEmpty(result.getSubtitle()) ? View.GONE : View.VISIBLE);
        }

        if (menuHolder.subDescription != null) {
            // Only BRAND lists show a picture count, and only when it is above zero. The result's
            // payload is cast to Brand here, so in a BRAND adapter every plain result row must
            // carry a Brand. Example: picNum 12 is formatted into the tag_descrition string as
            // "12".
            if (type == Brand.Type.BRAND && ((Brand) result.getResult()).picNum > 0) {
                String descriptionText = String.format(contextRef.get().getString(R.string.tag_descrition), String.valueOf(((Brand) result.getResult()).picNum));
                menuHolder.subDescription.setText(descriptionText);
                menuHolder.subDescription.setVisibility(View.VISIBLE);
            } else {
                menuHolder.subDescription.setVisibility(View.GONE);
            }
        }

        // The avatar view takes a User, so one is built just to carry the picture string and a
        // verified value. Results that are not User objects count as "no".
        if (!TextUtils.isEmpty(result.getPic())) {
            User user = new User();
            user.avatar = result.getPic();
            user.verified = (result instanceof User) ? ((User) result).verified : "no";
            if (menuHolder.avatar != null) {
                menuHolder.avatar.setData(user);
                menuHolder.avatar.setVisibility(View.VISIBLE);
            }
        } else {
            if (menuHolder.avatar != null) {
                menuHolder.avatar.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Position decides the wording: row 0 gets the plain title, row 1 the formatted one, and every
     * other row the raw getTitle text. The first two cases return the same text unless formatTitle
     * applies a template.
     */
    private static Spannable buildTitle(Context context, Brand.Type type, SearchResult data, int position) {
        Spannable title = SpannableString.valueOf(data.getTitle());
        switch (position) {
            case 0:
                title = plainTitle(context, type, data);
                break;
            case 1:
                title = formatTitle(context, type, data);
                break;
        }
        return title;
    }

    /**
     * Wraps the title in the search_tag_point template only for SEARCH_TAG results in a
     * CUSTOM_GEOLOCATION or OFFICIAL_GEOLOCATION adapter. In any other case stringId stays 0 and
     * the title is returned unchanged.
     */
    private static Spannable formatTitle(Context context, Brand.Type type, SearchResult data) {
        String title = data.getTitle();
        int stringId = 0;
        if (data.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
            switch (type) {
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    stringId = R.string.search_tag_point;
                    break;
            }
        }
        if (stringId != 0) {
            title = String.format(context.getString(stringId), data.getTitle());
        }
        return SpannableString.valueOf(title);
    }

    private static Spannable plainTitle(Context context, Brand.Type type, SearchResult data) {
        String title = data.getTitle();
        return SpannableString.valueOf(title);
    }

    /**
     * Holds per-row view references plus the result the view was first built for. Fields left null
     * mark child views that the row's layout does not have.
     */
    private static class ViewHolder {
        public AvatarView avatar;
        public NiceEmojiTextView title;
        public NiceEmojiTextView subtitle;
        public RelativeLayout container;
        public ImageView icon;
        public NiceEmojiTextView subDescription;
        public SearchResult result;
    }
}
