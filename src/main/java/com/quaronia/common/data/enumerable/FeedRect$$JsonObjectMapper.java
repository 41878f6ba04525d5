package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes FeedRect with the keys feedHeight, feedWidth, feedOffsetX and feedOffsetY.
 */
public final class FeedRect$$JsonObjectMapper extends JsonMapper<FeedRect> {
    @Override
    public FeedRect parse(JsonParser jsonParser) throws IOException {
        FeedRect instance = new FeedRect();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(FeedRect instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("feedHeight".equals(fieldName)) {
            instance.feedHeight = (float) jsonParser.v0();
        } else if ("feedOffsetX".equals(fieldName)) {
            instance.feedOffsetX = (float) jsonParser.v0();
        } else if ("feedOffsetY".equals(fieldName)) {
            instance.feedOffsetY = (float) jsonParser.v0();
        } else if ("feedWidth".equals(fieldName)) {
            instance.feedWidth = (float) jsonParser.v0();
        } 
    }

    @Override
    public void serialize(FeedRect object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        
        jsonGenerator.writeNumberField("feedHeight", object.feedHeight);
        
        jsonGenerator.writeNumberField("feedOffsetX", object.feedOffsetX);
        
        jsonGenerator.writeNumberField("feedOffsetY", object.feedOffsetY);
        
        jsonGenerator.writeNumberField("feedWidth", object.feedWidth);
        
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
