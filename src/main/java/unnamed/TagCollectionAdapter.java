package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.activities.ProfileThreeTabDetailActivity;
import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.User;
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

    static final class TagViewHolder extends RecyclerView.ViewHolder {
        TagViewHolder(View itemView) {
            super(itemView);
        }
    }
}
