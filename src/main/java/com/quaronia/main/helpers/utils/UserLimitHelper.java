/*
 * Reads a stored user-limit flag and shows a matching alert, using texts from local storage when
 * all of them are present.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.utils.storage.LocalDataPrvdr;

public class UserLimitHelper {

    /**
     * 功能描述: 判断是否受用户限制
     */
    public static boolean isUserLimited() {
        //存储里取出数据判断是否被限制
        try {
            String mUserLimtStr = LocalDataPrvdr.get("is_user_limit");
            // Only the exact string true counts; a missing value or a storage error gives false.
            return "true".equals(mUserLimtStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * 功能描述: 显示用户限制对话框
     */
    public static void showUserLimitDialog(Context context) {
        try {
            String titleStr;
            String infoStr;
            // Stored texts are used only when all three are non-empty, and the info and email are
            // joined with no separator; otherwise the tip and limit_tip resources are used.
            boolean useFetchedData = !TextUtils.isEmpty(LocalDataPrvdr.get("user_limit_dialog_title"))
                    && !TextUtils.isEmpty(LocalDataPrvdr.get("user_limit_dialog_info"))
                    && !TextUtils.isEmpty(LocalDataPrvdr.get("user_limit_dialog_info_email"));
            if (useFetchedData) {
                titleStr = LocalDataPrvdr.get("user_limit_dialog_title");
                infoStr = LocalDataPrvdr.get("user_limit_dialog_info")
                        + LocalDataPrvdr.get("user_limit_dialog_info_email");
            } else {
                titleStr = context.getString(R.string.tip);
                infoStr = context.getString(R.string.limit_tip);
            }
            // The context must be a FragmentActivity; any other type throws ClassCastException,
            // which is caught, so no dialog appears.
            AlertDialogHelper.AlertDialogBuilder alertBuilder = new AlertDialogHelper.AlertDialogBuilder(((FragmentActivity) context).getSupportFragmentManager())
                    .setTitle(titleStr)
                    .setContent(infoStr);
            alertBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showBlacklistToast(Context context) {
        Toaster.show(R.string.add_you_to_blacklist_tip);
    }
}
