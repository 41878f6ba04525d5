package unnamed;

import com.quaronia.main.shop.base.BaseResponse;

import java.util.HashMap;

/**
 * The SNKRS register dialog's shared state for its account page: the dialog's data as it arrives, the accounts
 * picked for the draw (id to name) and which bottom bar the dialog shows (2: go on to the sizes).
 */
public class RegisterDialogPresenter {

    public interface OnResponseListener {
        void onResponse(BaseResponse response);
    }

    private OnResponseListener onResponseListener;
    private HashMap<String, String> selectedAccounts = new HashMap<>();
    private int bottomLayoutType;

    public void setOnResponseListener(OnResponseListener listener) {
        this.onResponseListener = listener;
    }

    /** Hands the dialog's data to the account page. */
    protected void deliver(BaseResponse response) {
        if (onResponseListener != null) {
            onResponseListener.onResponse(response);
        }
    }

    public void setSelectedAccounts(HashMap<String, String> selectedAccounts) {
        this.selectedAccounts = selectedAccounts == null ? new HashMap<>() : new HashMap<>(selectedAccounts);
    }

    /** The accounts picked for the draw, id to name. */
    public HashMap<String, String> getSelectedAprMap() {
        return selectedAccounts;
    }

    public void setBottomLayoutType(int type) {
        this.bottomLayoutType = type;
    }

    public int getBottomLayoutType() {
        return bottomLayoutType;
    }

    /** The account list was opened from the dialog: the dialog's picks start over when it comes back. */
    public void onGoUserList() {
        selectedAccounts = new HashMap<>();
    }
}
