/*
 * Reads and writes SkuCategoryListData, a page of SKU entries with a button map, a flag read
 * through YesNoConverter and the fields inherited from BaseNextKeyListPojo. parse runs the usual
 * key loop and, once the closing brace is reached, calls onJsonParseComplete so the model can
 * build its display items from the parsed list. parseField reads button as a string map, new_style
 * through the converter and list through the SkuDetail.Pojo mapper, and passes any other key to
 * the parent mapper. serialize mirrors these steps and writes the parent's fields last, into the
 * same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuCategoryListData$$JsonObjectMapper extends JsonMapper<SkuCategoryListData> {
    private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    private static final JsonMapper<SkuDetail.Pojo> SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);
    /**
     * A single converter instance serves both parsing and writing of new_style.
     */
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public SkuCategoryListData parse(JsonParser jp) throws IOException {
        SkuCategoryListData instance = new SkuCategoryListData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        // Must run only after the whole object is read, because the hook copies newStyle onto each
        // list item and new_style may come after list in the JSON; this way any key order gives
        // the same result.
        instance.onJsonParseComplete();
        return instance;
    }

    @Override
    public void parseField(SkuCategoryListData instance, String fieldName, JsonParser jp) throws IOException {
        if ("button".equals(fieldName)) {
            // Only an object yields a map; null or any other value sets button to null.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> hashMapHolder = null;
                hashMapHolder = new HashMap<String, String>();
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    String key = jp.getText();
                    String value = null;
                    jp.nextToken();
                    // A JSON null is kept under its key, so {"k": null} gives a map holding k with
                    // a null value.
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        hashMapHolder.put(key, null);
                    } else {
                        value = jp.getValueAsString(null);
                        hashMapHolder.put(key, value);
                    }
                }
                instance.button = hashMapHolder;
            } else {
                instance.button = null;
            }
        } else if ("new_style".equals(fieldName)) {
            instance.newStyle = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jp);
        } else if ("list".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuDetail.Pojo> collection = new ArrayList<SkuDetail.Pojo>();
                SkuDetail.Pojo listValue = null;
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Whatever the mapper returns is added, null included, so skuList can contain
                    // null entries; onJsonParseComplete skips them.
                    listValue = SKU__JSONOBJECTMAPPER.parse(jp);
                    collection.add(listValue);
                }
                instance.skuList = collection;
            } else {
                instance.skuList = null;
            }
        } else {
            PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public void serialize(SkuCategoryListData object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }
        Map<String, String> mapValue = object.button;
        if (mapValue != null) {
            jGen.writeFieldName("button");
            jGen.writeStartObject();
            for (Map.Entry<String, String> ml : mapValue.entrySet()) {
                jGen.writeFieldName(ml.getKey().toString());
                if (ml.getValue() != null) {
                    jGen.writeString(ml.getValue());
                } else {
                    jGen.writeNull();
                }
            }
            jGen.writeEndObject();
        }
        // Unlike the other fields, the key is written by the converter, which receives the name
        // new_style.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.newStyle, "new_style", true, jGen);
        List<SkuDetail.Pojo> list = object.skuList;
        if (list != null) {
            jGen.writeFieldName("list");
            jGen.writeStartArray();
            for (SkuDetail.Pojo ml : list) {
                // Null entries are dropped on output, so positions can differ from the parsed
                // list.
                if (ml != null) {
                    SKU__JSONOBJECTMAPPER.serialize(ml, jGen, true);
                }
            }
            jGen.writeEndArray();
        }
        // The parent's paging fields are written last, still inside this object.
        PARENT_OBJECT_MAPPER.serialize(object, jGen, false);
        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }
}
