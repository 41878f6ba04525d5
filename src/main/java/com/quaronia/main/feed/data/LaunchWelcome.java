/*
 * Converts the parsed Pojo into a LaunchWelcome and turns each literal backslash-n pair in word
 * into a line break.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public final class LaunchWelcome {
    public String bgUrl;
    public String word;

    public static LaunchWelcome fromPojo(Pojo pojo) {
        LaunchWelcome launchWelcome = new LaunchWelcome();
        try {
            launchWelcome.bgUrl = pojo.bgUrl;
            // A null word throws after bgUrl is set, so the result keeps bgUrl with word null; a
            // null pojo leaves both null.
            launchWelcome.word = pojo.word.replace("\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launchWelcome;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "bg_url")
        public String bgUrl;

        @JsonField(name = "word")
        public String word;
    }
}
