package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.StickerCustomEditView;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Makes the sticker views of the photo editors' view pools; a view leaves its parent when it goes
 * back to the pool.
 */
public final class StickerViewFactory implements PoolObjectFactory<StickerCustomEditView> {

    public StickerViewFactory(EditPhotoFragment.ViewPools pools) {
    }

    public StickerViewFactory(EditPhotoFragmentV2.TagViewPools pools) {
    }

    public StickerViewFactory(EditPhotoFragmentV3.ViewPools pools) {
    }

    @Override
    public StickerCustomEditView makeObject() {
        Context context = NiceApplication.getAppContext();
        return new StickerCustomEditView(context);
    }

    @Override
    public StickerCustomEditView activateObject(StickerCustomEditView view) {
        return view;
    }

    @Override
    public void destroyObject(StickerCustomEditView view) {
    }

    @Override
    public StickerCustomEditView passivateObject(StickerCustomEditView view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
