package com.quaronia.common.exceptions;

/**
 * The server answered an API call with an HTML page instead of JSON; the page is kept so it can
 * be shown.
 */
public class TextHtmlResponseException extends Exception {
    private final String url;
    private final String htmlString;
    private final String charset;

    public TextHtmlResponseException(String url, String htmlString, String charset) {
        super("text/html response: " + url);
        this.url = url;
        this.htmlString = htmlString;
        this.charset = charset;
    }

    public String getUrl() {
        return url;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public String getCharset() {
        return charset;
    }
}
