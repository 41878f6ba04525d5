package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DiscoverChannelData$DiscoverChannel$Param$$JsonObjectMapper extends JsonMapper<DiscoverChannelData.DiscoverChannel.Param> {

    @Override
    public DiscoverChannelData.DiscoverChannel.Param parse(JsonParser jsonParser)  throws IOException {
        DiscoverChannelData.DiscoverChannel.Param instance = new DiscoverChannelData.DiscoverChannel.Param();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A value that is not an object yields null instead of a Param.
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
    public void parseField(DiscoverChannelData.DiscoverChannel.Param instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON key is the lower-case "pageid", which maps to pageId. Any key other than pageid
        // and type is ignored.
        if ("pageid".equals(fieldName)) {
            instance.pageId = jsonParser.C0(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(DiscoverChannelData.DiscoverChannel.Param object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // Null fields are omitted, so a Param with both fields null produces no fields at all.
        String pageId = object.pageId;
        if (pageId != null) {
            jsonGenerator.q1("pageid", pageId);
        }
        String type = object.type;
        if (type != null) {
            jsonGenerator.q1("type", type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
