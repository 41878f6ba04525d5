/*
 * LoganSquare mapper that reads and writes FeedHotVideoConfig as a JSON object. It hands the
 * nested info object to the Info mapper and the show_hot_video flag to YesNoConverter.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class FeedHotVideoConfig$$JsonObjectMapper extends JsonMapper<FeedHotVideoConfig> {
    private static final JsonMapper<FeedHotVideoConfig.Info> infoMapper = LoganSquare.mapperFor
            (FeedHotVideoConfig.Info.class);

    protected static final YesNoConverter booleanConverter = new YesNoConverter();

    @Override
    public FeedHotVideoConfig parse(JsonParser jsonParser) throws IOException {
        FeedHotVideoConfig object = new FeedHotVideoConfig();
        // A fresh parser has no current token yet, so it is moved to the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as null or an array, is skipped and returns null
        // instead of an empty config.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } 
        // Each pass moves to a field name and then to its value. skipChildren then passes over any
        // object or array value that parseField left unread, such as an unknown field's value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(FeedHotVideoConfig object, String fieldName, JsonParser jsonParser) throws
            IOException {
        if ("info".equals(fieldName)) {
            object.info = infoMapper.parse(jsonParser);
        } else if ("show_hot_video".equals(fieldName)) {
            object.showHotVideo = booleanConverter.parse(jsonParser);
        } else if ("default_feed_tab".equals(fieldName)) {
            // Yields null for a JSON null or a value with no string form.
            object.defaultFeedTab = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(FeedHotVideoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.info != null) {
            jsonGenerator.writeFieldName("info");
            infoMapper.serialize(object.info, jsonGenerator, true);
        }
        // show_hot_video is always written through the converter, while info and default_feed_tab
        // are left out when null.
        booleanConverter.serialize(object.showHotVideo, "show_hot_video", true, jsonGenerator);
        if (object.defaultFeedTab != null) {
            jsonGenerator.writeStringField("default_feed_tab", object.defaultFeedTab);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
