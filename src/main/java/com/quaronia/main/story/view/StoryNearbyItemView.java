/*
 * Row for one nearby story. bindData reads a StoryScene from the bound item and fills the avatar,
 * nickname, gender icon, distance and story image. When the scene has an avatar, it is passed on
 * as a User built by sceneToUser; otherwise a default drawable is shown.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.views.avatars.Avatar56View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import unnamed.Gender;

@EViewGroup
public class StoryNearbyItemView extends BaseItemView {

	@ViewById
	protected Avatar56View avatar;

	@ViewById
	protected RemoteDraweeView storyImage;

	@ViewById
	protected TextView nicknameText;

	@ViewById
	protected ImageView genderImage;

	@ViewById
	protected TextView distanceText;
    private StoryScene scene;

    public StoryNearbyItemView(Context context) {
		super(context);
	}

    public StoryNearbyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryNearbyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty hook called once the child views are bound.
     */
    @AfterViews
	public void afterViews() {

	}

	@Override
	protected void bindData() {
		// The item must be a non-null StoryScene, since its fields are read without a check.
		scene = (StoryScene) this.data.getItem();

		if (!TextUtils.isEmpty(scene.avatar)) {
			avatar.setData(sceneToUser(scene));
		} else {
			avatar.setImageResource(R.drawable.bmp_default_user_for_me);
		}

		nicknameText.setText(scene.name);

		// Each branch sets the icon, so a rebind never keeps the previous row's gender; resource
		// id 0 clears the icon for any other gender.
		if (scene.gender == Gender.MALE) {
			genderImage.setImageResource(R.drawable.icon_nearby_male);
		} else if (scene.gender == Gender.FEMALE) {
			genderImage.setImageResource(R.drawable.icon_nearby_female);
		} else {
			genderImage.setImageResource(0);
		}

		distanceText.setText(scene.distance);

        // An empty URL resets the image so an earlier story's image does not stay on rebind.
        if(!TextUtils.isEmpty(scene.imageUrl)) {
            storyImage.setUri(Uri.parse(scene.imageUrl));
        } else {
            storyImage.setUri("");
        }
		
	}

	/**
	 * Copies only avatar, name and verified into a fresh User, turning the boolean into the
	 * strings yes or no.
	 */
	private AvatarViewDataSource sceneToUser(StoryScene scene){
        User user = new User();
        user.avatar = scene.avatar;
        user.verified = scene.verified ? "yes" : "no";
        user.name = scene.name;
        return user;
    }
}
