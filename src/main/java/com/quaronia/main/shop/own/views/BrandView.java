/*
 * One brand cell in the grid. bind stores the tag and loads its picture, and the click listener
 * set in setupViews routes the link built from that tag. Failures in either step are logged and do
 * not propagate.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.shop.enumerable.ShopTag;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.router.Router;
@EViewGroup
public class BrandView extends RelativeLayout implements ViewWrapper.ViewBinder<ShopTag> {

    /**
     * The last tag bound; the click handler reads it at click time, so rebinding changes where a
     * click leads.
     */
    private ShopTag tag;

    @ViewById
    protected RemoteDraweeView imageView;

    public BrandView(Context context) {
        super(context);
    }

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupViews() {
        // Installed once during setup; clicking before any bind passes a null tag to
        // ShopTag.toLink.
        setOnClickListener(view -> {
            try {
                // Parse or routing errors are caught and logged, so a bad link leaves the click
                // with no effect.
                Router.handleUrlWithContext(Uri.parse(ShopTag.toLink(tag)), getContext());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        });
    }

    @Override
    public void bind(ShopTag tag) {
        // Stored before the image load, so the click target updates even if loading the picture
        // fails.
        this.tag = tag;
        try {
            // Parse errors, or a missing image view, are logged, and the old image stays.
            imageView.setUri(Uri.parse(this.tag.picUrl));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
