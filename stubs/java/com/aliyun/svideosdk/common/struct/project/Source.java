// Stand-in for the Aliyun short-video SDK's Source (com.aliyun.svideosdk.common.struct.project, not served): a media file of a project.
package com.aliyun.svideosdk.common.struct.project;

public class Source {
    private String path;
    private String id;
    private String url;

    public Source() {}

    public Source(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
