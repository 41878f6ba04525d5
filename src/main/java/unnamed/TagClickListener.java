package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagwall.bean.Tag;
import com.quaronia.main.tagwall.view.TagViewContainer;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * A tag in a TagViewContainer: a tap opens the tag's brand page, built from the tag the same way
 * the tag-wall album page opens a title tag.
 */
public final class TagClickListener implements View.OnClickListener {

    private final TagViewContainer container;
    private final Tag tag;

    public TagClickListener(TagViewContainer container, Tag tag) {
        this.container = container;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        Context context = TagViewContainer.getContextRef(container).get();
        if (context == null) {
            return;
        }
        Brand brand = new Brand();
        try {
            brand.tagId = tag.id;
            brand.pic = tag.icon;
            brand.name = tag.title;
            brand.type = Brand.Type.getInstance(tag.type.label);
            brand.sense = tag.description;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(context));
    }
}
