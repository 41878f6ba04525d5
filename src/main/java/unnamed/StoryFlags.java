package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.main.views.PopupShareGridViewV2_;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * State of the story viewers' share menu, shared by the scene and cell detail screens: the bottom
 * share popup, whether the popup (or what it started) still holds playback, and the hand-over of a
 * story to a share channel. When the popup closes or a share ends, StorySceneRestartEvent tells the
 * viewer to resume if nothing else holds it.
 */
public final class StoryFlags {
    private static boolean set = false;
    private static boolean popupShowing = false;
    private static PopupWindow popupWindow;
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private StoryFlags() {
    }

    /** A one-shot mark for the story viewer; the scene detail screen clears it when it opens. */
    public static boolean isSet() {
        return set;
    }

    public static void set(boolean value) {
        set = value;
    }

    public static boolean isPopupShowing() {
        return popupShowing;
    }

    public static void setPopupShowing(boolean showing) {
        popupShowing = showing;
    }

    /** After an item of the menu: an item the screen handled itself keeps holding playback. */
    public static void onShareItemHandled(boolean isCustomShare) {
        popupShowing = isCustomShare;
    }

    public static void showSharePopup(Activity activity, ShareChannelType[] items,
                                      final PopupShareGridViewV2.OnShareChannelClickListener listener) {
        if (activity == null || (popupWindow != null && popupWindow.isShowing())) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_share, null);
        PopupShareGridViewV2 gridView = PopupShareGridViewV2_.build(activity, items, null);
        gridView.setActivity(activity);
        gridView.setListener(new PopupShareGridViewV2.OnShareChannelClickListener() {
            @Override
            public void onShareChannelClick(ShareChannelType channelType, ShareBase data, Activity act) {
                // The screen sets its hold flags first; closing the popup then asks it to resume.
                if (listener != null) {
                    listener.onShareChannelClick(channelType, data, act);
                }
                dismissPopup();
            }
        });
        gridView.setOnBtnCancelClickListener(new PopupShareGridViewV2.OnCancelClickListener() {
            @Override
            public void onCancel() {
                dismissPopup();
            }
        });
        ((ViewGroup) contentView).addView(gridView);
        final PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.anim_menu_bottombar);
        window.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow == window) {
                    popupWindow = null;
                }
                EventBus.getDefault().post(new StorySceneRestartEvent());
            }
        });
        popupWindow = window;
        try {
            window.showAtLocation(activity.findViewById(android.R.id.content).getRootView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            popupWindow = null;
            ErrorLogger.log(e);
        }
    }

    /**
     * Hands the story to the channel through the app's ShareRouter. A request without a config
     * gets the default one for the channel (for H5, the web page with picture and text).
     */
    public static void share(ShareChannelType channel, ShareRequest request, ShowShareAction action) {
        if (request == null) {
            return;
        }
        if (request.shareConfig == null) {
            request.shareConfig = ShareConfigUtils.getShareConfig(ShareAction.DEFAULT, channel);
            if (request.shareConfig != null && request.shareConfig.shareType == null && action == ShowShareAction.H5) {
                request.shareConfig.shareType = ShareType.LINK_PHOTO_TEXT;
            }
        }
        ShareRouter.getInstance().share(channel, request, new ShareActor.ShareActorCallback() {
            @Override
            public void onStart(ShareChannelType shareChannel, ShareRequest shareRequest) {
            }

            @Override
            public void onCanceled(ShareChannelType shareChannel, ShareRequest shareRequest, Throwable throwable) {
                EventBus.getDefault().post(new StorySceneRestartEvent());
            }

            @Override
            public void onSuccess(ShareChannelType shareChannel, ShareRequest shareRequest) {
                EventBus.getDefault().post(new StorySceneRestartEvent());
            }

            @Override
            public void onError(ShareChannelType shareChannel, ShareRequest shareRequest, Throwable throwable) {
                ErrorLogger.log(throwable);
                EventBus.getDefault().post(new StorySceneRestartEvent());
            }

            @Override
            public Context getContext() {
                Activity activity = activityRef.get();
                return activity != null ? activity : NiceApplication.getApplication();
            }
        });
    }

    /** Closes the popup and forgets the screen; the viewer calls it when it goes away. */
    public static void release() {
        dismissPopup();
        popupShowing = false;
        activityRef = new WeakReference<>(null);
    }

    private static void dismissPopup() {
        PopupWindow window = popupWindow;
        popupWindow = null;
        if (window != null && window.isShowing()) {
            try {
                window.dismiss();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
