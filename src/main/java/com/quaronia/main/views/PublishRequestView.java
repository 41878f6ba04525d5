/*
 * Displays one pending publish: a thumbnail, a status message, cancel and retry buttons, and a
 * progress bar, all inflated by the constructor. A single-image PublishRequest or a multi-image
 * PublishRequestMulImage can be shown. mode records which kind was set last, and the two setStatus
 * overloads map their states to the same four screen layouts. Cancel and retry clicks reach the
 * Listener only after the single-image setter.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.PublishRequest;
import com.quaronia.main.data.enumerable.PublishRequestMulImage;

public class PublishRequestView extends RelativeLayout {
	private PublishRequest publishRequest;
	private PublishRequestMulImage publishRequestMulImage;
	private Listener listener;
	/**
	 * Read by other classes through getMode.
	 */
	private int mode = 0;//0为原来的 1为多图版本


	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks reach the listener only with a request set by the single-image overload. The
			// multi-image overload clears publishRequest.
			if(publishRequest!=null && listener!=null){
				listener.onCancel(publishRequest);
			}
		}
	};

	/**
	 * Same guard as cancel: nothing happens without both a single-image request and a listener.
	 */
	private OnClickListener retryClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(publishRequest!=null && listener!=null){
				listener.onRetry(publishRequest);
			}
		}
	};

	private SquareDraweeView imageView;
	private TextView statusText;
	private Button cancelButton;
	private Button retryButton;
	private ProgressBar progressBar;

	/**
	 * Both callbacks receive the single-image request held by this view.
	 */
	public interface Listener {
		void onRetry(PublishRequest request);

		void onCancel(PublishRequest request);
	}

	public PublishRequestView(Context context) {
		// Chains to the two-argument constructor, so the layout is inflated and the buttons are
		// wired on every code path.
		this(context, null);
	}

	public PublishRequestView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.view_publish_request, this);
		imageView = (SquareDraweeView) findViewById(R.id.publish_image);
		statusText = (TextView) findViewById(R.id.status_text);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(cancelClickListener);
		retryButton = (Button) findViewById(R.id.btn_retry);
		retryButton.setOnClickListener(retryClickListener);
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setPublishRequest(PublishRequest request) {

		this.publishRequest = request;
		mode = 0;
		// Sets the thumbnail before the status, from the request's local image URI.
		imageView.setUri(request.localImageUri);
		setStatus(request.status);
	}

	public void setPublishRequest(PublishRequestMulImage mulImage) {
		this.publishRequestMulImage = mulImage;
		// Clearing the single request is what turns off the cancel and retry callbacks in
		// multi-image mode.
		this.publishRequest = null;
		mode = 1;
		// Only the first key in the map's iteration order is shown, and the loop then breaks. An
		// empty map leaves the previous image in place.
		for (String key : mulImage.images.keySet()) {
			imageView.setUri(mulImage.images.get(key).uri);
			break;
		}
		setStatus(mulImage.displayState);
	}

	private void setStatus(PublishRequest.Status s) {
		new StringBuilder("setStatus ").append(s);
		// IDLE and ERROR show cancel and retry, LOADING shows cancel and the progress bar, and
		// SUCCESS hides all three. A null status throws NullPointerException at the switch.
		switch (s) {
			case IDLE:
				statusText.setText(R.string.publishing_status_idle);
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
			case LOADING:
				statusText.setText(R.string.publishing_status_loading);
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case SUCCESS:
				statusText.setText(R.string.publishing_status_success);
				cancelButton.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			case ERROR:
				statusText.setText(R.string.publishing_status_error);
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
		}
	}

	private void setStatus(PublishRequestMulImage.DisplayState s) {
		new StringBuilder("setStatus ").append(s);
		// Same four layouts as the single-image overload, keyed on the multi-image display state.
		switch (s) {
			case IDLE:
				statusText.setText(R.string.publishing_status_idle);
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
			case LOADING:
				statusText.setText(R.string.publishing_status_loading);
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case SUCCESS:
				statusText.setText(R.string.publishing_status_success);
				cancelButton.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			case ERROR:
				statusText.setText(R.string.publishing_status_error);
				cancelButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Static accessors let outside classes read the private state without instance getters.
	 */
	public static PublishRequest getPublishRequest(PublishRequestView instance) {
		return instance.publishRequest;
	}

	public static Listener getListener(PublishRequestView instance) {
		return instance.listener;
	}

	public static int getMode(PublishRequestView instance) {
		return instance.mode;
	}
}
