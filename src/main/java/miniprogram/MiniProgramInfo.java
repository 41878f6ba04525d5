package miniprogram;

/**
 * The mini program an H5 share points at: its type, its path inside the mini program and the web
 * page URL used where the mini program can't be opened.
 */
public class MiniProgramInfo {

    public final String type;

    public final String path;

    public final String webPageUrl;

    public MiniProgramInfo(String type, String path, String webPageUrl) {
        this.type = type;
        this.path = path;
        this.webPageUrl = webPageUrl;
    }
}
