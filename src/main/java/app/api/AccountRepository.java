package app.api;

import com.blankj.utilcode.util.c_2;
import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.AppUpdateData;
import com.quaronia.main.data.enumerable.CancellationAlertInfo;

import io.reactivex.b0_2;

import java.util.HashMap;

public class AccountRepository {

    /**
     * The single instance is created eagerly, so the api proxy is built once when the class loads.
     */
    private static final AccountRepository INSTANCE = new AccountRepository();

    private final AccountApi api = RetrofitFactory.getInstance().create(AccountApi.class);

    private AccountRepository() {}

    public static AccountRepository getInstance() {
        return INSTANCE;
    }

    /**
     * 检查App是否有更新
     */
    public b0_2<HttpResult<AppUpdateData>> checkAppUpdate() {
        // Sends exactly two form fields, ver and os, and os is always android.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("ver", c_2.G());
        map.put("os", "android");
        return api.getLatestVersion(map);
    }

    /**
     * Passes straight through; both this call and the alert call hit account/delStep1.
     */
    public b0_2<String> deleteAccountStep1() {
        return api.deleteAccountStep1();
    }

    public b0_2<HttpResult<CancellationAlertInfo>> fetchCancellationAlertInfo() {
        return api.getCancellationAlertInfo();
    }
}
