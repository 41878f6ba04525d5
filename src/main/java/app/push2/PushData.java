/*
 * Mutable holder for one push message's url, notification id, back params and act code, filled
 * through setters. The strings stay null and act stays 0 until they are set.
 */
package app.push2;

import androidx.annotation.NonNull;

public class PushData {
    private String url;
    private String notificationId;
    private String backParams;
    private int act;

    public int getAct() {
        return act;
    }

    public String getBackParams() {
        return backParams;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getUrl() {
        return url;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setBackParams(String backParams) {
        this.backParams = backParams;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        // The notification id is labelled "nid". Unset strings print inside quotes, so a url of
        // "a" and nothing else set gives PushData{url='a', nid='null', backParams='null', act=0}.
        return "PushData{" +
                "url='" + url + '\'' +
                ", nid='" + notificationId + '\'' +
                ", backParams='" + backParams + '\'' +
                ", act=" + act +
                '}';
    }
}
