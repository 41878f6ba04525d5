/*
 * Maps the "settings" block of a feed dynamic setting between JSON and DynamicSettingData: three
 * optional strings and a list of items. parse drives the key loop and parseField assigns each
 * known key, handing every array element to the DynamicSettingItem mapper. serialize writes only
 * the non-null fields, with the item list in its original order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FeedDynamicSetting$DynamicSettingData$$JsonObjectMapper extends JsonMapper<FeedDynamicSetting.DynamicSettingData> {
    private static final JsonMapper<FeedDynamicSetting.DynamicSettingItem> dynamicSettingItemMapper = LoganSquare.mapperFor(FeedDynamicSetting.DynamicSettingItem.class);

    @Override
    public FeedDynamicSetting.DynamicSettingData parse(JsonParser jsonParser) throws IOException {
        FeedDynamicSetting.DynamicSettingData data = new FeedDynamicSetting.DynamicSettingData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(data, fieldName, jsonParser);
                jsonParser.skipChildren();
            }

            return data;
        }
    }

    @Override
    public void parseField(FeedDynamicSetting.DynamicSettingData data, String fieldName, JsonParser jsonParser) throws IOException {
        if ("end_desc".equals(fieldName)) {
            // getValueAsString with a null default returns null for JSON null and for objects or
            // arrays, while numbers and booleans come back as their text.
            data.endDesc = jsonParser.getValueAsString((String) null);
        } else if ("list".equals(fieldName)) {
            // A "list" key whose value is not an array, JSON null included, sets the list to null
            // rather than leaving an earlier value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FeedDynamicSetting.DynamicSettingItem> list;
                // Each pass advances to the next element and parses it. An element that is not an
                // object comes back null from the item mapper and is still added, so [{...}, null]
                // yields a two-entry list whose second entry is null.
                for (list = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; list.add(dynamicSettingItemMapper.parse(jsonParser))) {
                    ;
                }

                data.list = list;
            } else {
                data.list = null;
            }
        } else if ("sub_title".equals(fieldName)) {
            data.subTitle = jsonParser.getValueAsString((String) null);
        } else if ("title".equals(fieldName)) {
            data.title = jsonParser.getValueAsString((String) null);
        }

    }

    @Override
    public void serialize(FeedDynamicSetting.DynamicSettingData data, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (data.endDesc != null) {
            jsonGenerator.writeStringField("end_desc", data.endDesc);
        }

        List<FeedDynamicSetting.DynamicSettingItem> list = data.list;
        // A null list leaves out the key entirely, while an empty list writes "list": [].
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            Iterator<FeedDynamicSetting.DynamicSettingItem> iterator = list.iterator();

            while (iterator.hasNext()) {
                FeedDynamicSetting.DynamicSettingItem item = iterator.next();
                // Null entries are left out, so a list parsed from [{...}, null] serializes with
                // one element.
                if (item != null) {
                    dynamicSettingItemMapper.serialize(item, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (data.subTitle != null) {
            jsonGenerator.writeStringField("sub_title", data.subTitle);
        }

        if (data.title != null) {
            jsonGenerator.writeStringField("title", data.title);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
