/*
 * Converts TagListData, a brand list that extends BaseNextKeyListPojo, to and from JSON. The
 * "list" key is handled here by calling the Brand.Pojo mapper for each array element. Every other
 * key is passed to the parent class's mapper, so inherited fields are read and written by that
 * mapper. Both mappers are looked up once from LoganSquare when the class loads.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagListData$$JsonObjectMapper extends JsonMapper<TagListData> {
    private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<Brand.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brand.Pojo.class);

    @Override
    public TagListData parse(JsonParser jsonParser) throws IOException {
        TagListData instance = new TagListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each key, known or not, goes through parseField, and skipChildren then steps over any
        // nested value left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TagListData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A non-array value, including JSON null, leaves brands null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Brand.Pojo> collection1 = new ArrayList<Brand.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Null elements are kept in the parsed list, because the nested parse returns
                    // null for them.
                    Brand.Pojo item1 = COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.brands = collection1;
            } else {
                instance.brands = null;
            }
        } else {
            // All other keys, including unknown ones, are handed to the parent mapper, which fills
            // the inherited fields.
            PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(TagListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<Brand.Pojo> lslist = object.brands;
        if (lslist != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();

            for (Brand.Pojo lslistElement : lslist) {
                // Null brands are not written, so the output array can be shorter than the list.
                if (lslistElement != null) {
                    COM_NICE_COMMON_DATA_ENUMERABLE_BRAND_POJO__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // Passing false makes the parent write only its fields, after "list", into the object
        // already opened here. With true it would open a second object.
        PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
