/*
 * Records uncaught exceptions in a log file, then hands them on to whichever default handler was
 * in place. install creates the handler, whose constructor captures the current default, and
 * registers it. On a crash, uncaughtException builds a text report and appends it to a per-package
 * file. The report holds the thread, device build fields, locale, app version, timestamps and
 * stack trace. The handler then delegates to the previous handler and kills the process.
 * Exceptions raised while writing are caught and printed, so they do not stop the delegation.
 */
package com.quaronia.main.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        // This is read before install replaces the default, so it keeps the previous handler.
        // Calling install twice chains two CrashHandlers, and each crash is appended twice.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }

    private String stackTraceToString(Throwable throwable) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(out);
        throwable.printStackTrace(pw);
        pw.flush();
        String stackTrace = out.toString();
        pw.close();
        return stackTrace;
    }

    private String buildCrashReport(Thread thread, Throwable throwable) {
        long currentMillis = System.currentTimeMillis();
        // Fields are joined in a fixed order. A null version name from getVersionName appears as
        // the text "null".
        return "\n" +
                "THREAD: " + thread + "\n" +
                "BRAND: " + Build.BRAND + "\n" +

                "CPU_ABI: " + Build.CPU_ABI + "\n" +
                "CPU_ABI2: " + Build.CPU_ABI2 + "\n" +
                "DISPLAY: " + Build.DISPLAY + "\n" +
                "FINGERPRINT: " + Build.FINGERPRINT + "\n" +
                "HARDWARE: " + Build.HARDWARE + "\n" +
                "HOST: " + Build.HOST + "\n" +
                "ID: " + Build.ID + "\n" +
                "MANUFACTURER: " + Build.MANUFACTURER + "\n" +
                "MODEL: " + Build.MODEL + "\n" +
                "TIME: " + Build.TIME + " " +
                formatTime(Build.TIME) + "\n" +
                "TYPE: " + Build.TYPE + "\n" +
                "VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL + "\n" +
                "VERSION.RELEASE: " + Build.VERSION.RELEASE + "\n" +
                "VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "\n" +
                "LANG: " + context.getResources().getConfiguration().locale.getLanguage() + "\n" +
                "APP.VERSION.NAME: " + getVersionName() + "\n" +
                "APP.VERSION.CODE: " + getVersionCode() + "\n" +
                "CURRENT: " + currentMillis + " " + formatTime(currentMillis) + "\n" +
                stackTraceToString(throwable);
    }

    private OutputStream openCrashLogStream() {
        OutputStream fout = null;
        try {
            // Any exception while preparing the directory or file is logged and leaves fout null,
            // which saveCrashReport treats as nothing to write.
            final File logDir = StorageUtils.getCacheDir(context, "crash");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            // There is one file per package name, so successive crashes of the same app collect in
            // the same log.
            final String fileName = String.format("crash_%s.log", context.getPackageName());
            final File logFile = new File(logDir, fileName);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // Append mode keeps earlier reports instead of overwriting them.
            fout = new FileOutputStream(logFile, true);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        return fout;
    }

    private int getVersionCode() {
        // Falls back to 0 when the package lookup fails.
        int versionCode = 0;
        PackageManager pm = this.context.getPackageManager();
        try {
            String pn = this.context.getPackageName();
            PackageInfo pi = pm.getPackageInfo(pn, 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private String getVersionName() {
        // Falls back to null when the package lookup fails.
        String versionName = null;
        PackageManager pm = this.context.getPackageManager();
        try {
            String pn = this.context.getPackageName();
            PackageInfo pi = pm.getPackageInfo(pn, 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private String formatTime(long timestamp) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Calendar months start at 0, hence the +1, so January prints as 01. The fixed locale
        // keeps the output independent of the device default. The result reads year.month.day
        // hour:minute:second:millis, zero-padded.
        return String.format(Locale.CHINESE,
                "%04d.%02d.%02d %02d:%02d:%02d:%03d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND)
        );
    }

    private void saveCrashReport(Thread thread, Throwable throwable) {
        try {
            OutputStream fout = openCrashLogStream();
            if (fout == null) {
                return;
            }
            final String report = buildCrashReport(thread, throwable);
            fout.write(report.getBytes(StandardCharsets.UTF_8));
            fout.flush();;
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        // Saving comes first so the report is on disk before the previous handler runs.
        // killProcess then ends the process even if that handler returns.
        saveCrashReport(thread, throwable);
        defaultHandler.uncaughtException(thread, throwable);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void install(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
    }
}
