/*
 * Creates, parks and discards the classic tag views that a pool reuses. makeObject builds a new
 * view of the side fixed at construction, and activateObject returns a pooled view unchanged. Both
 * passivateObject and destroyObject take the view out of whatever ViewGroup holds it.
 */
package unnamed;

import android.view.ViewGroup;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;
import com.quaronia.main.views.TagClassicRightEditViewV2;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory of the photo editor's read-only classic tag views (the edit fragment's ViewPools): left- or right-pointing, made on the application context; a view leaves its parent when it goes back to the pool.
 */
public class ClassicTagViewFactory implements PoolObjectFactory<TagClassicEditView> {

    /**
     * This is fixed per factory, so one pool only ever yields left views or only right views.
     */
    private final boolean left;

    public ClassicTagViewFactory(EditPhotoFragmentV3.ViewPools pools, boolean left) {
        this.left = left;
    }

    public ClassicTagViewFactory(com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2.TagViewPools pools, boolean left) {
        this.left = left;
    }

    public ClassicTagViewFactory(com.quaronia.main.photoeditor.fragments.EditPhotoFragment.ViewPools pools, boolean left) {
        this.left = left;
    }

    @Override
    public TagClassicEditView makeObject() {
        if (left) {
            return new TagClassicLeftEditViewV2(NiceApplication.getApplication());
        }
        return new TagClassicRightEditViewV2(NiceApplication.getApplication());
    }

    @Override
    public TagClassicEditView activateObject(TagClassicEditView view) {
        return view;
    }

    @Override
    public void destroyObject(TagClassicEditView view) {
        detach(view);
    }

    @Override
    public TagClassicEditView passivateObject(TagClassicEditView view) {
        detach(view);
        return view;
    }

    /**
     * A view with no parent, or whose parent is not a ViewGroup, is left as it is. A null view is
     * ignored, so passivating or destroying null does nothing.
     */
    private static void detach(TagClassicEditView view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
