package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.CommentRequestParams;
import unnamed.CommentResponseHandler;
import unnamed.CommentListCallback;
import unnamed.CommentListAdapter;

/**
 * Paged comment list for one goods id. The response callback updates the paging state (next key
 * and noMore) through the static accessors below.
 */
public class FashionPickCommentFragment extends AdapterRecyclerFragment {
    private long goodsId;
    private String nextKey = "";
    private boolean noMore = false;
    private boolean loading;
    private WeakReference<Context> contextRef;

    public FashionPickCommentFragment()
    {
    }

    @Override
    protected final void onRefresh()
    {
        // The key and noMore are reset; loading keeps its current value.
        nextKey = "";
        noMore = false;
    }

    @Override
    protected final boolean hasMore()
    {
        return !noMore;
    }

    @Override
    protected final void loadMore()
    {
        // The loading flag blocks overlapping requests. Only resetLoading clears it, so a request
        // that never calls back blocks any further loads.
        if(loading)
        {
            return;
        } else
        {
            loading = true;
            CommentResponseHandler responsehandler = new CommentResponseHandler(new CommentRequestParams(), new CommentListCallback(this));
            JSONObject object = null;
            try
            {
                object = new JSONObject();
                // The first request sends an empty key. Later requests send the key stored through
                // setNextKey.
                object.put("nextkey", nextKey);
                object.put("gid", goodsId);
            }
            catch(JSONException exception)
            {
                // If building the body fails partway, the partly filled object is still sent.
                exception.printStackTrace();
            }
            AppUtils.request("goods/listcomment", object, responsehandler).start(false);
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // getArguments() must be non-null here. If "gid" is absent, Bundle.getLong returns 0.
        goodsId = args.getLong("gid");
        adapter = createAdapter();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // A weak reference keeps this fragment from holding the activity alive.
            contextRef = new WeakReference<Context>(activity);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager()
    {
        return new LinearLayoutManager(getActivity());
    }

    protected final RecyclerView.Adapter createAdapter()
    {
        return new CommentListAdapter();
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator()
    {
        return new DefaultItemAnimator();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    protected final void setupRecyclerView()
    {
        // contextRef is only set in onAttach, so this must run after attach. The padding is 1dp at
        // the top and 10dp at the bottom.
        recyclerView.setPadding(0, DisplayUtils.dpToPx(contextRef.get(), 1.0F), 0, DisplayUtils.dpToPx(contextRef.get(), 10.0F));
        recyclerView.addItemDecoration(new CommentSpacingDecoration(), -1);
    }

    public static String getNextKey(FashionPickCommentFragment fashionpickcommentfragment)
    {
        return fashionpickcommentfragment.nextKey;
    }

    public static String setNextKey(FashionPickCommentFragment fashionpickcommentfragment, String s)
    {
        return fashionpickcommentfragment.nextKey = s;
    }

    /**
     * The stored value is always true whatever flag is passed. Only onRefresh clears it, so hasMore
     * stays false until the next refresh.
     */
    public static boolean markNoMore(FashionPickCommentFragment fashionpickcommentfragment, boolean flag)
    {
        return fashionpickcommentfragment.noMore = true;
    }

    /**
     * Stops the refresh indicator and lets the next loadMore start a request.
     */
    public static void resetLoading(FashionPickCommentFragment fashionpickcommentfragment)
    {
        fashionpickcommentfragment.setRefreshing(false);
        fashionpickcommentfragment.loading = false;
    }

    private static final String TAG = FashionPickCommentFragment.class.getSimpleName();

    public final class CommentSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
         * the number of pixels that the item view should be inset by, similar to padding or margin.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Context context = view.getContext();
            boolean isFirst = parent.getChildAdapterPosition(view) == 0;
            int topInset = isFirst ? DisplayUtils.dpToPx(context, 8f) : 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 1;
            outRect.bottom = topInset;
        }
    }
}
