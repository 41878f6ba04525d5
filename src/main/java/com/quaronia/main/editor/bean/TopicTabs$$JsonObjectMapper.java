/*
 * Converts TopicTabs to and from JSON, where the "list" key holds an array of tab objects. Because
 * the tab list is a private field, parseField and serialize go through setTabList and getTabList.
 * Each element is handed to the ListBean mapper looked up from LoganSquare. Keys other than "list"
 * are read past and dropped.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TopicTabs$$JsonObjectMapper extends JsonMapper<TopicTabs> {
    private static final JsonMapper<TopicTabs.ListBean> COM_NICE_MAIN_EDITOR_BEAN_TOPICTABS_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicTabs.ListBean.class);

    @Override
    public TopicTabs parse(JsonParser jsonParser) throws IOException {
        TopicTabs instance = new TopicTabs();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value yields null instead of an empty TopicTabs.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value of an unknown key when it is an object or array, so the loop lands
            // on the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TopicTabs instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // Any non-array value, including JSON null, sets a null list through the setter.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TopicTabs.ListBean> collection1 = new ArrayList<TopicTabs.ListBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element becomes a null entry in the list.
                    TopicTabs.ListBean item1 = COM_NICE_MAIN_EDITOR_BEAN_TOPICTABS_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.setTabList(collection1);
            } else {
                instance.setTabList(null);
            }
        }
    }

    @Override
    public void serialize(TopicTabs object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<TopicTabs.ListBean> lslist = object.getTabList();
        // A null list writes no "list" key; an empty one writes an empty array.
        if (lslist != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();

            for (TopicTabs.ListBean lslistElement : lslist) {
                // Null tabs are skipped when writing, so the array may have fewer entries than the
                // list.
                if (lslistElement != null) {
                    COM_NICE_MAIN_EDITOR_BEAN_TOPICTABS_LISTBEAN__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
