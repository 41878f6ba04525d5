/*
 * Shows the find-friends screen with a search fragment that receives the incoming module ids, plus
 * a title-bar scan button that opens the QR scanner. A click on that button passes through a
 * hand-built login check. The user must be logged in and the camera permission must already be
 * granted before the scanner starts. Without the permission a rationale is shown, and its listener
 * decides what follows. requestCameraPermission makes the system request and opens the scanner on
 * grant, or shows a denied dialog otherwise.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.main.R;
import com.quaronia.main.fragments.SearchMyFriendsFragment_;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.settings.activities.QrcodeScanActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;

import java.lang.reflect.Method;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

@ActivityCenterTitleRes(R.string.find_friends)
@EActivity(R.layout.activity_fragment_container)
public class SearchMyFriendsActivity extends TitledActivity {
    public static final String TAG = "SearchMyFriendsActivity";

    /**
     * Defaults to an empty string when the launching intent supplies no value; the subclass
     * overwrites it from the extras.
     */
    @Extra
    protected String preModuleId = "";
    @Extra
    protected String fromModuleId = "";

    @AfterViews
    protected void initViews(){

        // This image action is the only way into the scan flow, via onQrCodeClick and clickQrCode.
        this.addImageAction(R.drawable.profile_qrcode_scan_icon, this::onQrCodeClick);
        Fragment fragment = SearchMyFriendsFragment_.builder()
                .preModuleId(preModuleId)
                .fromModuleId(fromModuleId)
                .build();
        this.replaceFragment(R.id.fragment, fragment);
    }

    /**
     * Static entry point, so code that holds only the activity can reach the private permission
     * request.
     */
    public static void startCameraPermissionRequest(SearchMyFriendsActivity activity) {
        activity.requestCameraPermission();
    }

    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(android.Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        openQrcodeScan();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean quick) {
                        PermissionUtils.showPermissionDeniedDialog(SearchMyFriendsActivity.this, new String[] {android.Manifest.permission.CAMERA});
                    }
                });
    }
    /**
     * Static description of clickQrCode's execution, built once in initJoinPoints when the class
     * loads; clickQrCode needs it to make its join point.
     */
    private static JoinPoint.StaticPart clickQrCodeJoinPoint;

    /**
     * Opens the scanner directly when CAMERA is already granted; otherwise no system request is
     * made here, only the rationale is shown.
     */
    private static final void runCameraAction(SearchMyFriendsActivity activity, JoinPoint aspectJ) {
        if (XXPermissions.isGranted(activity, android.Manifest.permission.CAMERA)) {
            activity.openQrcodeScan();
            return;
        }
        PermissionUtils.showPermissionRationale(activity, new String[] {android.Manifest.permission.CAMERA}, new SearchMyFriendsRationaleListener(activity));
    }



    @CheckLogin(desc = "SearchMyFriendsActivity.clickQrCode")
    private void clickQrCode() {
        // This instance is passed as both this and target, so the join point describes a call on
        // this activity.
        JoinPoint joinPoint = Factory.makeJP(clickQrCodeJoinPoint, this,this);
        AspectJCheckIsLogin aspectOf = AspectJCheckIsLogin.aspectOf();
        ProceedingJoinPoint waveJoinPoint = (ProceedingJoinPoint) joinPoint;
        checkLoginAndProceed(this, joinPoint, aspectOf, waveJoinPoint);

    }
    private static final Object checkLoginAndProceed(SearchMyFriendsActivity activity, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint waveJoinPoint) {
        boolean login = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) waveJoinPoint.getSignature();
            Class<?> cls = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin annotation = method.getAnnotation(CheckLogin.class);
            // Reflection failures are caught and printed, so they cannot stop the login decision
            // below.
            if (annotation != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : "") + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");
                if (!login && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (login) {
			try {
				runCameraAction(activity, waveJoinPoint);
				return null;
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("SearchMyFriendsActivity.java", SearchMyFriendsActivity.class);
        clickQrCodeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "clickQrCode", "com.quaronia.main.activities.SearchMyFriendsActivity", "", "", "", "void"), 44);
    }



    static {
        // Running this when the class loads makes sure the join point exists before any
        // clickQrCode call.
        initJoinPoints();
    }
    
    private void onQrCodeClick(View v) {
        clickQrCode();
    }

    /**
     * 手机扫一扫
     */
    private void openQrcodeScan() {
        startActivity(new Intent(this, QrcodeScanActivity.class));
    }
}
