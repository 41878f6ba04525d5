/*
 * A toast with an image, a title and a close button, without any animation. The child views are
 * bound by a subclass. setData and setOnCloseImageButtonClickListener both need that binding done
 * first.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.NiceBox;

public class NiceBoxToastViewLowVersion extends LinearLayout {

	protected RemoteDraweeView photoView;
	protected TextView titleText;
	protected ImageButton closeButton;

	private String imageUrl;
	private String text;

	static {
		NiceBoxToastViewLowVersion.class.getSimpleName();
	}

	public NiceBoxToastViewLowVersion(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * The picture URL is parsed into a Uri and the text is shown as the title.
	 */
	public void setData(NiceBox niceBox) {
		imageUrl = niceBox.picUrl;
		text = niceBox.text;
		photoView.setUri(Uri.parse(imageUrl));
		titleText.setText(text);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Replaces any click listener already set on the close button.
	 */
	public void setOnCloseImageButtonClickListener(View.OnClickListener listener) {
		closeButton.setOnClickListener(listener);
	}

}
