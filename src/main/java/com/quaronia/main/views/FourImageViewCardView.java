/*
 * Shows up to four remote images in a four-cell grid and reports taps and long taps as index 0 to
 * 3 to a weakly held listener. The subclass assigns the four image fields and then calls
 * initViews, which fixes the order that maps list positions to cells. setData before that point
 * finds no list and its exception is caught. The image-change callbacks have empty bodies.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import unnamed.ImageCardListener;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.GridViewFour;
import com.quaronia.main.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.ImageChangeNotifier;

@EViewGroup
public class FourImageViewCardView extends GridViewFour implements ImageChangeNotifier.ImageChangeListener {
	private static final String TAG = FourImageViewCardView.class.getSimpleName();
	@ViewById
	protected SquareDraweeView imageOne;
	@ViewById
	protected SquareDraweeView imageTwo;
	@ViewById
	protected SquareDraweeView imageThree;
	@ViewById
	protected SquareDraweeView imageFour;
	private WeakReference<Context> contextRef;
	/**
	 * This view does not keep the listener alive. Once the listener is collected, taps and long
	 * taps are ignored.
	 */
	private WeakReference<ImageCardListener> listenerRef;
	private List<RemoteDraweeView> imageViews;
	private boolean webpEnabled = true;
	
	public FourImageViewCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.contextRef = new WeakReference<>(context);
		
		this.setBackgroundResource(R.drawable.bg_four_image_view_card);
		// The converted 2 dp value is passed to setSpacing.
		this.setSpacing(DisplayUtils.dpToPx(2));
	}
	
	@AfterViews
	protected final void initViews(){
		// This order maps index 0 to imageOne through index 3 to imageFour, for both setData and
		// the click indexes. A field left null puts null in that slot, and setData's inner catch
		// then skips it.
		this.imageViews = Arrays.asList(new RemoteDraweeView[]{imageOne, imageTwo, imageThree, imageFour});
	}
	
	public void setIsWebPEnabled(boolean enabled){
		this.webpEnabled = enabled;
	}

	public void setListener(ImageCardListener listener){
		this.listenerRef = new WeakReference<>(listener);
	}
	
	public void setData(List<String> images){
		try {
			if(images != null && images.size() > 0){
				// With six URIs only the first four are shown. With two, only imageOne and
				// imageTwo are updated, and the other cells keep whatever they showed before. A
				// null or empty list changes nothing.
				int maxIndex = Math.min(this.imageViews.size(), images.size());
				for(int i=0 ; i< maxIndex; ++i){
					// The per-slot try/catch means one bad URI does not stop the remaining cells
					// from loading.
					try {
						RemoteDraweeView v = this.imageViews.get(i);
						v.setWebPEnabled(this.webpEnabled);
						v.setUri(Uri.parse(images.get(i)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Click
	public final void onImageClick(View v){
		if(this.listenerRef != null && this.listenerRef.get() != null){
			// Maps the clicked view's ID to its cell index. Any other ID is ignored.
			switch(v.getId()){
			case R.id.image_one:
				this.listenerRef.get().onImageClick(0);
				break;
			case R.id.image_two:
				this.listenerRef.get().onImageClick(1);
				break;
			case R.id.image_three:
				this.listenerRef.get().onImageClick(2);
				break;
			case R.id.image_four:
				this.listenerRef.get().onImageClick(3);
				break;
			default:
				break;
			}
		}
	}
	
	@LongClick
	public final void onImageLongClick(View v){
		// Like onImageClick, this also requires the listener to still be alive.
		if(this.listenerRef != null && this.listenerRef.get() != null){
			switch(v.getId()){
			case R.id.image_one:
				this.listenerRef.get().onImageLongClick(0);
				break;
			case R.id.image_two:
				this.listenerRef.get().onImageLongClick(1);
				break;
			case R.id.image_three:
				this.listenerRef.get().onImageLongClick(2);
				break;
			case R.id.image_four:
				this.listenerRef.get().onImageLongClick(3);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void onImageLoaded(ImageInfo info) {
		
	}

	@Override
	public final void onImageReset() {
		
	}

	@Override
	public final void onImageFailed() {
		
	}
}
