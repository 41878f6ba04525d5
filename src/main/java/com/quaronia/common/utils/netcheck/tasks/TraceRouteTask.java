/*
 * Runs a traceroute binary against the host and returns its output under a "TraceRoute:" header.
 * Each check first tries to start the file at binaryPath. If that fails, it downloads the binary
 * from BINARY_URL with OkHttp, writes it to binaryPath and runs chmod 755. The host is then
 * resolved to a numeric address, the binary runs with -n, and each stdout line is copied into the
 * result. Download or install failures become a "Failed <message>" line, while failures during the
 * run itself are only printed.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.nice.UserAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;

import okhttp3.Request;
import okhttp3.Response;

/**
 * traceroute
 */

public class TraceRouteTask extends AbsCheckTask {
    private static final String TAG = "TraceRouteTask";
    private static final String BINARY_URL = "https://assets.netcheck.example/android_assets/traceroute";
    /**
     * Static, so all instances share it, and each new TraceRouteTask overwrites it with the cache
     * path for its own context.
     */
    private static String binaryPath;

    public TraceRouteTask(Context context) {
        super(context);
        binaryPath = StorageUtils.getCacheDir(context, "traceroute").getAbsolutePath();
    }

    /**
     * Blocks until the response arrives, and installBinary reads and closes the returned body
     * stream.
     */
    private InputStream openBinaryStream(Context context) throws Exception {
        Request request = new Request.Builder()
                .url(BINARY_URL)
                .get()
                .build();
        Response execute = NetworkUtils.getOkHttpClient(context, UserAgent.getUserAgent(context)).newCall(request).execute();
        return execute.body().byteStream();
    }

    /**
     * Reads the whole stream into memory, then writes it over any existing file. It waits for
     * chmod to finish so the next exec sees the execute bit, and it either returns true or throws.
     */
    private boolean installBinary(InputStream inputStream) throws Exception {
        FileOutputStream out = null;
        try {
            byte[] bytes = StreamUtils.getBytesFromStream(inputStream);
            Log.e(TAG, "bytes " + bytes.length);
            out = new FileOutputStream(new File(binaryPath));
            out.write(bytes, 0, bytes.length);
            inputStream.close();
            out.close();
        } finally {
            CloseUtils.closeIO(inputStream, out);
        }
        Process p = Runtime.getRuntime().exec("chmod 755 " + binaryPath);
        p.waitFor();
        p.destroy();
        return true;
    }

    /**
     * Counts the binary as usable if it can be started and waited for; it runs with no arguments
     * and its exit code is ignored.
     */
    private boolean canRunBinary() {
        boolean bRun = false;
        try {
            // Run traceroute
            Process p = null;
            p = Runtime.getRuntime().exec(binaryPath);
            p.waitFor();
            p.destroy();
            bRun = true;
        } catch (Exception e) {
            e.printStackTrace();
            bRun = false;
        }
        return bRun;
    }

    @Override
    protected String performCheck() {
        StringBuilder sb = new StringBuilder();
        sb.append("TraceRoute:\n");
        try {
            if (!canRunBinary()) {
                if (!installBinary(openBinaryStream(getContext()))) {
                    throw new Exception("Error install binary");
                }
            }
            Process p = null;
            String command = null;
            BufferedReader br = null;
            String line = null;
            try {
                // Resolving first means only a numeric address reaches the command line. An
                // unresolvable host throws here, leaving just the header in the result.
                InetAddress ia = InetAddress.getByName(host);
                // The -n flag makes traceroute print hop addresses without looking up their names.
                command = binaryPath + " -n " + ia.getHostAddress();
                p = Runtime.getRuntime().exec(command);
                br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                // Only stdout is read, and the loop ends when the process closes its output.
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(br);
                if (p != null) {
                    p.destroy();
                }
            }
            Log.e(TAG, "end traceroute");
        } catch (Throwable t) {
            t.printStackTrace();
            sb.append("Failed " + t.getMessage() + " \n");
        }
        return sb.toString();
    }

    /**
     * Installs the binary from a bundled asset named traceroute instead of downloading it.
     */
    private boolean installFromAssets(Context context) throws Exception {
        InputStream inputStream = context.getAssets().open("traceroute");
        return installBinary(inputStream);
    }
}
