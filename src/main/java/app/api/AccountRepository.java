/*
 * Single shared instance that forwards each call to one AccountApi proxy, adding form fields only
 * for the version check.
 */
package app.api;

import com.blankj.utilcode.util.AppUtils;
import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.AppUpdateData;
import com.quaronia.main.data.enumerable.CancellationAlertInfo;

import io.reactivex.Observable;

import java.util.HashMap;

public class AccountRepository {

    private static final AccountRepository INSTANCE = new AccountRepository();

    /**
     * Built during class initialisation alongside INSTANCE, so RetrofitFactory must be usable
     * before getInstance is first called.
     */
    private final AccountApi api = RetrofitFactory.getInstance().create(AccountApi.class);

    private AccountRepository() {}

    public static AccountRepository getInstance() {
        return INSTANCE;
    }

    /**
     * 检查App是否有更新
     */
    public Observable<HttpResult<AppUpdateData>> checkAppUpdate() {
        // Sized for the two form fields: the installed app's version name and the fixed os value.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("ver", AppUtils.getAppVersionName());
        map.put("os", "android");
        return api.getLatestVersion(map);
    }

    public Observable<String> deleteAccountStep1() {
        return api.deleteAccountStep1();
    }

    public Observable<HttpResult<CancellationAlertInfo>> fetchCancellationAlertInfo() {
        return api.getCancellationAlertInfo();
    }
}
