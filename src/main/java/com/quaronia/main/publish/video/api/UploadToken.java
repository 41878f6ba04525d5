/*
 * Flat model of an upload token, built by fromPojo from the parsed response envelope Pojo and its
 * nested TokenPojo.
 */
package com.quaronia.main.publish.video.api;

public class UploadToken {

    public String token;
    public String name;
    public String serviceType;

    public int code;


    /**
     * Copies the three strings from pojo.data and code from pojo; pojo.data must be non-null or
     * this throws NullPointerException.
     */
    public static UploadToken fromPojo(Pojo pojo) {
        UploadToken token = new UploadToken();
        token.token = pojo.data.token;
        token.name = pojo.data.name;
        token.serviceType = pojo.data.serviceType;
        token.code = pojo.code;
        return token;
    }

    public static class Pojo {
        public TokenPojo data;
        public int code;

        public static class TokenPojo {
            public String token;
            public String name;
            public String serviceType;
        }
    }

}
