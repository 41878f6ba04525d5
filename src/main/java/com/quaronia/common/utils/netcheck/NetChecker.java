/*
 * Runs every chosen check task against every target host in turn and gathers their text output
 * into one report. Both constructors set every host to port 80, fall back to a fixed default host,
 * and take tasks from a NetCheckTaskFactory: all of them, or one by name. run() loops over hosts
 * on the outside and tasks on the inside. Each task calls back on the same thread through a
 * ResultListener, so progress and report text arrive in order. At the end the report is written to
 * net_status.txt in the log cache dir and passed to onCheckEnd.
 */
package com.quaronia.common.utils.netcheck;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.quaronia.common.utils.netcheck.tasks.AbsCheckTask;
import com.quaronia.common.utils.netcheck.tasks.NetCheckTaskFactory;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查网络, 输出报告
 */

public class NetChecker implements Runnable {
    public static final int DEFAULT_PORT = 80;
    public static final String TAG = "NetChecker";
    /**
     * Holds the report text from every step in execution order and is shared by all hosts, so the
     * final report covers each of them.
     */
    private final StringBuilder resultBuilder;
    // (host, port)
    private final List<Pair<String, Integer>> hostPorts = new ArrayList<>();
    /**
     * The same task instances serve every host, and run() resets host, port and listener on each
     * one before executing it.
     */
    private List<AbsCheckTask> tasks = new ArrayList<>();
    private final Context context;
    private final NetCheckTaskFactory taskFactory;

    public NetChecker(Context context, List<String> hosts) {
        this.context = context;
        if (hosts == null || hosts.isEmpty()) {
            hostPorts.add(new Pair<>("api.netcheck.example", DEFAULT_PORT));
        } else {
            for (String h : hosts) {
                hostPorts.add(new Pair<>(h, DEFAULT_PORT));
            }
        }
        this.taskFactory = new NetCheckTaskFactory(context);
        this.tasks = taskFactory.getTaskList();
        resultBuilder = new StringBuilder();
    }

    public interface CheckListener {
        void onCheckProcess(int percent, String res);

        void onCheckEnd(String fullRes);
    }

    /**
     * Optional and may be null, so steps and the end are reported only when it is set before
     * run().
     */
    private CheckListener checkListener;


    private void onStepResult(int stepI, int stepJ, String res) {
        Log.i(TAG, "stepI : " + stepI + ", stepJ : " + stepJ);
        if (TextUtils.isEmpty(res)) {
            Log.i(TAG, "result is empty");
        } else {
            resultBuilder.append(res);
        }
        // Gives the percent of steps done, counting this one: with 2 hosts and 5 tasks, step (1,2)
        // is step 8 of 10, giving 80.
        int percent = (int) ((stepI * tasks.size() + stepJ + 1) * 100 * 1.0 / (tasks.size() * hostPorts.size()));
        if (checkListener != null) {
            checkListener.onCheckProcess(percent, res);
        }
    }

    @Override
    public void run() {
        // When there is nothing to run, the listener gets a null report rather than an empty
        // string.
        if (context == null || hostPorts.isEmpty() || tasks == null || tasks.isEmpty()) {
            if (checkListener != null) {
                checkListener.onCheckEnd(null);
            }
            return;
        }
        for (int i = 0; i < hostPorts.size(); i++) {
            String host = hostPorts.get(i).first;
            int port = hostPorts.get(i).second.intValue();
            for (int j = 0; j < tasks.size(); j++) {
                final int stepI = i;
                final int stepJ = j;
                AbsCheckTask.ResultListener resultListener = new AbsCheckTask.ResultListener() {
                    @Override
                    public void onResult(String res) {
                        onStepResult(stepI, stepJ, res);
                    }
                };
                AbsCheckTask task = tasks.get(j);
                task.setHost(host);
                task.setPort(port);
                task.setListener(resultListener);
                task.execute();
                Log.i(TAG, task + " execute");
            }
        }
        // If the write fails, only the stack trace is printed, and the listener still receives the
        // report.
        try {
            FileUtils.writeFile(new File(StorageUtils.getCacheDir(context, "log"), "net_status.txt"), resultBuilder.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (checkListener != null) {
            checkListener.onCheckEnd(resultBuilder.toString());
        }
    }


    public NetChecker(Context context, String host, String taskName) {
        this.context = context;
        if (TextUtils.isEmpty(host)) {
            hostPorts.add(new Pair<>("api.netcheck.example", DEFAULT_PORT));
        } else {
            hostPorts.add(new Pair<>(host, DEFAULT_PORT));
        }
        this.taskFactory = new NetCheckTaskFactory(context);
        // An unknown task name leaves tasks empty, so run() ends at once with a null report.
        if (!TextUtils.isEmpty(taskName)) {
            AbsCheckTask task = taskFactory.getTask(taskName);
            if (task != null) {
                this.tasks.add(task);
            }
        } else {
            this.tasks = taskFactory.getTaskList();
        }
        resultBuilder = new StringBuilder();
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
