/*
 * Keeps one shared list of watchers, filled from the registry or by addWatcher, and starts or
 * stops every watcher in it together; startWatchers loads the registry only when the list is empty
 * or null.
 */
package com.quaronia.monitor.manager;

import android.content.Context;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;

import java.util.ArrayList;
import java.util.List;

import registry.WatcherRegistry;

public class WatcherManager {
    private static WatcherManager instance = new WatcherManager();

    private WatcherManager() {

    }

    private List<AbstractWatcher> watchers = new ArrayList<>();

    public void startWatchers(Context context) {
        // 从注册中心进行一次设置加载
        if (watchers == null || watchers.size() == 0) {
            watchers = WatcherRegistry.load();
        }

        // 如果仍然船空，认为什么也不用做
        if (watchers == null) { return; }

        // 让各个监听的类开始运行
        for (AbstractWatcher watcher : watchers) {
            watcher.start(context);
        }
    }

    /**
     * The list starts empty, not null, so this skips the registry; adding a watcher before
     * startWatchers makes the list non-empty, and startWatchers then no longer loads the registry.
     */
    public void addWatcher(AbstractWatcher watcher) {
        if (watchers == null) {
            watchers = WatcherRegistry.load();
        }

        if (watchers == null) {
            watchers = new ArrayList<>();
        }

        watchers.add(watcher);
    }

    /**
     * Calls stop on every watcher; the list itself is kept.
     */
    public void notifyWatchers() {
        if (watchers == null) {
            return;
        }

        for (AbstractWatcher watcher : watchers) {
            watcher.stop();
        }
    }

    public void removeWatcher(final AbstractWatcher watcher) {
        if (watchers != null && watchers.size() > 0 && watchers.contains(watcher)) {
            watchers.remove(watcher);
        }
    }

    public static WatcherManager getInstance() {
        return instance;
    }
}
