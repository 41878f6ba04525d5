package app.task;

/**
 * Plain mutable holder with no validation: status starts at 0 and the strings at null until set,
 * and each getter returns whatever was last set, null included.
 */
public class TaskState {

    /**
     * 任务状态
     */
    private int status;
    /**
     * 任务标题
     */
    private String title;
    /**
     * 任务图片地址
     */
    private String url;
    /**
     * 任务文件地址
     */
    private String path;

    /**
     * 返回任务状态
     *
     * @return 返回任务状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 返回task标题
     *
     * @return 返回task标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 返回task图片url
     *
     * @return 返回task图片url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 返回task文件路径
     *
     * @return 返回task文件路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置 任务状态
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置 任务标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置 图片Url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置 文件路径
     */
    public void setPath(String path) {
        this.path = path;
    }
}
