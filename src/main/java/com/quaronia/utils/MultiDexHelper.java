/*
 * Tracks whether the app's classes2.dex has been handled by comparing its digest, read from the
 * APK's jar manifest, with the digest last saved in multi-process shared preferences.
 * installFinish saves the current digest, after which needWait returns false until the APK carries
 * a different one. waitForDexOpt launches the given component as a new task, then blocks the
 * calling thread, polling needWait every 200 ms for up to 30 seconds. isInDexProcess reports
 * whether the current process name contains ":dex".
 */
package com.quaronia.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import unnamed.Logger;
import unnamed.ConfigUtils;

public class MultiDexHelper {
    private static final int LAST_DEX_INDEX = 2;
    private static final String TAG = "loadDex";
    private static final int MAX_WAIT_TIME = 30000;


    /**
     * 判断是否需要等待
     */
    public static boolean needWait(Context context) {
        String SHA1 = get2thDexSHA1(context, LAST_DEX_INDEX);
        // MODE_MULTI_PROCESS lets this read see a value committed by another process.
        SharedPreferences sp = context.getSharedPreferences(ConfigUtils.getSpName(context), Context.MODE_MULTI_PROCESS);
        String spValue = sp.getString(getLocalDexSHA1(LAST_DEX_INDEX), "");
        Logger.e(TAG, "needWait " + SHA1 + " " + spValue);
        // A missing key reads as "", so a null digest never matches and needWait stays true.
        return !TextUtils.equals(SHA1, spValue);
    }

    /**
     * 获取classes2.dex的SHA摘要
     *
     * @param dexIndex index为2就是classes2.dex
     */
    private static String get2thDexSHA1(Context context, int dexIndex) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        JarFile jar = null;
        try {
            jar = new JarFile(source);
            Manifest mf = jar.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            // Manifest per-entry sections are keyed by entry name, so index 2 looks up the
            // "classes2.dex" section.
            Attributes attributes = map.get(String.format(Locale.ENGLISH, "classes%d.dex", dexIndex));
            Set<Map.Entry<Object, Object>> entries = attributes.entrySet();
            String SHA1 = "";
            for (Map.Entry<Object, Object> entry : entries) {
                String key = entry.getKey().toString();
                // Returns the value of the first attribute whose name starts with "SHA-", or an
                // empty string if none does.
                if (key.startsWith("SHA-")) {
                    SHA1 = (String) entry.getValue();
                    return SHA1;
                }
            }
            return SHA1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The APK file is closed on every path, including the early returns inside the try.
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Preference key for the stored digest; index 2 gives "dex2-SHA1-Digest".
     */
    private static String getLocalDexSHA1(int dexIndex) {
        return String.format(Locale.ENGLISH, "dex%d-SHA1-Digest", dexIndex);
    }

    public static void installFinish(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ConfigUtils.getSpName(context),
                Context.MODE_MULTI_PROCESS);
        // commit writes to disk before returning, unlike apply, so a process polling needWait can
        // see the value once this call ends.
        sp.edit().putString(
                getLocalDexSHA1(LAST_DEX_INDEX),
                get2thDexSHA1(context, LAST_DEX_INDEX)
        ).commit();
    }

    public static void waitForDexOpt(Context context, ComponentName overlap) {
        Logger.e(TAG, "waitForDexOpt");
        Intent intent = new Intent();
        intent.setComponent(overlap);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long now = System.currentTimeMillis();
        // Each check reopens the APK and rereads preferences, so the loop ends as soon as another
        // process records the digest.
        while (needWait(context)) {
            try {
                long ms = System.currentTimeMillis() - now;
                Logger.e(TAG, "wait ms :" + ms);
                if (ms >= 30000) {
                    //超过最长等待时间
                    break;
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isInDexProcess(Context context) {
        String processName = ConfigUtils.getProcessName(context);
        return StringUtils.contains(processName, ":dex");
    }
}
