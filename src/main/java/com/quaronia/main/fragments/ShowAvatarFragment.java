/*
 * Screen for editing the current user's avatar. onCreateView binds the views, hides the image,
 * reveals it after a short delay and loads the current user through UserInfoProvider, showing
 * originAvatar on success. Tapping the edit text logs the tap and posts a SelectAvatarEvent. The
 * action button logs its tap and posts an EditedAvatarEvent with the avatar URI and tags, or
 * starts a reload when no user with an avatar is loaded yet.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.SelectAvatarEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;

@EFragment()
public class ShowAvatarFragment extends TitledFragment {

	//region UI变量
	protected RelativeLayout containerWrapper;

	protected RemoteDraweeView imageView;

	protected TagContainerLayout tagContainer;

	protected ProgressBar progressBar;

	//endregion

	private User user;

	//region UI 加载
	@AfterViews
	protected void initViews() {
		// The title bar has to be set up before the center title and the action text are applied.
		super.initTitleBar();
		this.setCenterTitle(this.getResources().getString(R.string.edit_avatar));
		this.setActionButtonText(this.getString(R.string.next));
	}

	/**
	 * After 400 ms on the main thread the image is shown and the progress bar hidden, whether or
	 * not the avatar has finished loading.
	 */
	private void showImageDelayed(){
		Worker.postMain(new Runnable() {
			@Override
			public void run() {
				imageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		}, 400);
	}
	//endregion

	//region 事件响应
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View view = inflateLayout(
			R.layout.fragment_show_avatar,
			inflater,
			container,
			savedInstanceState);

		// The views are bound by hand from the inflated layout, so prepareViews can use them right
		// away.
		containerWrapper = (RelativeLayout) view.findViewById(R.id.container_wrapper);
		imageView = (RemoteDraweeView) view.findViewById(R.id.img_pic);
		tagContainer = (TagContainerLayout) view.findViewById(R.id.tag_container);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

		prepareViews();

		return view;
	}



	protected void prepareViews() {
		// INVISIBLE keeps the image's space in the layout until the delayed reveal.
		imageView.setVisibility(View.INVISIBLE);

		this.showImageDelayed();
		this.loadUser();

		System.gc();
	}

	@Click(R.id.text_edit)
	protected void onEditAvatarClick() {
		logEditAction("Edit_Avatar_Change");
		EventBus.getDefault().post(new SelectAvatarEvent());
	}

	//region log

	@Override
	protected void onActionClick() {

		super.onActionClick();

		logEditAction("Edit_Avatar_Edit_Step");

		// The event is posted only for a loaded user with an avatar URL.
		if (user != null && !TextUtils.isEmpty(user.originAvatar)) {
			// Called before avatarTags is read for the event.
			user.getUserAvatarTagInfo();
			EventBus.getDefault().post(new EditedAvatarEvent(
				Uri.parse(user.originAvatar), user.avatarTags));
		} else {
			// A reload is started instead; the user has to tap again once it arrives.
			loadUser();
		}
	}

	public void logEditAction(String functionName) {

		Map<String, String> args = new HashMap<>();

		try {
			args.put("Function_Tapped", functionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Logs the User_Profile_Edit_Tapped event with the tapped function name as its only
		// argument.
		NiceLogAgent.onActionDelayEventByWorker(
			getActivity(),
			"User_Profile_Edit_Tapped",
			args);
	}

	//endregion

	//endregion


	private void loadUser() {
		try {
			// The request is built from a User that holds only the current user's uid; an
			// exception here is printed and logged.
			User user = new User();
			user.setUid(Me.getCurrentUser().uid);
			UserInfoProvider.loadUser(user).subscribe(new DisposableSingleObserver<User>() {
				@Override
				public void onSuccess(User user) {
					// Stored so that onActionClick can build the edit event from it.
					ShowAvatarFragment.this.user = user;
					displayAvatar(ShowAvatarFragment.this.user);
				}

				// Errors are ignored; user stays as it was, and the next action click starts
				// another load.
				@Override
				public void onError(Throwable e) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtils.log(e);
		}
	}

	private void displayAvatar(User user) {

		// Does nothing when there is no user or no avatar URL, which leaves the image empty.
		if (user == null || TextUtils.isEmpty(user.originAvatar)) {
			return;
		}

		this.imageView.setUri(Uri.parse(user.originAvatar));
	}
}
