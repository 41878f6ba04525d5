package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;
import unnamed.BooleanConverter;

/**
 * Maps FeedHotVideoConfig to and from JSON under the keys info, show_hot_video and
 * default_feed_tab.
 */
public final class FeedHotVideoConfig$$JsonObjectMapper extends JsonMapper<FeedHotVideoConfig> {
    private static final JsonMapper<FeedHotVideoConfig.Info> infoMapper = LoganSquare.mapperFor
            (FeedHotVideoConfig.Info.class);

    protected static final BooleanConverter booleanConverter = new BooleanConverter();

    @Override
    public FeedHotVideoConfig parse(ang jsonParser) throws IOException {
        FeedHotVideoConfig object = new FeedHotVideoConfig();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // A value that is not START_OBJECT yields null, not an empty config.
        if (jsonParser.d() != ani.START_OBJECT) {
            jsonParser.b();
            return null;
        } 
        // Each pass reads the key, advances to its value and hands it to parseField. Keys
        // parseField does not know leave their fields at the defaults.
        while (jsonParser.a() != ani.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(object, fieldName, jsonParser);
            jsonParser.b();
        }
        return object;
    }

    @Override
    public void parseField(FeedHotVideoConfig object, String fieldName, ang jsonParser) throws
            IOException {
        if ("info".equals(fieldName)) {
            object.info = infoMapper.parse(jsonParser);
        } else if ("show_hot_video".equals(fieldName)) {
            object.showHotVideo = booleanConverter.parse(jsonParser);
        } else if ("default_feed_tab".equals(fieldName)) {
            object.defaultFeedTab = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(FeedHotVideoConfig object, ane jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // info and default_feed_tab are omitted when null, so parsing them back leaves them null.
        // show_hot_video is always written through the converter.
        if (object.info != null) {
            jsonGenerator.a("info");
            infoMapper.serialize(object.info, jsonGenerator, true);
        }
        booleanConverter.serialize(object.showHotVideo, "show_hot_video", true, jsonGenerator);
        if (object.defaultFeedTab != null) {
            jsonGenerator.a("default_feed_tab", object.defaultFeedTab);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
