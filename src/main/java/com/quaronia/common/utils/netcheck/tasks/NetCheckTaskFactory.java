/*
 * Creates one instance of each check task at construction and keeps it in a map under its
 * Constants name. Every lookup therefore returns the same shared instance, not a new one.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;

import com.quaronia.common.utils.netcheck.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetCheckTaskFactory {
    Map<String, AbsCheckTask> tasks = new HashMap<>();

    private final Context context;

    public NetCheckTaskFactory(Context context) {
        this.context = context;
        registerTasks();
    }

    private void registerTasks() {
        tasks.put(Constants.TASK_NAME_IP, new IpTask(context));
        tasks.put(Constants.TASK_NAME_DNS, new DNSTask(context));
        tasks.put(Constants.TASK_NAME_PING, new PingTask(context));
        tasks.put(Constants.TASK_NAME_TRACEROUTE, new TraceRouteTask(context));
        tasks.put(Constants.TASK_NAME_TELNET, new TelnetTask(context));
    }

    /**
     * Copies the values into a new list, in HashMap iteration order rather than the order the
     * tasks were registered.
     */
    public List<AbsCheckTask> getTaskList() {
        List<AbsCheckTask> list = new ArrayList<>();
        Collection<AbsCheckTask> values = tasks.values();
        for (AbsCheckTask value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Unknown names are skipped, so the list can be shorter than taskNames. A repeated name adds
     * the same instance twice.
     */
    public List<AbsCheckTask> getTaskList(List<String> taskNames) {
        List<AbsCheckTask> list = new ArrayList<>();
        for (String taskName : taskNames) {
            AbsCheckTask task = tasks.get(taskName);
            if (task != null) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * Returns null for a name that was not registered.
     */
    public AbsCheckTask getTask(String taskName) {
        return tasks.get(taskName);
    }


}
