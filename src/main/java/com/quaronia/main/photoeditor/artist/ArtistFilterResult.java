package com.quaronia.main.photoeditor.artist;

/**
 * Read from the JSON keys pic_url, tpl_request_id and filter_id.
 */
public class ArtistFilterResult {
    public String picUrl;
    public String tplRequestId;
    public int filterId;

    /** The reply around a result: its server code and the result itself. */
    public static class FilterResult {
        public int code;
        public ArtistFilterResult data;
    }
}
