/*
 * Binds NetworkUnableActivity's annotated views and click handlers, and provides intent builders
 * for starting this class. onCreate installs its own notifier while the parent onCreate runs,
 * registers this instance as the listener, restores the previous notifier and then sets the
 * layout. Each setContentView override fires the notifier, which calls onViewChanged.
 * onViewChanged looks up the views, attaches the click listeners and finally calls initView, so
 * initView always sees bound views. Because the base class has no lookup code of its own, starting
 * it directly leaves its view fields null.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(R.string.no_network_title)
public final class NetworkUnableActivity_
		extends NetworkUnableActivity
		implements HasViews, OnViewChangedListener
{
	
	/**
	 * Per-instance notifier. The onViewChanged listener registered with it in onCreate is called
	 * back whenever content is set.
	 */
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// A lookup returns null when the layout lacks the id, which is why the two click bindings
		// below are guarded.
		this.tip1Icon = ((ImageView) hasViews.internalFindViewById(R.id.icon_tip_1));
		this.tip2Icon = ((ImageView) hasViews.internalFindViewById(R.id.icon_tip_2));
		this.tip3Icon = ((ImageView) hasViews.internalFindViewById(R.id.icon_tip_3));
		this.tipsView = ((TextView) hasViews.internalFindViewById(R.id.tips));
		this.processView = ((TextView) hasViews.internalFindViewById(R.id.process));
		this.percentView = ((TextView) hasViews.internalFindViewById(R.id.pencent));
		this.progressContent = ((FrameLayout) hasViews.internalFindViewById(R.id.progress_content));
		this.checkButton = ((Button) hasViews.internalFindViewById(R.id.btn_check_network));
		this.resultView = ((TextView) hasViews.internalFindViewById(R.id.result));
		View sendEmailButton = hasViews.internalFindViewById(R.id.btn_send_email);
		if (this.checkButton != null) {
			this.checkButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NetworkUnableActivity_.this.onCheckButtonClick();
				}
			});
		}
		if (sendEmailButton != null) {
			sendEmailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NetworkUnableActivity_.this.onSendEmailClick();
				}
			});
		}
		// Runs after every binding. Each setContentView call therefore repeats the lookups,
		// re-attaches the listeners and reruns initView.
		initView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This notifier is made current so the registration during onCreate lands on it. The
		// previous one is restored afterwards so other instances are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
		registerViewChangedListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after the notifier is restored. The override below still notifies this instance's
		// own notifier, which triggers onViewChanged.
		setContentView(R.layout.activity_no_network);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.notifier.notifyViewChanged(this);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.notifier.notifyViewChanged(this);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.notifier.notifyViewChanged(this);
	}
	
	private void registerViewChangedListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}
	
	public static IntentBuilder builderForContext(Context context) {
		return new IntentBuilder(context);
	}
	
	public static IntentBuilder builderForFragment(Fragment fragment) {
		return new IntentBuilder(fragment);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}
	
	/**
	 * Builds intents that target NetworkUnableActivity_, the class that performs the view binding.
	 */
	public static class IntentBuilder
			extends ActivityIntentBuilder<IntentBuilder> {
		
		private Fragment fragment;
		
		public IntentBuilder(Context context) {
			super(context, NetworkUnableActivity_.class);
		}
		
		public IntentBuilder(Fragment fragment) {
			// The fragment's activity serves as the context, and the fragment is kept so
			// startForResult can deliver the result to the fragment.
			super(fragment.getActivity(), NetworkUnableActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (this.fragment != null) {
				this.fragment.startActivityForResult(intent, requestCode);
			} else if ((this.context instanceof Activity)) {
				ActivityCompat.startActivityForResult((Activity) this.context, intent, requestCode, this.lastOptions);
			} else {
				this.context.startActivity(intent);
			}
			return new PostActivityStarter(context);
		}
		
	}
	
}
