/*
 * Derives location facts from text and telephony state. getBaseProvince trims administrative
 * suffixes from a province name. getUserCountry2, on API 22 and above, checks whether each active
 * SIM is ready by reflection through isSimReady and classifies its MCC as cn or not_cn. Otherwise
 * it falls back to getUserCountry, which returns a lowercase two-character ISO code from the SIM
 * or, except on CDMA phones, from the network.
 */
package com.quaronia.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.quaronia.utils.DebugUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    /**
     * 获取省
     */
    public static String getBaseProvince(String province) {
        // Checks run in order and the first match wins: 省, then 市, then 自治区, then 特别行政区. For
        // example, 广东省 becomes 广东.
        if (!TextUtils.isEmpty(province)) {
            if (province.contains("省")) {
                return province.replace("省", "");
            } else if (province.contains("市")) {
                return province.replace("市", "");
            } else if (province.contains("自治区")) {
                // A 自治区 name is mapped to a fixed short form. One that matches none of the five is
                // returned unchanged.
                if (province.contains("内蒙古")) {
                    return "内蒙古";
                } else if (province.contains("宁夏")) {
                    return "宁夏";
                } else if (province.contains("广西")) {
                    return "广西";
                } else if (province.contains("新疆")) {
                    return "新疆";
                } else if (province.contains("西藏")) {
                    return "西藏";
                }
            } else if (province.contains("特别行政区")) {
                return province.replace("特别行政区", "");
            }
        }
        // Null, empty or unmatched input is returned as given.
        return province;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private static boolean isSimReady(Context context, int slotIDIndex) {
        boolean isSimReady = false;
        try {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            Class managerClass = Class.forName(subscriptionManager.getClass().getName());
            Method getSimStateMethod = managerClass.getMethod("getSimStateForSlotIndex", new Class[]{Integer.TYPE});
            Object ob = getSimStateMethod.invoke(subscriptionManager, slotIDIndex);
            if (ob != null) {
                // The result is parsed from its string form, so a non-numeric value throws and
                // counts as not ready.
                if (Integer.parseInt(ob.toString()) == TelephonyManager.SIM_STATE_READY) {
                    isSimReady = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSimReady;
    }

    @SuppressLint("MissingPermission")
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // A SIM country is used only when it is exactly two characters long. Otherwise the
            // network country is tried, but not on CDMA phones.
            if (simCountry != null && simCountry.length() == 2) {
                // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        // Null when no source gives a two-character code or a call throws.
        return null;
    }

    public static String getUserCountry2(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                    if (subscriptionManager.getActiveSubscriptionInfoCount() > 0) {
                        List<SubscriptionInfo> activeSubscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
                        // Only one or two active subscriptions are classified. Any other count
                        // falls through to getUserCountry.
                        if (activeSubscriptionInfos.size() == 1) {
                            boolean isReady = isSimReady(context, activeSubscriptionInfos.get(0).getSimSlotIndex());
                            DebugUtils.log(new Exception("getUserCountry2 , simCount = 1 , isReady = " + isReady + " , mcc = " + activeSubscriptionInfos.get(0).getMcc()));
                            if (isReady) {
                                // An MCC of 460 gives cn and any other gives not_cn. A SIM that is
                                // not ready leaves the answer to the fallback.
                                if (activeSubscriptionInfos.get(0).getMcc() != 460) {
                                    return "not_cn";
                                } else {
                                    return "cn";
                                }
                            }
                        } else if (activeSubscriptionInfos.size() == 2) {//两个卡默认选第一卡，如果第一卡异常使用第二卡
                            boolean isSim1Ready = isSimReady(context, activeSubscriptionInfos.get(0).getSimSlotIndex());
                            boolean isSim2Ready = isSimReady(context, activeSubscriptionInfos.get(1).getSimSlotIndex());
                            DebugUtils.log(new Exception("getUserCountry2 , simCount = 2 , isSim1Ready = " + isSim1Ready + " , mcc1 = " + activeSubscriptionInfos.get(0).getMcc()
                                    + " , isSim2Ready = " + isSim2Ready + " , mcc2 = " + activeSubscriptionInfos.get(1).getMcc()));
                            // The first subscription is used when it is ready. The second is
                            // checked only if the first is not ready.
                            if (isSim1Ready) {
                                if (activeSubscriptionInfos.get(0).getMcc() != 460) {
                                    return "not_cn";
                                } else {
                                    return "cn";
                                }
                            } else if (isSim2Ready) {
                                if (activeSubscriptionInfos.get(1).getMcc() != 460) {
                                    return "not_cn";
                                } else {
                                    return "cn";
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on older API levels, when the subscriptions give no answer, or after an
            // error above.
            return getUserCountry(context);
        } catch (Exception e) {

        }
        // Null only if the outer try throws.
        return null;
    }

}
