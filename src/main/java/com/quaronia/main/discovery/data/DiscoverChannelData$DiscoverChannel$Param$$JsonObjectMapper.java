/*
 * Reads and writes a Param JSON object, mapping the pageid key to pageId and type to type. It uses
 * the same parse loop as the other mappers in this package, and null fields are left out on
 * output.
 */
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
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields null, and its contents are skipped so the parser stays aligned
        // for the caller.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Passes over nested values under keys this mapper does not handle, so the loop
            // resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DiscoverChannelData.DiscoverChannel.Param instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON key is all lower case (pageid) while the field is pageId. parse and serialize
        // must use the same spelling for a round trip to keep the value.
        if ("pageid".equals(fieldName)) {
            instance.pageId = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DiscoverChannelData.DiscoverChannel.Param object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String pageId = object.pageId;
        if (pageId != null) {
            // Null fields are skipped, so an empty Param serializes as an empty object when
            // writeStartAndEnd is true.
            jsonGenerator.writeStringField("pageid", pageId);
        }
        String type = object.type;
        if (type != null) {
            jsonGenerator.writeStringField("type", type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
