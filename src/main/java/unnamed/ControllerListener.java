package unnamed;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.main.fragments.TrendGoodsPicShowFragment;

/**
 * The trend goods picture's load: the progress bar goes once the picture is there or has failed.
 */
public class ControllerListener extends BaseControllerListener<ImageInfo> {
    private final TrendGoodsPicShowFragment fragment;

    public ControllerListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
