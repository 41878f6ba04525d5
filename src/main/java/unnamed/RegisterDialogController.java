package unnamed;

import com.quaronia.main.shop.base.BaseRequest;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse;
import com.quaronia.main.shop.snkrsregister.bean.RegisterRegisterRequest;
import com.quaronia.main.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Runs the SNKRS register dialog's two pages: the dialog's data (its request, code 100) goes to the account page,
 * the register page and the size page; picking accounts moves on to the sizes (page 1); the register request
 * (snkrs/doactivityregister) answers to the dialog; leaving for the account list closes the dialog.
 */
public class RegisterDialogController extends RegisterDialogPresenter {

    public interface OnRegisterDataListener {
        void onRegisterDataLoaded(BaseResponse response);
    }

    public interface OnSizeDataListener {
        void onSizeDataLoaded(BaseResponse response);
    }

    public interface ViewCallback {
        void goToPage(int index);
    }

    public interface DialogCallback {
        void dismissDialog();
    }

    private final RequestLoader loader;
    private DialogCallback dialogCallback;
    private List<String> taskList;
    private OnRegisterDataListener onRegisterDataListener;
    private OnSizeDataListener onSizeDataListener;
    private ViewCallback viewCallback;
    private String activityId;

    public RegisterDialogController(ResponseListener<BaseResponse> listener) {
        this.loader = new RequestLoader(new ResponseListener<BaseResponse>() {
            @Override
            public void onResponseSuccess(BaseResponse response) {
                if (response instanceof RegisterDialogResponse) {
                    onDataLoaded(response);
                }
                listener.onResponseSuccess(response);
            }

            @Override
            public void onResponseError(Throwable error) {
                listener.onResponseError(error);
            }
        });
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    /** Sends one of the dialog's requests; its answer reaches the pages (the dialog's data) and the dialog. */
    public Disposable sendRequest(BaseRequest request) {
        return loader.load(request);
    }

    /** The accounts of the last register request, one entry each. */
    public List<String> getTaskList() {
        return taskList;
    }

    public void setOnRegisterDataListener(OnRegisterDataListener listener) {
        this.onRegisterDataListener = listener;
    }

    public void setOnSizeDataListener(OnSizeDataListener listener) {
        this.onSizeDataListener = listener;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    /** The dialog's data: every page gets it. */
    public void onDataLoaded(BaseResponse response) {
        deliver(response);
        if (onRegisterDataListener != null) {
            onRegisterDataListener.onRegisterDataLoaded(response);
        }
        if (onSizeDataListener != null) {
            onSizeDataListener.onSizeDataLoaded(response);
        }
    }

    /** Type 2 is the size page's bar: the dialog turns to it. */
    @Override
    public void setBottomLayoutType(int type) {
        super.setBottomLayoutType(type);
        if (type == 2 && viewCallback != null) {
            viewCallback.goToPage(1);
        }
    }

    public Disposable doRegister(RegisterRegisterRequest request) {
        taskList = request.getApr_id() == null ? new ArrayList<>() : new ArrayList<>(request.getApr_id());
        return loader.load(request);
    }

    /** Accounts or size not picked: back to the accounts, with a word why. */
    public void onSelectionIncomplete() {
        ToastUtils.show("请选择登记账号和尺码");
        if (viewCallback != null) {
            viewCallback.goToPage(0);
        }
    }

    /** The user left for the account list: the dialog closes, to be opened again from the list. */
    @Override
    public void onGoUserList() {
        super.onGoUserList();
        if (dialogCallback != null) {
            dialogCallback.dismissDialog();
        }
    }
}
