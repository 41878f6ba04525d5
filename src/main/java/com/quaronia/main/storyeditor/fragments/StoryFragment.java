/*
 * Runs the story capture flow as four child fragments (record, photo edit, video edit, publish)
 * placed in three containers, with one StoryController driving navigation between them. onCreate
 * builds the controller and installs a NavigationListener whose callbacks call the goto methods.
 * setStoryController also subscribes to controller state changes, which run
 * updateFragmentVisibility to show the current container and hide the others. initViews creates
 * the children and shows the record screen once views are bound. The currentFragment,
 * switchingFragment and storyOpened flags are shared by the goto methods, onResume and
 * onBackPressed, which sends back presses to the active child and otherwise asks the controller to
 * step one screen back.
 */
package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.MainActivityFragment;
import com.quaronia.main.helpers.events.MainViewPagerScrollEnableEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.BaseEngineParams;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ErrorLogger;
import unnamed.StoryController;
import org.greenrobot.eventbus.EventBus;

/**
 * 视频录制和编辑
 * 内有视频录制fragment {@link StoryRecordFragment}
 *
 */
@EFragment
public class StoryFragment extends BaseFragment implements MainActivityFragment {
    /**
     * Container views bound by id once the view exists; updateFragmentVisibility switches them
     * between VISIBLE and INVISIBLE.
     */
    @ViewById
    protected View recordContainer;
    @ViewById
    protected View editContainer;
    @ViewById
    protected View publishContainer;

    /**
     * Created once in createChildFragments and reused on every navigation; the goto methods
     * dereference them, so they must exist before any goto call.
     */
    private StoryRecordFragment recordFragment;
    private EditPhotoStoryFragment editPhotoFragment;
    private EditVideoStoryFragment editVideoFragment;

    private PublishStoryFragment publishFragment;

    private StoryController storyController;

    /**
     * Screen last chosen by a goto method; null until the first goto, and onBackPressed reports a
     * null value as not handled.
     */
    private StoryController.FragmentType currentFragment;

    private ViewsReadyListener viewsReadyListener;

