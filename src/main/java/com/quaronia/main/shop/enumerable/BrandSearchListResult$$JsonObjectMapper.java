/*
 * Reads and writes a brand search result: a flat "list" array of brand entries, each handled by
 * the ListBean mapper, without the grouping used by the full brand list. Every key other than
 * "list" goes to the BaseNextKeyListPojo mapper, so inherited fields fill the same instance.
 * Output writes the list first and then the parent's fields in the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandSearchListResult$$JsonObjectMapper extends JsonMapper<BrandSearchListResult> {

    private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER =
            LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<BrandList.ListBeanX.ListBean> LIST_BEAN_JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandList.ListBeanX.ListBean.class);

    @Override
    public BrandSearchListResult parse(JsonParser jsonParser) throws IOException {
        BrandSearchListResult instance = new BrandSearchListResult();
        // The first token is read only when the parser has not started. A parser passed in
        // mid-stream already stands on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField did not consume, so the next loop
            // step sees a key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BrandSearchListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<BrandList.ListBeanX.ListBean> collection1 = new ArrayList<BrandList.ListBeanX.ListBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    BrandList.ListBeanX.ListBean mapped1 = LIST_BEAN_JSONOBJECTMAPPER.parse(jsonParser);
                    // Non-object elements add null entries, so the list length matches the JSON
                    // array length.
                    collection1.add(mapped1);
                }
                instance.setList(collection1);
            } else {
                // A non-array value such as JSON null clears the list.
                instance.setList(null);
            }
        } else {
            BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BrandSearchListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<BrandList.ListBeanX.ListBean> list = object.getList();
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();

            for (BrandList.ListBeanX.ListBean element : list) {
                // Null entries are left out, so the written array can be shorter than the list.
                if (element != null) {
                    LIST_BEAN_JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent write only its fields, inside the object opened above.
        BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
