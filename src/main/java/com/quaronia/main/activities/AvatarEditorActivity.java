/*
 * Runs an avatar editor inside one container by swapping four fragments: showing the current
 * avatar, picking a photo, editing it and tagging it. fragmentState records which one is on
 * screen, from 1 to 4, or 0 right after the fragments are rebuilt or removed. onBackPressed walks
 * back through the screens by that value and editType. Sticky EventBus events, received only
 * between onResume and onPause, move the flow forward and carry the photo, edited avatar and tags
 * in editData. createFragments must run before any show method, since those dereference the
 * fragment fields without null checks; showInitialFragment does both.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.common.events.SelectAvatarEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.helpers.events.TagAvatarEvent;
import com.quaronia.main.fragments.EditAvatarFragment;
import com.quaronia.main.fragments.EditAvatarFragment_;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.SelectPhotoFragment;
import com.quaronia.main.fragments.SelectPhotoFragment_;
import com.quaronia.main.fragments.ShowAvatarFragment;
import com.quaronia.main.fragments.ShowAvatarFragment_;
import com.quaronia.main.fragments.TagAvatarFragment;
import com.quaronia.main.fragments.TagAvatarFragment_;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponseHandler;
import unnamed.AppUtils;
import unnamed.AvatarEditData;
import unnamed.AvatarEditorRefreshTask;
import unnamed.DisplayUtils;
import unnamed.EmoticonTabItem;
import unnamed.HandlerUtils;
import unnamed.SelectPhotoDismissListener;
import com.quaronia.utils.StorageUtils;
import unnamed.TaggedAvatarTask;
import unnamed.UpdateAvatarTagsCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AvatarEditorActivity extends BaseActivity
    implements NiceEmojiconsFragment.EmojiconListener, EmoticonTabItem.Listener
{
    // Screen states stored in fragmentState
    public static final class FragmentState
    {

        public static final int EDIT_AVATAR;
        public static final int SELECT_PHOTO;
        public static final int SHOW_AVATAR;
        public static final int TAG_AVATAR;
        private static final int VALUES[];

        /**
         * Returns a copy of VALUES, so callers cannot change the shared array. The value 0, which
         * fragmentState takes when nothing is shown, is not among them.
         */
        public static int[] getValues()
        {
            return (int[])VALUES.clone();
        }

        static 
        {
            SHOW_AVATAR = 1;
            SELECT_PHOTO = 2;
            EDIT_AVATAR = 3;
            TAG_AVATAR = 4;
            VALUES = (new int[] {
                1, 2, 3, 4
            });
        }

        protected FragmentState()
        {
        }
    }

    /**
     * ONLYTAG, the default, starts on the current avatar and returns there from the photo and tag
     * screens. AVATARANDTAG starts on photo selection, and back from there finishes the activity.
     */
    public enum EditType
    {
        ONLYTAG,
        AVATARANDTAG
    }


    /**
     * The four fragment fields are null until createFragments first runs, and each call replaces
     * them with new instances. hideAllFragments checks them for null; the show methods do not.
     */
    private EditAvatarFragment editAvatarFragment;
    /**
     * Holds the chosen photo, the edited avatar and its tags. createFragments reads the photo and
     * the edited avatar when it builds the edit and tag fragments.
     */
    private AvatarEditData editData;
    protected EditType editType;
    private int fragmentState;
    private SelectPhotoFragment selectPhotoFragment;
    private ShowAvatarFragment showAvatarFragment;
    private TagAvatarFragment tagAvatarFragment;

    public AvatarEditorActivity()
    {
        editType = EditType.ONLYTAG;
    }

    /**
     * In ONLYTAG mode goes back to the current avatar; otherwise closes the editor.
     */
    public static void showAvatarOrFinish(AvatarEditorActivity avatareditoractivity)
    {
        if(avatareditoractivity.editType == EditType.ONLYTAG)
        {
            avatareditoractivity.showAvatarFragment();
            return;
        } else
        {
            avatareditoractivity.finish();
            return;
        }
    }

    public static void scheduleRefresh(AvatarEditorActivity avatareditoractivity)
    {
        HandlerUtils.post(new AvatarEditorRefreshTask(avatareditoractivity));
    }

    /**
     * Hides and removes every fragment that exists, in one transaction. commitAllowingStateLoss
     * lets this run even after the activity state has been saved, when a plain commit would throw.
     * The fields keep the removed instances, so callers follow this with createFragments.
     */
    private void hideAllFragments()
    {
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        if(showAvatarFragment != null)
        {
            fragmenttransaction.hide(showAvatarFragment);
            fragmenttransaction.remove(showAvatarFragment);
        }
        if(selectPhotoFragment != null)
        {
            fragmenttransaction.hide(selectPhotoFragment);
            fragmenttransaction.remove(selectPhotoFragment);
        }
        if(editAvatarFragment != null)
        {
            fragmenttransaction.hide(editAvatarFragment);
            fragmenttransaction.remove(editAvatarFragment);
        }
        if(tagAvatarFragment != null)
        {
            fragmenttransaction.hide(tagAvatarFragment);
            fragmenttransaction.remove(tagAvatarFragment);
        }
        fragmenttransaction.commitAllowingStateLoss();
        fragmentState = 0;
    }

    /**
     * Shows the avatar fragment, adding it with a back-stack entry on first use, and hides the
     * other three if they are added. All four fields must be non-null here.
     */
    private void showAvatarFragment()
    {
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        if(showAvatarFragment.isAdded())
        {
            fragmenttransaction.show(showAvatarFragment);
        } else
        {
            fragmenttransaction.add(R.id.id_user_follow_friends_activity, showAvatarFragment, "show_avatar_fragment_tag").addToBackStack("show_avatar_fragment_tag");
        }
        if(selectPhotoFragment.isAdded())
        {
            fragmenttransaction.hide(selectPhotoFragment);
        }
        if(editAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(editAvatarFragment);
        }
        if(tagAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(tagAvatarFragment);
        }
        fragmenttransaction.commitAllowingStateLoss();
        fragmentState = 1;
    }

    private void showSelectPhotoFragment()
    {
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        if(selectPhotoFragment.isAdded())
        {
            fragmenttransaction.show(selectPhotoFragment);
        } else
        {
            fragmenttransaction.add(R.id.id_user_follow_friends_activity, selectPhotoFragment, "select_avatar_fragment_tag").addToBackStack("select_avatar_fragment_tag");
        }
        // The dismiss listener is set again each time the picker is shown, so a rebuilt fragment
        // also gets one.
        selectPhotoFragment.dismissListener = new SelectPhotoDismissListener(this);
        if(showAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(showAvatarFragment);
        }
        if(editAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(editAvatarFragment);
        }
        if(tagAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(tagAvatarFragment);
        }
        fragmenttransaction.commitAllowingStateLoss();
        fragmentState = 2;
    }

    private void showEditAvatarFragment()
    {
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        if(editAvatarFragment.isAdded())
        {
            fragmenttransaction.show(editAvatarFragment);
        } else
        {
            fragmenttransaction.add(R.id.id_user_follow_friends_activity, editAvatarFragment, "edit_avatar_fragment_tag").addToBackStack("edit_avatar_fragment_tag");
        }
        if(showAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(showAvatarFragment);
        }
        if(selectPhotoFragment.isAdded())
        {
            fragmenttransaction.hide(selectPhotoFragment);
        }
        if(tagAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(tagAvatarFragment);
        }
        fragmenttransaction.commitAllowingStateLoss();
        fragmentState = 3;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        System.gc();
        editData = new AvatarEditData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registration lasts only while the activity is resumed. Sticky events posted while it is
        // paused are delivered on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(selectPhotoFragment != null)
        {
            selectPhotoFragment.markCameraLaunched();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(SelectedPhotoEvent selectedphotoevent)
    {
        // A new photo restarts the flow in AVATARANDTAG mode. The old edited avatar and tags are
        // cleared, then the fragments are rebuilt so the edit fragment is built with this photo.
        editType = EditType.AVATARANDTAG;
        editData.photo = selectedphotoevent.photo;
        editData.editedAvatar = null;
        editData.tags = new ArrayList<>();
        hideAllFragments();
        createFragments();
        showEditAvatarFragment();
    }

    @Subscribe(sticky = true)
    public void onEvent(EditedAvatarEvent editedavatarevent)
    {
        editData.editedAvatar = editedavatarevent.avatar;
        editData.tags = editedavatarevent.tags;
        // Rebuilding gives the tag fragment the new edited avatar. The new fragments are not added
        // yet, so the add branch below is the one taken, and the hide checks find nothing to hide.
        hideAllFragments();
        createFragments();
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        if(tagAvatarFragment.isAdded())
        {
            fragmenttransaction.show(tagAvatarFragment);
        } else
        {
            fragmenttransaction.add(R.id.id_user_follow_friends_activity, tagAvatarFragment, "tag_avatar_fragment_tag").addToBackStack("tag_avatar_fragment_tag");
        }
        if(editType == EditType.ONLYTAG)
        {
            TagAvatarFragment fragment = tagAvatarFragment;
            List<Tag> list = editData.tags;
            // A tag list is set on the fragment only in ONLYTAG mode and only when it is
            // non-empty. A null or empty list leaves the fragment's own tags.
            if(list != null && list.size() != 0)
            {
                fragment.tags = list;
            }
        }
        if(showAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(showAvatarFragment);
        }
        if(selectPhotoFragment.isAdded())
        {
            fragmenttransaction.hide(selectPhotoFragment);
        }
        if(editAvatarFragment.isAdded())
        {
            fragmenttransaction.hide(editAvatarFragment);
        }
        fragmenttransaction.commitAllowingStateLoss();
        fragmentState = 4;
    }

    @Subscribe(sticky = true)
    public void onEvent(SelectAvatarEvent selectavatarevent)
    {
        showSelectPhotoFragment();
    }

    @Subscribe(sticky = true)
    public void onEvent(TagAvatarEvent tagavatarevent)
    {
        // Sends the event's tags as {"tags": [...]}, each tag converted by ApiRequest.tagToJson.
        // Two tags give an array of two; a null list gives an empty array.
        // UpdateAvatarTagsCallback, attached to the request, gets the reply through
        // ApiResponseHandler.
        ApiRequest apirequest = new ApiRequest();
        apirequest.callback = new UpdateAvatarTagsCallback(this, tagavatarevent);
        List<Tag> tags = tagavatarevent.tags;
        ApiResponseHandler handler = new ApiResponseHandler(apirequest);
        JSONObject jsonobject = new JSONObject();
        try
        {
            JSONArray jsonarray = new JSONArray();
            if(tags != null)
            {
                for(Tag tag : tags)
                {
                    jsonarray.put(ApiRequest.tagToJson(tag));
                }
            }
            jsonobject.put("tags", jsonarray);
        }
        catch(Exception exception)
        {
            // On a JSON error the request is still sent, with whatever was put before the failure.
            exception.printStackTrace();
        }
        AppUtils.post("user/updateAvatarTags", jsonobject, handler).execute();
        // Only AVATARANDTAG also posts TaggedAvatarTask, right after the request starts.
        if(editType == EditType.AVATARANDTAG)
        {
            HandlerUtils.post(new TaggedAvatarTask(this, tagavatarevent));
        }
    }

    public static File getAvatarDirectory()
    {
        // Resolves the "avatar" directory through StorageUtils with the application context, so it
        // needs no activity instance.
        return StorageUtils.getDirectory(NiceApplication.getAppContext(), "avatar");
    }

    /**
     * Builds fresh fragments, then picks the first screen: ONLYTAG shows the current avatar,
     * AVATARANDTAG shows the photo picker.
     */
    public final void showInitialFragment()
    {
        createFragments();
        if(editType == EditType.ONLYTAG)
        {
            showAvatarFragment();
            return;
        } else
        {
            showSelectPhotoFragment();
            return;
        }
    }

    private void createFragments()
    {
        // Each call makes new instances and resets fragmentState to 0 until a show method runs.
        // The edit fragment takes editData.photo, and the tag fragment editData.editedAvatar, as
        // they are at this moment.
        showAvatarFragment = ShowAvatarFragment_.builder().build();
        selectPhotoFragment = SelectPhotoFragment_.hideBucketPanel().build();
        editAvatarFragment = EditAvatarFragment_.loadRawAvatar().photo(editData.photo).build();
        tagAvatarFragment = TagAvatarFragment_.builder().avatar(editData.editedAvatar).build();
        fragmentState = 0;
    }

    @Subscribe(sticky = true)
    public void onEvent(CapturePhotoEvent capturephotoevent)
    {
        // Only stores the photo; onActivityResult with request code 0 then opens the editor on it.
        editData.photo = capturephotoevent.photo;
    }

    @Override
    public void onBackPressed()
    {
        DisplayUtils.hideKeyboard(this);
        // Example in AVATARANDTAG mode: tag (4) goes to edit (3), edit goes to the picker (2), and
        // the picker finishes the activity. With state 0 or any other value no case matches, and
        // since super is not called, the back key then does nothing.
        switch(fragmentState)
        {
        case 2:
            if(editType == EditType.ONLYTAG)
            {
                showAvatarFragment();
                return;
            } else
            {
                finish();
                return;
            }

        case 1:
            finish();
            break;

        case 4:
            if(editType == EditType.ONLYTAG)
            {
                showAvatarFragment();
                return;
            } else
            {
                showEditAvatarFragment();
                return;
            }

        case 3:
            showSelectPhotoFragment();
            return;
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        // Only RESULT_OK with request code 0 is handled; cancellations and other codes are
        // ignored.
        if(RESULT_OK == j)
        {
            switch(i)
            {
            default:
                return;

            case 0:
                break;
            }
            try
            {
                // A photo stored by a CapturePhotoEvent resets the flow exactly as
                // SelectedPhotoEvent does. With no photo, the result is ignored.
                if(editData.photo != null)
                {
                    editType = EditType.AVATARANDTAG;
                    editData.editedAvatar = null;
                    editData.tags = new ArrayList<>();
                    hideAllFragments();
                    createFragments();
                    showEditAvatarFragment();
                }
                return;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onEmojiconClicked(Emojicon emojicon)
    {
        // Emoji picker clicks are forwarded as events rather than handled here.
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    @Override
    public final void onEmojiconBackspaceClicked()
    {
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }
}
