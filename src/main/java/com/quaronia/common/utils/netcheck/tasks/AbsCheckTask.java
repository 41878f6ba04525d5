/*
 * Base for one network check: callers set host, port and listener. execute() then runs prepare()
 * and performCheck() on the calling thread and passes the result string to the listener, if one is
 * set.
 */
package com.quaronia.common.utils.netcheck.tasks;

import android.content.Context;

public abstract class AbsCheckTask {
    private Context context;

    protected ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(String res);
    }

    public AbsCheckTask(Context context) {
        this.context = context;
    }

    protected abstract String performCheck();

    protected Context getContext() {
        return context;
    }

    protected String host;
    protected int port;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Hook that runs before every check and does nothing by default.
     */
    protected void prepare() {
    }

    public void execute() {
        prepare();
        String result = performCheck();
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
