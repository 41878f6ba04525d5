package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.FashionPickCommentList;
import com.quaronia.main.fragments.FashionPickCommentFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A page of FashionPickCommentFragment's comments ("goods/listcomment"): the first page (sent with
 * an empty key) replaces the list, later pages are added after it; an empty next key or an empty
 * page ends the paging. Either way the fragment's loading state is cleared.
 */
public final class CommentListCallback {

    private final WeakReference<FashionPickCommentFragment> fragmentRef;

    public CommentListCallback(FashionPickCommentFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void onLoaded(FashionPickCommentList.CommentListEntity data) {
        FashionPickCommentFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        boolean firstPage = android.text.TextUtils.isEmpty(FashionPickCommentFragment.getNextKey(fragment));
        List<FashionPickCommentList.Comment> comments = data.comments;
        RecyclerView list = fragment.getRecyclerView();
        if (list != null && list.getAdapter() instanceof CommentListAdapter) {
            CommentListAdapter adapter = (CommentListAdapter) list.getAdapter();
            if (firstPage) {
                adapter.update(comments);
            } else {
                adapter.append(comments);
            }
        }
        FashionPickCommentFragment.setNextKey(fragment, data.nextKey == null ? "" : data.nextKey);
        if (comments == null || comments.isEmpty() || android.text.TextUtils.isEmpty(data.nextKey)) {
            FashionPickCommentFragment.markNoMore(fragment, true);
        }
        FashionPickCommentFragment.resetLoading(fragment);
    }

    public void onError(Throwable error) {
        error.printStackTrace();
        FashionPickCommentFragment fragment = fragmentRef.get();
        if (fragment != null) {
            FashionPickCommentFragment.resetLoading(fragment);
        }
    }
}
