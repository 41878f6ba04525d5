package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.activities.ProfileThreeTabDetailActivity;
import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.UserImagePageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag rows of ShowSameTagFragment, one UserImagePageItemView per tag. A tap opens the user's page
 * of that tag (ProfileThreeTabDetailActivity, as route /user_tags/&lt;uid&gt; does) with the tag's shows.
 */
public class TagCollectionAdapter extends RecyclerView.Adapter<TagCollectionAdapter.TagViewHolder> {

    private final List<RecyclerItemData> items = new ArrayList<>();

    public void update(List<RecyclerItemData> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void append(List<RecyclerItemData> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(new UserImagePageItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        RecyclerItemData item = items.get(position);
        final TagPayload payload = item instanceof TagItemData ? ((TagItemData) item).payload : null;
        if (payload == null || payload.collection == null) {
            return;
        }
        try {
            // The row's picture is the first image of the tag's first show.
            ((UserImagePageItemView) holder.itemView).setData(payload.collection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page gets the row's collection itself, with its shows (the route's has none).
                Intent intent = new Intent(v.getContext(), ProfileThreeTabDetailActivity.class);
                intent.putExtra("showCollection", payload.collection);
                intent.putExtra("uid", payload.user.uid);
                intent.putExtra("gender", payload.user.gender);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * The RouteUserTags address of a user's tag: /user_tags/&lt;uid&gt; with the tag's id, name, type,
     * picture and sense and the user's name and gender.
     */
    static Uri userTagUri(ShowCollection collection, User user) {
        if (collection == null || user == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("http")
                .authority(Router.SITE_HOST)
                .path("user_tags/" + user.uid)
                .appendQueryParameter("tag_id", String.valueOf(collection.collectionId));
        appendIfSet(builder, "tag_name", collection.name);
        appendIfSet(builder, "tag_type", collection.sourceType == null ? null : collection.sourceType.raw);
        appendIfSet(builder, "tag_pic", collection.picture);
        appendIfSet(builder, "sense", collection.sense);
        appendIfSet(builder, "name", user.name);
        appendIfSet(builder, "gender", user.gender);
        return builder.build();
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    static final class TagViewHolder extends RecyclerView.ViewHolder {
        TagViewHolder(View itemView) {
            super(itemView);
        }
    }
}
