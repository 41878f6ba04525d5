package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Maps FeedHotVideoConfig.Info to and from JSON under the keys api and name.
 */
public final class FeedHotVideoConfig$Info$$JsonObjectMapper extends JsonMapper<FeedHotVideoConfig
        .Info> {
    @Override
    public FeedHotVideoConfig.Info parse(ang jsonParser) throws
            IOException {
        FeedHotVideoConfig.Info object = new FeedHotVideoConfig.Info();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // A value that is not an object yields null, so FeedHotVideoConfig.info can be null after
        // parsing.
        if (jsonParser.d() != ani.START_OBJECT) {
            jsonParser.b();
            return null;
        } 
        while (jsonParser.a() != ani.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(object, fieldName, jsonParser);
            jsonParser.b();
        }
        return object;
    }

    @Override
    public void parseField(FeedHotVideoConfig.Info object, String fieldName, ang jsonParser) throws
            IOException {
        if ("api".equals(fieldName)) {
            object.api = jsonParser.a((String) null);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(FeedHotVideoConfig.Info object, ane jsonGenerator,
                          boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Null fields are left out of the output. Parsing leaves missing keys null, so nulls
        // survive a round trip.
        if (object.api != null) {
            jsonGenerator.a("api", object.api);
        }
        if (object.name != null) {
            jsonGenerator.a("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
