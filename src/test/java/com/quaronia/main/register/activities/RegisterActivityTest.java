package com.quaronia.main.register.activities;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import start.Screens;
import stubserver.StubServer;

/** Register by phone: the number, the code sent to it and a profile make a new account and log it in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterActivityTest {
    private static final String PHONE = "13900000011";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theStepsMakeANewAccount() {
        Activity register = openRegister();
        assertTrue(register instanceof RegisterActivity);

        Screens.<EditText>view(register, R.id.mobile).setText(PHONE);
        Screens.<EditText>view(register, R.id.password).setText("run2026ok");
        Screens.<CompoundButton>view(register, R.id.checkbox_agree).setChecked(true);
        clickShown(register, R.id.btn_next);
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));

        assertTrue("the code step", Screens.waitFor(() -> shown(register, R.id.verification_code) != null));
        ((EditText) shown(register, R.id.verification_code)).setText(StubServer.store().lastCode(PHONE));
        clickShown(register, R.id.btn_next);

        assertTrue("the profile step", Screens.waitFor(() -> shown(register, R.id.nickNameEditText) != null));
        ((EditText) shown(register, R.id.nickNameEditText)).setText("新跑者");
        ((CompoundButton) shown(register, R.id.checkbox_male)).setChecked(true);
        clickShown(register, R.id.placeContainer);
        Screens.idle(300);
        AlertDialog place = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) place.findViewById(R.id.province)).setValue(1);
        place.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
        ((CompoundButton) shown(register, R.id.checkbox_agree)).setChecked(true);
        clickShown(register, R.id.btn_next);

        assertTrue("a new user", Screens.waitFor(() -> StubServer.store().uidOfMobile(PHONE) != 0));
        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
        // the register screen closes; the main screen opens the onboarding picks the launch config turns on
        assertTrue("the register screen closes", Screens.waitFor(register::isFinishing));
        assertTrue(Screens.started() instanceof MainActivity);
        assertTrue(Screens.started() instanceof RecommendBrandActivity);
    }

    /** The phone step sends no code while its agreement box is unticked; ticked, the same step goes on. */
    @Test
    public void noCodeIsSentWithoutTheAgreement() throws Exception {
        String phone = "13900000012";
        Activity register = openRegister();
        Screens.<EditText>view(register, R.id.mobile).setText(phone);
        Screens.<EditText>view(register, R.id.password).setText("run2026ok");
        clickShown(register, R.id.btn_next);
        Thread.sleep(2000);
        Screens.idle(300);
        assertTrue("no code without the agreement", StubServer.store().lastCode(phone) == null);
        Screens.<CompoundButton>view(register, R.id.checkbox_agree).setChecked(true);
        clickShown(register, R.id.btn_next);
        assertTrue("a code once agreed", Screens.waitFor(() -> StubServer.store().lastCode(phone) != null));
    }

    /** The friends step asks for the contacts it reads, not for the microphone, when "Got it" opens the list. */
    @Test
    public void theFriendsStepAsksForTheContacts() {
        Screens.logIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(RecommendUserActivity_.intent(app).get().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity friends = Screens.started();
        Screens.tap(Screens.view(friends, R.id.i_know));
        assertTrue("the contacts", Screens.waitFor(() -> app.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED));
        assertTrue("no microphone", app.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED);
    }

    /** A visitor's way from the log-in screen to the register screen (phone step). */
    private static Activity openRegister() {
        // The start's launch config turns the phone and password step on.
        LaunchConfigManager.fetchLaunchConfig(RuntimeEnvironment.getApplication(), null);
        assertTrue(Screens.waitFor(() -> LocalDataPrvdr.getBoolean("key_regist_step_one_enable", false)));
        // A visitor registers (a log-in an earlier test's answers completed late is ended).
        if (VisitorUtils.isLogin()) UserManager.getInstance().logout(null);
        assertTrue("a visitor", Screens.waitFor(() -> !VisitorUtils.isLogin()));
        Activity visitor = Screens.open("/login");
        Screens.<CompoundButton>view(visitor, R.id.checkbox_agree).setChecked(true);
        Screens.view(visitor, R.id.register).performClick();
        if (PrivacyUtils.isPrivacyDialogAgreed()) {
            // Once the privacy is agreed the button offers the ways to register; the phone is one.
            Screens.idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        }
        return Screens.started();
    }

    /** The shown one of the views with this id (each step's fragment has its own). */
    private static View shown(Activity screen, int id) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown()) return v;
        }
        return null;
    }

    private static void clickShown(Activity screen, int id) {
        View v = shown(screen, id);
        assertTrue("shown", v != null);
        v.performClick();
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }
}
