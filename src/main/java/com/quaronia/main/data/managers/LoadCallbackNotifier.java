/*
 * Runs on the main thread once a history load ends, passing the loader's list to its listener if
 * one was given.
 */
package com.quaronia.main.data.managers;

class LoadCallbackNotifier implements Runnable {
    final SearchHistoryLoader loader;

    LoadCallbackNotifier(SearchHistoryLoader loader) {
        this.loader=loader;
    }

    @Override
    public void run() {
        if (loader.listener != null) {
            loader.listener.onLoaded(loader.items);
        }
    }
}
