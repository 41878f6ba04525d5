/*
 * Final screen after a successful cancellation. Once views are ready it logs the user out locally,
 * and the bye button or back sends the user to login. Publish data and the external-first cache
 * directory are cleared on a worker, the worker service logs out when it is handed over, and the
 * socket service is stopped.
 */
package com.quaronia.main.settings.activities;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.providable.QQInfoProvider;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.services.IWorkerService;
import com.quaronia.main.socket.helper.SocketHelper;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_cancellation_success)
@ActivityCenterTitleRes(R.string.account_cancellation)
public class CancellationSuccessActivity extends TitledActivity {

    @AfterViews
    protected void setupPage() {
        this.logoutUser();
    }

    private void logoutUser() {
        Worker.postWorker(CancellationSuccessActivity::clearLocalData);
        withWorkerService(this::onServiceReady);
        SocketHelper.stopSocketService(this);
    }


    private  static void clearLocalData() {
        PublishManager.getInstance().clearAll();
        FileUtils.deleteAllInDir(PathUtils.getCachePathExternalFirst());
    }

    private void onServiceReady(IWorkerService service) {
           try {
               service.logout();
               // Everything after service.logout shares one catch. An exception from it or from
               // the platform lookup skips the QQ logout and the token removal.
               if (LocalDataPrvdr.get("login_platform").equals("tencent")) {
                   new QQInfoProvider().logout(this);
               }
               LocalDataPrvdr.remove("weibo_token");
           } catch ( Exception e) {
               e.printStackTrace();
           }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the bye handler, so both exits pass through VisitorUtils.toLogin and
        // finish.
        this.onLogoutClicked();
    }

    @Click(R.id.btn_bye)
    protected void onLogoutClicked() {
        VisitorUtils.toLogin();
        this.finish();
    }
}
