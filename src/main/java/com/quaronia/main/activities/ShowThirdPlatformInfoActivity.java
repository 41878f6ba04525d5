/*
 * Runs a three-step flow for a user's name and avatar: an info page, a photo picker and an avatar
 * editor, each a fragment in rootLayout tagged "tag_show", "tag_select" or "tag_edit". Each show
 * method adds or shows its own page and hides the others, and step records which page is current,
 * so onBackPressed walks back from edit to select to info and then leaves. EventBus events drive
 * the forward moves: a selected photo opens the editor, and an edited avatar rebuilds all three
 * pages and returns to info. The bus is registered only between onResume and onPause; because the
 * subscriptions are sticky, an event posted with postSticky reaches this activity on its next
 * register.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.FinishActivityEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.fragments.EditAvatarFragment;
import com.quaronia.main.fragments.EditAvatarFragment_;
import com.quaronia.main.fragments.SelectPhotoFragment;
import com.quaronia.main.fragments.SelectPhotoFragment_;
import com.quaronia.main.fragments.ShowThirdPlatformInfoFragment;
import com.quaronia.main.fragments.ShowThirdPlatformInfoFragment_;

import org.greenrobot.eventbus.EventBus;
import unnamed.InitSelectPhotoListener;
import unnamed.ShowSelectPhotoListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class ShowThirdPlatformInfoActivity extends TitledActivity {
    /**
     * name and avatarUri are filled from intent extras by ShowThirdPlatformInfoActivity_ before
     * this class's onCreate runs. avatarUri is later replaced by the URI carried in each photo
     * event.
     */
    public String name;
    public Uri avatarUri;
    /**
     * Holds one of Step's values. It is 0 after resetFragments until a show method sets it again,
     * and onBackPressed does nothing at 0.
     */
    private int step;
    private ShowThirdPlatformInfoFragment infoFragment;
    private SelectPhotoFragment selectPhotoFragment;
    private EditAvatarFragment editAvatarFragment;
    /**
     * Copy of avatarUri taken in onCreate. Only the fromRegister branch of showInfoFragment reads
     * it, and only when that method has to build infoFragment itself.
     */
    private Uri cropUri;

    /**
     * Integer constants for step. getValues returns a clone, so callers cannot change VALUES.
     */
    public static final class Step {
        public static final int INFO = 1;
        public static final int SELECT = 2;
        public static final int EDIT = 3;
        private static final int[] VALUES = { INFO, SELECT, EDIT };

        public static int[] getValues() {
            return VALUES.clone();
        }

        protected Step() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // avatarUri is already set here, because the subclass injects the extras before calling
        // this method.
        this.cropUri = this.avatarUri;
        if (savedInstanceState != null) {
            // Drop fragments restored by the system; new ones are built below.
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // These tags must match the ones used by the add calls in the show methods and
            // onEvent.
            for (String tag : new String[] {"tag_show", "tag_select", "tag_edit"}) {
                Fragment restored = this.getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            // commitNow applies the removals at once, before the fresh fragments below are added
            // under the same tags.
            transaction.commitNowAllowingStateLoss();
        }
        // All three fragments are built first, because the show methods dereference
        // selectPhotoFragment and editAvatarFragment without null checks.
        this.initFragments(true);
        this.showInfoFragment(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (selectPhotoFragment != null) {
            selectPhotoFragment.markCameraLaunched();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes one page back. From INFO it routes to Router.getCurrent(), finishes, and posts
        // FinishActivityEvent(true).
        switch (this.step) {
            case Step.INFO:
                Router.handleUrl(Router.getCurrent(), new ContextRouteHandler(this));
                this.finish();
                EventBus.getDefault().post(new FinishActivityEvent(true));
                break;
            case Step.SELECT:
                this.showInfoFragment(true);
                break;
            case Step.EDIT:
                this.showSelectPhotoFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 0 is handled: all pages are rebuilt with
        // fromRegister false and the info page is shown. Any exception along the way is printed
        // and swallowed, leaving the pages as they were at that point.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0: {
                    try {
                        this.resetFragments();
                        this.initFragments(false);
                        this.showInfoFragment(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Shows the info page and hides the other two. infoFragment is normally built already by
     * initFragments, so the builder branches run only when it is null; with fromRegister true they
     * use cropUri, otherwise the current avatarUri. selectPhotoFragment and editAvatarFragment
     * must be non-null.
     */
    public final void showInfoFragment(boolean fromRegister) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        if (null == this.infoFragment) {
            if (fromRegister) {
                this.infoFragment = ShowThirdPlatformInfoFragment_
                        .builder()
                        .name(this.name)
                        .avatar(this.cropUri)
                        .fromRegister(fromRegister)
                        .build();
            } else {
                this.infoFragment = ShowThirdPlatformInfoFragment_
                        .builder()
                        .name(this.name)
                        .avatar(this.avatarUri)
                        .fromRegister(fromRegister)
                        .build();
            }
        }

        // A page not yet added is added under its tag. Later calls only unhide it, keeping the
        // same instance.
        if (this.infoFragment.isAdded()) {
            transaction.show(this.infoFragment);
        } else {
            transaction.add(R.id.rootLayout, this.infoFragment, "tag_show");
        }
        if (this.selectPhotoFragment.isAdded()) {
            transaction.hide(this.selectPhotoFragment);
        }
        if (this.editAvatarFragment.isAdded()) {
            transaction.hide(this.editAvatarFragment);
        }
        // commitAllowingStateLoss lets this run from event callbacks that may arrive after the
        // state is saved. The change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        this.step = Step.INFO;
    }

    public final void showSelectPhotoFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        if (null == this.selectPhotoFragment) {
            // A picker built here gets ShowSelectPhotoListener, while one built by initFragments
            // gets InitSelectPhotoListener. The dismiss listener therefore depends on which path
            // created the picker.
            this.selectPhotoFragment = SelectPhotoFragment_.hideBucketPanel().build();
            this.selectPhotoFragment.dismissListener = new ShowSelectPhotoListener(this);
        }

        if (this.selectPhotoFragment.isAdded()) {
            transaction.show(this.selectPhotoFragment);
        } else {
            transaction.add(R.id.rootLayout, this.selectPhotoFragment, "tag_select");
        }
        if (this.infoFragment.isAdded()) {
            transaction.hide(this.infoFragment);
        }
        if (this.editAvatarFragment.isAdded()) {
            transaction.hide(this.editAvatarFragment);
        }
        transaction.commitAllowingStateLoss();
        this.step = Step.SELECT;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(SelectedPhotoEvent e) {
        this.avatarUri = e.uri;
        this.resetFragments();
        this.initFragments(true);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        if (null == this.editAvatarFragment) {
            this.editAvatarFragment = EditAvatarFragment_
                    .loadRawAvatar()
                    .avatarUri(this.avatarUri)
                    .build();
        }

        if (this.editAvatarFragment.isAdded()) {
            transaction.show(this.editAvatarFragment);
        } else {
            transaction.add(R.id.rootLayout, this.editAvatarFragment, "tag_edit");
        }
        if (this.infoFragment.isAdded()) {
            transaction.hide(this.infoFragment);
        }
        if (this.selectPhotoFragment.isAdded()) {
            transaction.hide(this.selectPhotoFragment);
        }
        transaction.commitAllowingStateLoss();
        this.step = Step.EDIT;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(CapturePhotoEvent e) {
        // Only records the captured URI. The page changes when a SelectedPhotoEvent or
        // EditedAvatarEvent arrives.
        this.avatarUri = e.uri;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(EditedAvatarEvent e) {
        // Rebuilds the pages with fromRegister false. infoFragment is therefore built from the
        // edited avatarUri, and showInfoFragment skips its own builder.
        this.avatarUri = e.uri;
        this.resetFragments();
        this.initFragments(false);
        this.showInfoFragment(false);
    }

    /**
     * Removes every existing page in one transaction and sets step to 0. The fields still point at
     * the removed fragments until initFragments replaces them, so every caller here runs the two
     * as a pair.
     */
    private void resetFragments() {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

        if (this.selectPhotoFragment != null) {
            ft.hide(this.selectPhotoFragment);
            ft.remove(this.selectPhotoFragment);
        }

        if (this.editAvatarFragment != null) {
            ft.hide(this.editAvatarFragment);
            ft.remove(this.editAvatarFragment);
        }

        if (this.infoFragment != null) {
            ft.hide(this.infoFragment);
            ft.remove(this.infoFragment);
        }

        ft.commitAllowingStateLoss();
        this.step = 0;
    }

    /**
     * Builds fresh, unadded instances of all three pages from name and avatarUri. Nothing is
     * attached until a show method or onEvent adds it.
     */
    private void initFragments(boolean fromRegister) {
        this.infoFragment = ShowThirdPlatformInfoFragment_
                .builder()
                .name(this.name)
                .avatar(this.avatarUri)
                .fromRegister(fromRegister)
                .build();
        this.selectPhotoFragment = SelectPhotoFragment_
                .hideBucketPanel()
                .build();
        this.selectPhotoFragment.dismissListener = new InitSelectPhotoListener(this);
        this.editAvatarFragment = EditAvatarFragment_
                .loadRawAvatar()
                .avatarUri(this.avatarUri)
                .build();
    }
}
