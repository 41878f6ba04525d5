/*
 * Connects ChatGroupCreateActivity to its layout. During onCreate it registers itself for
 * view-change callbacks. When setContentView loads the layout, onViewChanged looks up the five
 * views, attaches the click and text listeners, and calls initViews. IntentBuilder starts the
 * screen, for a result when it is launched from an Activity.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import unnamed.AvatarClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.NameTextWatcher;
import unnamed.PrivacyClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(R.string.chat_group_create_activity_activity_title_res)
public final class ChatGroupCreateActivity_ extends ChatGroupCreateActivity
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousHelper = OnViewChangedNotifier
				.replaceNotifier(annotationHelper);
		// Registers on annotationHelper, which is the current helper at this point; setContentView
		// later notifies that same object.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHelper);
		// This call triggers onViewChanged, so the views and listeners are ready only after this
		// line.
		setContentView(R.layout.chat_group_create_activity);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		annotationHelper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		annotationHelper.notifyViewChanged(this);
	}

	public static ChatGroupCreateActivity_.IntentBuilder createIntentBuilder(
			Context context) {
		return new ChatGroupCreateActivity_.IntentBuilder(context);
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is dispatched by hand only below API level 5; newer levels rely on super.onKeyDown.
		if (Build.VERSION.SDK_INT < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onViewChanged(HasViews activity) {
		// A field stays null when the layout lacks its id, and listeners are attached only to
		// views that were found.
		this.photoHintView = ((TextView) activity
				.internalFindViewById(R.id.photo_hint));
		this.nameEdit = ((NiceEmojiEditText) activity
				.internalFindViewById(R.id.name_edit));
		this.descEdit = ((NiceEmojiEditText) activity
				.internalFindViewById(R.id.desc_edit));
		this.avatarView = ((SquareDraweeView) activity
				.internalFindViewById(R.id.avatar_view));
		this.privacyView = ((TextView) activity
				.internalFindViewById(R.id.privacy_view));
		if (this.avatarView != null) {
			this.avatarView.setOnClickListener(new AvatarClickListener(this));
		}
		if (this.privacyView != null) {
			this.privacyView.setOnClickListener(new PrivacyClickListener(this));
		}
		// The text watcher goes on the same name_edit view that nameEdit holds.
		TextView afterTextChangeTextView = (TextView) activity
				.internalFindViewById(R.id.name_edit);
		if (afterTextChangeTextView != null) {
			afterTextChangeTextView
					.addTextChangedListener(new NameTextWatcher(this));
		}

		// Runs last, after every field is set, because initViews reads nameEdit and privacyView.
		initViews();
	}

	public static final class IntentBuilder extends
			ActivityIntentBuilder<IntentBuilder> {
		public IntentBuilder(Context context) {
			super(context, ChatGroupCreateActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Only an Activity context can receive a result; other contexts use a plain
			// startActivity.
			if ((this.context instanceof Activity)) {
				ActivityCompat.startActivityForResult((Activity) this.context,
						this.intent, requestCode, null);
			} else if (Build.VERSION.SDK_INT >= 16) {
				this.context.startActivity(this.intent, null);
			} else {
				this.context.startActivity(this.intent);
			}
		    return new PostActivityStarter(context);
		}
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails at the caller's assignment.
        return (T) findViewById(id);
    }
}