    /**
     * While set, onBackPressed consumes every press. gotoRecordFragment clears it right after
     * commit, but the edit and publish gotos leave it set until updateFragmentVisibility runs on
     * the next controller state change.
     */
    private boolean switchingFragment;
    /**
     * True between openStoryFragmentAndStart and onCloseStory; while false, onResume sends the
     * user back to the record screen.
     */
    private boolean storyOpened;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before views exist, so both listeners are in place before initViews calls
        // gotoRecordFragment.
        setupStoryController();
    }

    private void setupStoryController() {
        final StoryController controller = new StoryController();
        controller.setNavigationListener(new StoryController.NavigationListener() {

            @Override
            public void onShowRecord(boolean toEdit) {
                // The record screen posts true; the edit and publish screens post false.
                EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", true));
                gotoRecordFragment();
                // With toEdit true, capture is restarted right after returning to record, with
                // gotoEdit false passed to the record fragment.
                if (toEdit) {
                    openStoryFragmentAndStart(false);
                }
            }

            @Override
            public void onShowEditPhoto(boolean toPublish) {
                EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", false));
                // Edit state is reset only on a fresh entry; arriving with toPublish true, as
                // onBackPressed requests from publish, keeps the edits made before publishing.
                if (!toPublish) {
                    controller.resetEditState();
                }
                gotoEditPhotoFragment();
            }

            @Override
            public void onShowEditVideo(boolean toPublish) {
                EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", false));
                if (!toPublish) {
                    controller.resetEditState();
                }
                gotoEditVideoFragment();
            }

            @Override
            public void onShowPublish() {
                EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", false));
                gotoPublishFragment();
            }
        });
        // Stores the controller and registers the state-change listener on it.
        setStoryController(controller);
    }

    @AfterViews
    public void initViews() {
        try {
            // The children must exist before gotoRecordFragment dereferences them; a failure is
            // logged, and the ready listener below is still called.
            createChildFragments();
            gotoRecordFragment();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

        if (this.viewsReadyListener != null) {
            this.viewsReadyListener.onViewsReady();
        }
    }

    private void createChildFragments() {
        try {
            // If one build throws, the fields after it stay null; for example, a failure building
            // the photo editor leaves editVideoFragment and publishFragment null.
            recordFragment = StoryRecordFragment_.builder().build();

            editPhotoFragment = EditPhotoStoryFragment_.builder().build();
            editVideoFragment = EditVideoStoryFragment_.builder().build();
            publishFragment = PublishStoryFragment_.builder().build();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public void gotoRecordFragment() {
        try {
            // commit only schedules the transaction, so the flag drops before the child is
            // necessarily attached.
            switchingFragment = true;
            // The controller is handed over before the transaction is scheduled, so the child has
            // it before its lifecycle starts.
            recordFragment.setController(this.storyController);
            currentFragment = StoryController.FragmentType.FRAGMENT_RECORD;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The enum name, such as "FRAGMENT_RECORD", is the tag, so the child manager can find
            // the fragment by name; replace removes whatever occupied the container.
            transaction.replace(R.id.fragment_story_record_container, recordFragment, StoryController.FragmentType.FRAGMENT_RECORD.name());
            transaction.show(recordFragment);
            transaction.commit();
            switchingFragment = false;

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public void gotoEditPhotoFragment() {
        try {
            // The flag stays set after commit here; updateFragmentVisibility clears it.
            switchingFragment = true;
            editPhotoFragment.setController(this.storyController);
            currentFragment = StoryController.FragmentType.FRAGMENT_EDIT_PHOTO;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The photo and video editors share fragment_story_edit_container, so this replace
            // evicts the video editor if it was there.
            transaction.replace(R.id.fragment_story_edit_container, editPhotoFragment, StoryController.FragmentType.FRAGMENT_EDIT_PHOTO.name());
            transaction.show(editPhotoFragment);
            transaction.commit();

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public void gotoEditVideoFragment() {
        try {
            switchingFragment = true;
            editVideoFragment.setController(this.storyController);
            currentFragment = StoryController.FragmentType.FRAGMENT_EDIT_VIDEO;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_story_edit_container, editVideoFragment, StoryController.FragmentType.FRAGMENT_EDIT_VIDEO.name());
            transaction.show(editVideoFragment);
            transaction.commit();

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public void gotoPublishFragment() {
        try {
            switchingFragment = true;
            currentFragment = StoryController.FragmentType.FRAGMENT_PUBLISH;
            publishFragment.setController(this.storyController);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Publish has its own container, so the record and edit children stay added underneath
            // and are hidden later by updateFragmentVisibility.
            transaction.replace(R.id.fragment_story_publish_container, publishFragment, StoryController.FragmentType.FRAGMENT_PUBLISH.name());
            transaction.show(publishFragment);
            transaction.commit();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * 显示当前容器并隐藏其他子fragment
     */
    private void updateFragmentVisibility() {
        // Runs on each controller state change: first shows the current screen's container, then
        // hides every other child that is added and makes its container INVISIBLE.
        try {
            // A switch on a null currentFragment throws NullPointerException, which the catch
            // below logs.
            switch (currentFragment) {
                case FRAGMENT_RECORD:
                    recordContainer.setVisibility(View.VISIBLE);
                    break;
                case FRAGMENT_EDIT_PHOTO:
                case FRAGMENT_EDIT_VIDEO:
                    editContainer.setVisibility(View.VISIBLE);
                    break;
                case FRAGMENT_PUBLISH:
                    publishContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Leaving the record screen posts the same false scroll event that the edit and
            // publish callbacks post.
            if (recordFragment.isAdded() && currentFragment != StoryController.FragmentType.FRAGMENT_RECORD) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", false));
                recordContainer.setVisibility(View.INVISIBLE);
                transaction.hide(recordFragment);
                transaction.commit();
            }
            if (editPhotoFragment.isAdded() && currentFragment != StoryController.FragmentType.FRAGMENT_EDIT_PHOTO) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                editContainer.setVisibility(View.INVISIBLE);
                transaction.hide(editPhotoFragment);
                transaction.commit();
            }
            if (editVideoFragment.isAdded() && currentFragment != StoryController.FragmentType.FRAGMENT_EDIT_VIDEO) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                editContainer.setVisibility(View.INVISIBLE);
                transaction.hide(editVideoFragment);
                transaction.commit();
            }

            if (publishFragment.isAdded() && currentFragment != StoryController.FragmentType.FRAGMENT_PUBLISH) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                publishContainer.setVisibility(View.INVISIBLE);
                transaction.hide(publishFragment);
                transaction.commit();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        // Outside the try, so the flag is cleared even when a step above throws.
        switchingFragment = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no story is open, resuming always lands on the record screen unless it is already
        // current; for example, resuming on publish with storyOpened false returns to record.
        if (!storyOpened && currentFragment != StoryController.FragmentType.FRAGMENT_RECORD) {
            gotoRecordFragment();
        }
    }

    /**
     * 打开story拍摄界面
     * 开始拍摄初始化
     *
     * @param gotoEdit 是否直接进入编辑
     */
    public void openStoryFragmentAndStart(boolean gotoEdit) {
        // Set first so that onResume leaves the screen alone; requires storyController and
        // recordFragment to be non-null.
        storyOpened = true;
        this.storyController.start();
        this.recordFragment.startController(gotoEdit);
    }

    /**
     * 关闭拍摄界面
     */
    public void onCloseStory() {
        // Cleared before teardown, so a later onResume keeps the record screen.
        storyOpened = false;
        this.recordFragment.destroyController();
        gotoRecordFragment();
    }

    public StoryController getStoryController() {
        return storyController;
    }

    public void setStoryController(StoryController storyController) {
        this.storyController = storyController;
        // Each call installs a fresh listener on the given controller.
        storyController.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged() {
                updateFragmentVisibility();
            }
        });

    }

    /**
     * 捕获backpress事件
     */
    @Override
    public boolean onBackPressed() {
        // true means the press was consumed and false lets the caller handle it; every press is
        // consumed while a switch is pending.
        if (switchingFragment) {
            return true;
        } else if (currentFragment == null) {
            return false;
        }

        switch (currentFragment) {
            case FRAGMENT_RECORD:
                // On the record screen, the child alone decides.
                return recordFragment.onBackPressed();
            case FRAGMENT_EDIT_PHOTO:
                // If the editor does not consume the press, return to record with toEdit true,
                // which restarts capture; the press is consumed either way.
                if (!editPhotoFragment.onBackPressed()) {
                    storyController.showRecord(true);
                }
                return true;
            case FRAGMENT_EDIT_VIDEO:
                if (!editVideoFragment.onBackPressed()) {
                    storyController.showRecord(true);
                }
                return true;
            case FRAGMENT_PUBLISH:
                if (!publishFragment.onBackPressed()) {
                    // Backs out of publish to the editor that matches the media type, passing true
                    // so onShowEditPhoto and onShowEditVideo keep the edit state.
                    if (this.storyController.getEngineParams().mediaType == BaseEngineParams.MediaType.PHOTO) {
                        storyController.showEditPhoto(true);
                    } else {
                        storyController.showEditVideo(true);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Installed on the controller by setStoryController; fires updateFragmentVisibility.
     */
    public interface StateChangeListener {
        void onStateChanged();
    }

    /**
     * Called at the end of initViews.
     */
    public interface ViewsReadyListener {
        void onViewsReady();
    }

}
