/*
 * Converts a hot-key entry between JSON and SkuDiscoverHeaderData.HotKey, which holds two strings,
 * content and url.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class SkuDiscoverHeaderData$HotKey$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.HotKey> {

    @Override
    public SkuDiscoverHeaderData.HotKey parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.HotKey instance = new SkuDiscoverHeaderData.HotKey();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object returns null. An array or object is skipped whole, so
        // the caller's array loop stays aligned.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverHeaderData.HotKey instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Only content and url are read. Other keys are ignored and parse skips their values.
        // getValueAsString(null) turns JSON null into a null field.
        if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Null strings are left out rather than written as null, so a parsed null and a missing key
     * are written the same way.
     */
    @Override
    public void serialize(SkuDiscoverHeaderData.HotKey object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.url != null) {
            jsonGenerator.writeStringField("url", object.url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
