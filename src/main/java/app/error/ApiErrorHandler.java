/*
 * Turns a server error response into one action on the NiceEnvManager singleton and tells the
 * caller whether the error was consumed. handleErrorCode delegates to handleCode, which reads
 * code, msg and data and switches on the code. Each known code triggers its action, such as token
 * handling, restriction or alert dialogs, forced update or captcha, and yields true. Any other
 * code yields false.
 */
package app.error;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.exceptions.RiskControlL2PException;
import com.quaronia.common.http.utils.ApiErrorDelegate;
import com.quaronia.main.data.enumerable.MultiFuncAlertInfo;
import com.quaronia.main.data.managers.NiceEnvManager;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import org.json.JSONObject;

/**
 * Api Error Handler
 */
public class ApiErrorHandler implements ApiErrorDelegate {

    /**
     * Never throws for a parsed response, because each case that parses nested JSON catches its
     * own exception, prints it and still reaches the break, so the method returns true.
     */
    private boolean handleCode(JSONObject jsonObject) {
        // A missing or non-numeric code becomes -1, which no case matches, so the response is
        // reported as unhandled.
        int errorCode = jsonObject.optInt("code", -1);
        // optString yields an empty string when data is absent, which makes the JSONObject
        // constructors below throw and be caught.
        String responseString = jsonObject.optString("data");
        String msg = jsonObject.optString("msg");
        switch (errorCode) {
            case 100301:
                NiceEnvManager.getInstance().handleTokenError();
                break;
            // These three codes share one restriction dialog, built from the data field parsed as
            // a JSON object.
            case 100307:
            case 100303:
            case 100313:
                try {
                    NiceEnvManager.getInstance().showRestrictedDialog(new JSONObject(jsonObject.optString("data")));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 100102:
                try {
                    NiceEnvManager.getInstance().handleFatalError(new JSONObject(responseString));
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;
            case 100104:
                NiceEnvManager.getInstance().showMessage(msg);
                break;
            case 100308:
                NiceEnvManager.getInstance().handleForceUpdate();
                break;
            case 100309:
                NiceEnvManager.getInstance().showCaptchaActivity();
                break;
            case 200124:
                NiceEnvManager.getInstance().hideLoading();
                break;
            case 200903:
                try {
                    // title stays null when data is not an object, and becomes empty when data has
                    // no title.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String title = null;
                    if (data != null) {
                        title = data.optString("title", "");
                    }
                    NiceEnvManager.getInstance().showAlert(msg, title);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 200904:
                NiceEnvManager.getInstance().showToastMessage(msg);
                break;
            case 200905:
                NiceEnvManager.getInstance().showPhoneCheckDialog();
                break;
            case 200906:
                try {
                    MultiFuncAlertInfo multiFuncAlertInfo = new MultiFuncAlertInfo();
                    // Unlike the other cases, title, newContent and buttonList are read from the
                    // top level of the response, not from data.
                    multiFuncAlertInfo.title = jsonObject.optString("title", "");
                    multiFuncAlertInfo.content = LoganSquare.parse(jsonObject.optString("newContent", ""), StringWithStyle.class);
                    multiFuncAlertInfo.buttonList = LoganSquare.parseList(jsonObject.optString("buttonList", ""), MultiFuncAlertInfo.ButtonInfo.class);
                    NiceEnvManager.getInstance().showMultiFuncAlert(multiFuncAlertInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 209002:
                try {
                    // is_bind counts as bound only when it is exactly the string yes; api and
                    // token default to empty.
                    NiceEnvManager.getInstance().handleRiskControlL2P(new RiskControlL2PException(
                            jsonObject.optString("api", ""), jsonObject.optString("token", ""), "yes".equals(jsonObject.optString("is_bind", ""))));
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
            // Unknown codes return false at once, while every case above breaks to the shared
            // return true.
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleErrorCode(@NonNull JSONObject jsonObject) {
        return handleCode(jsonObject);
    }
}
