/*
 * Reads and writes one topic tab as a JSON object with the string keys "sort" and "topic_title".
 * It uses the ListBean setters and getters because the fields are private. The TopicTabs mapper
 * calls it once per element of its "list" array.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TopicTabs$ListBean$$JsonObjectMapper extends JsonMapper<TopicTabs.ListBean> {

    @Override
    public TopicTabs.ListBean parse(JsonParser jsonParser) throws IOException {
        TopicTabs.ListBean instance = new TopicTabs.ListBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // JSON null or a non-object value gives null, which the list mapper keeps as a null entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TopicTabs.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("sort".equals(fieldName)) {
            // JSON null gives a null sort value.
            instance.setSort(jsonParser.getValueAsString(null));
        } else if ("topic_title".equals(fieldName)) {
            instance.setTopicTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(TopicTabs.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Each key is written only when its value is not null, so a tab with neither value set
        // serializes as {}.
        if (object.getSort() != null) {
            jsonGenerator.writeStringField("sort", object.getSort());
        }

        if (object.getTopicTitle() != null) {
            jsonGenerator.writeStringField("topic_title", object.getTopicTitle());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
