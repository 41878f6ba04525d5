package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.MicroAvatar;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Builds the view hierarchy for TagAvatarWithNameView and wires its fields and clicks.
 */
public final class TagAvatarWithNameView_
    extends TagAvatarWithNameView
    implements a, b_2
{

    private boolean hasInflated = false;

    private final c_2 viewChangeNotifier = new c_2();

    public TagAvatarWithNameView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewChangeNotifier();
    }

    /**
     * A view created in code is not inflated from XML, so onFinishInflate has to be called here to
     * load the layout.
     */
    public static TagAvatarWithNameView build(Context context, AttributeSet attrs) {
        TagAvatarWithNameView_ view = new TagAvatarWithNameView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void setupViewChangeNotifier() {
        c_2 previousNotifier = c_2.b(viewChangeNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        // Each field is looked up by id in the inflated layout.
        imgContainer = ((OneImgTagView) hasViews.l(R.id.img_container));
        avatar = ((MicroAvatar) hasViews.l(R.id.avatar));
        descView = ((TextView) hasViews.l(R.id.desc));
        nameView = ((TextView) hasViews.l(R.id.name));
        commentView = ((TextView) hasViews.l(R.id.txt_comment));
        likeView = ((TextView) hasViews.l(R.id.txt_like));
        View view_user_container = hasViews.l(R.id.user_container);
        {
            View view = avatar;
            // Listeners go only on views the layout actually contains.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onTitleClick();
                    }

                });
            }
        }
        {
            View view = nameView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onTitleClick();
                    }

                });
            }
        }
        if (view_user_container != null) {
            view_user_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagAvatarWithNameView_.this.onTitleClick();
                }

            });
        }
        {
            View view = descView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onContentClick();
                    }

                });
            }
        }
        {
            View view = commentView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onContentClick();
                    }

                });
            }
        }
        {
            View view = likeView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagAvatarWithNameView_.this.onContentClick();
                    }

                });
            }
        }
        // Runs last because initViews dereferences imgContainer, which is only assigned above.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The layout is inflated at most once, even if onFinishInflate is called again after
        // build.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_tag_avatar_with_name_view, this);
            viewChangeNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        // Looks a view up by id in this view's hierarchy.
        return findViewById(id);
    }

}
