/*
 * Shows and clears crouton banners (sliding messages from the Crouton library) on the foreground
 * activity, in a white or a black style with a duration per call. Methods without an Activity
 * parameter look up the top activity through ActivityUtils and return early when there is none or
 * it is finishing. They then clear any croutons already on that activity before showing the new
 * one. The ...In variants take the activity from the caller and clear it without those checks.
 * Each show path rebuilds the shared croutonStyle and croutonConfiguration fields just before use,
 * so the fields only hold the settings of the latest call.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.quaronia.main.R;
import com.quaronia.ui.CroutonStyles;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.common_crouton_container)
public class CommonCroutonContainer extends RelativeLayout {
    /**
     * Display times in milliseconds, passed to Configuration.Builder.setDuration; SHORT_DURATION
     * is used by every overload that takes no duration argument.
     */
    public static final int SHORT_DURATION = 3000;
    public static final int LONG_DURATION = 5000;
    /**
     * Found by id after inflation. showStringCroutonWithDuration passes this view as the crouton's
     * parent, while the other show methods pass only the id R.id.main_view.
     */
    @ViewById(R.id.main_view)
    protected RelativeLayout mainView;
    /**
     * Style and configuration of the most recent crouton; overwritten on each show call and never
     * reused between calls.
     */
    protected Style croutonStyle;
    protected Configuration croutonConfiguration;

    /**
     * Instantiates a new crouton container.
     * @param context the context
     */
    public CommonCroutonContainer(Context context) {
        super(context);
    }

    public CommonCroutonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCroutonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the croutons shown on the top activity.
     */
    public void hideCrouton() {
        // With no top activity there is nothing to clear, so the call returns quietly.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        Crouton.clearCroutonsForActivity(activity);
    }

    public void showStringCrouton(@StringRes int resId) {
        showStringCroutonWithDuration(resId, SHORT_DURATION);
    }

    public void showStringCroutonWithDuration(@StringRes int resId, int duration) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Clearing first makes the new message replace any crouton already on the activity.
        hideCrouton();
        croutonStyle = CroutonStyles.WHITE_CENTERED;
        croutonConfiguration = new Configuration.Builder().setDuration(duration)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();
        // Unlike the other show methods, this attaches the crouton to the mainView instance held
        // by this container.
        Crouton.makeText(activity, activity.getString(resId), croutonStyle, mainView)
                .setConfiguration(croutonConfiguration).show();
    }

    public void showResCrouton(@StringRes int resId) {
        showResCroutonWithDuration(resId, SHORT_DURATION);
    }

    public void showResCroutonWithDuration(@StringRes int resId, int duration) {
        // Resolves the string with this view's resources and hands it to showInfoWithDuration, so
        // it gets the black style and the empty-message check, unlike
        // showStringCroutonWithDuration.
        showInfoWithDuration(getResources().getString(resId), duration);
    }

    /**
     * Show info in.
     */
    public void showInfoInWithDuration(Activity activity, String msg, int duration) {
        // The caller's activity is used as given, with no null or finishing check, so the caller
        // must pass a live activity.
        Crouton.clearCroutonsForActivity(activity);
        croutonStyle = CroutonStyles.BLACK_CENTERED;
        croutonConfiguration = new Configuration.Builder().setDuration(duration)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();
        Crouton.showText(activity, msg, croutonStyle, R.id.main_view, croutonConfiguration);
    }

    /**
     * Show info res in.
     */
    public void showInfoResIn(Activity activity, @StringRes int resId) {
        showInfoInWithDuration(activity, activity.getString(resId), SHORT_DURATION);
    }


    /**
     * Show info in.
     */
    public void showInfoIn(Activity activity, String msg) {
        showInfoInWithDuration(activity, msg, SHORT_DURATION);
    }


    /**
     * Show info.
     *
     * @param msg  the msg
     */
    public void showInfo(String msg) {
        showInfoWithDuration(msg, SHORT_DURATION);
    }

    /**
     * Show info.
     */
    public void showInfoWithDuration(String msg, int duration) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An empty or null message shows nothing and leaves any current crouton in place, because
        // this check runs before hideCrouton.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        hideCrouton();
        croutonStyle = CroutonStyles.BLACK_CENTERED;
        croutonConfiguration = new Configuration.Builder().setDuration(duration)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();
        Crouton.showText(activity, msg, croutonStyle, R.id.main_view, croutonConfiguration);
    }

    /**
     * Same flow as showInfoInWithDuration but in the white style.
     */
    public void showAlertIn(Activity activity, String msg, int duration) {
        Crouton.clearCroutonsForActivity(activity);
        croutonStyle = CroutonStyles.WHITE_CENTERED;
        croutonConfiguration = new Configuration.Builder().setDuration(duration)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();
        Crouton.showText(activity, msg, croutonStyle, R.id.main_view, croutonConfiguration);
    }

    /**
     * Same checks as showInfoWithDuration, except that an empty message is still shown.
     */
    public void showAlert(String msg, int duration) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideCrouton();
        croutonStyle = CroutonStyles.WHITE_CENTERED;
        croutonConfiguration = new Configuration.Builder().setDuration(duration)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();
        Crouton.showText(activity, msg, croutonStyle, R.id.main_view, croutonConfiguration);
    }
}
