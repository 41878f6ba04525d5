/*
 * Shows the shows of a PointInfo as a three-column grid of image cells. onCreate builds the
 * adapter before any view exists, and initViews then runs once the RecyclerView is injected.
 * initViews sets up the grid and its spacing, attaches that adapter and fills it from
 * pointInfo.shows. Tapping a cell routes to the show viewer with the full item list and the tapped
 * position.
 */
package com.quaronia.main.tagdetail.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.PointInfo;
import com.quaronia.main.tagdetail.view.TagMapImageView;
import com.quaronia.main.tagdetail.view.TagMapImageView_;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_recycler_base)
public class TagMapImagesFragment extends BaseFragment {

    public static final String TAG = TagMapImagesFragment.class.getSimpleName();

    @FragmentArg
    protected PointInfo pointInfo;

    @ViewById(android.R.id.list)
    protected RecyclerView recyclerView;

    private TagMapImagesAdapter adapter;

    @AfterViews
    protected void initViews() {

        // Base gap of 1.5dp converted to pixels; the list's top padding is twice this gap so the
        // first row is not flush with the edge.
        final int space = ScreenUtils.dp2px(1.5f);
        recyclerView.setLayoutManager(new GridLayoutManager(this.activityRef.get(), 3));
        recyclerView.setPadding(0, space * 2, 0, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                // The layout position modulo 3 gives the column. Only the middle column gets side
                // insets, so the two inner gutters are equal and the outer edges stay flush. For
                // example, position 4 gives 4 % 3 = 1, so it is a middle cell with a gap on both
                // sides. Every cell gets the same bottom gap.
                switch (pos % 3) {
                    case 0:
                    case 2: {
                        outRect.set(0, 0, 0, space);
                        break;
                    }
                    case 1: {
                        outRect.set(space, 0, space, space);
                        break;
                    }
                }
            }
        });
        // The adapter already exists here because onCreate runs before the views are injected.
        recyclerView.setAdapter(this.adapter);
        // Requires pointInfo to have been supplied as a fragment argument.
        this.adapter.update(this.pointInfo.shows);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.adapter = new TagMapImagesAdapter();
    }

    public class TagMapImagesAdapter extends RecyclerViewAdapterBase<Show, TagMapImageView> {

        @Override
        public void onBindViewHolder(ViewWrapper<Show, TagMapImageView> holder, final int position) {
            super.onBindViewHolder(holder, position);

            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole item list together with the bound position, so the viewer
                    // opens on the tapped show and can page through the others.
                    Router.handleUrl(Router.activityShowUri(
                            TagMapImagesAdapter.this.getItems(), position, ShowListFragmentType.NONE, CommentMode.NORMAL, null, null
                    ), new ContextRouteHandler(activityRef.get()));
                }
            });
        }

        @Override
        protected TagMapImageView onCreateItemView(ViewGroup parent, int viewType) {
            // Each cell is a new TagMapImageView built with the activity held by activityRef.
            return TagMapImageView_.build(activityRef.get());
        }
    }
}
