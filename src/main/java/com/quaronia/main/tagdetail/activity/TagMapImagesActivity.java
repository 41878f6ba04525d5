/*
 * Activity that shows a point's images. With a PointInfo it titles itself with the image count and
 * puts a TagMapImagesFragment_ for that point into the R.id.fragment container; without one it
 * shows an operation-failed toast.
 */
package com.quaronia.main.tagdetail.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.bean.PointInfo;
import com.quaronia.main.tagdetail.fragment.TagMapImagesFragment_;

import com.quaronia.main.views.ToastUtils;

public class TagMapImagesActivity extends TitledActivity{

	public static final String TAG = TagMapImagesActivity.class
			.getSimpleName();
	
	/**
	 * Supplied by the subclass from the "pointInfo" intent extra before showImages runs.
	 */
	protected  PointInfo pointInfo;
	
	protected void showImages(){
		if(pointInfo == null){
			ToastUtils.show(this, R.string.operate_failed);
			return;
		}
		// The title shows pointInfo.showNum through the map_images_num format.
		this.setTitle(String.format(getString(R.string.map_images_num), pointInfo.showNum));
		replaceFragment(R.id.fragment, TagMapImagesFragment_.builder().pointInfo(pointInfo).build());
	}
	
}
