/*
 * Shows a notice listing the brands in notice.brandList as clickable '#name' tags next to the
 * actor's avatar, name and time. The constructor inflates the layout and attaches a listener to
 * the name. refreshView() rebuilds the tag row from the brand list on each call. Tag clicks route
 * to that brand's page, and name clicks route to a user profile.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;

public class ShowActionTagView extends BaseNoticeView implements NoticeDataView {
    private static final String TAG = "ShowActionFollowView";


    private RowLayout tagContainer;
    /**
     * Weak reference to the constructing context, used as the inflater source for the tag views.
     */
    private WeakReference<Context> contextRef;

    public ShowActionTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(context).inflate(R.layout.show_action_tag_view, this);
        avatar = (Avatar40View) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.userName);
        nameView.setOnClickListener(clickListener);
        tagContainer = (RowLayout) findViewById(R.id.tag_container);
        timeView = (TextView) findViewById(R.id.txt_time);
    }


    @Override
    protected void refreshView() {
        super.refreshView();
        if (notice == null) {
            return;
        }
        try {
            int brandCount = notice.brandList.size();

            // Clearing first means each refresh shows exactly the current brand list with no
            // leftovers; an empty list leaves the row empty.
            tagContainer.removeAllViews();
            final int count = brandCount;
            for (int i = 0; i < count; i++) {
                final int position = i;
                final View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.show_index_brand_selected_view, null);
                TextView textView = ((TextView) view.findViewById(R.id.desc));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The brand is read from notice.brandList at tap time, at the index
                            // captured for this tag.
                            Router.handleUrl(Router.brandUri(notice.brandList.get(position)),
                                    new ContextRouteHandler(getContext()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                // Tag text is the brand name prefixed with '#', so a brand named Foo shows as
                // #Foo.
                String name = "#" + notice.brandList.get(i).name;
                textView.setText(name);
                tagContainer.addView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Copies the uid and name into a fresh User instead of routing with notice.user.
                // The followUser branch uses the followed person's fields, and any other view uses
                // the actor's. In this class only the name view gets this listener.
                User user = new User();
                if (v.getId() == R.id.followUser) {
                    user.setUid(notice.followUid);
                    user.name = notice.followName;
                } else {
                    user.setUid(notice.user.uid);
                    user.name = notice.user.name;
                }
                Router.handleUrl(Router.userUri(user),
                        new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



}
