/*
 * Converts a SkuDiscoverSHSkuListData between JSON and the object: a "button" object read into a
 * string-to-string map, a yes/no "new_style" flag and a "list" array of SHSkuDetail. Every other
 * key goes to the BaseNextKeyListPojo mapper, so the inherited fields are read from the same JSON
 * object. serialize writes the declared keys first and the base fields after them in one object.
 * No hook runs after parsing, so nothing is derived from the list.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuDiscoverSHSkuListData$$JsonObjectMapper extends JsonMapper<SkuDiscoverSHSkuListData> {
    /**
     * Receives every key not matched in parseField and writes the inherited fields in serialize.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    private static final JsonMapper<SHSkuDetail> shSkuDetailMapper = LoganSquare.mapperFor(SHSkuDetail.class);

    @Override
    public SkuDiscoverSHSkuListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverSHSkuListData instance = new SkuDiscoverSHSkuListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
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
    public void parseField(SkuDiscoverSHSkuListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("button".equals(fieldName)) {
            // Each pair of the "button" object goes into a new HashMap; a non-object value sets
            // button to null instead of keeping an earlier map.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                HashMap<String, String> hashMap = new HashMap<>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // On a field-name token getText is the key; a repeated key keeps its last
                    // value, so {"a":"x","a":"y"} maps a to "y".
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    // JSON null is stored as a null entry rather than dropped, so the key stays
                    // present and is written back as null.
                    if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        hashMap.put(key, null);
                    } else {
                        // Numbers and booleans are stored as text, e.g. 3 becomes "3".
                        hashMap.put(key, jsonParser.getValueAsString(null));
                    }
                }
                instance.button = hashMap;
                return;
            }
            instance.button = null;
        } else if ("new_style".equals(fieldName)) {
            // Assigned only when the key is present; otherwise the field keeps its initial value
            // of true.
            instance.newStyle = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("list".equals(fieldName)) {
            // A non-array "list" sets skuDetails to null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SHSkuDetail> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    arrayList.add(shSkuDetailMapper.parse(jsonParser));
                }
                instance.skuDetails = arrayList;
                return;
            }
            instance.skuDetails = null;
        } else {
            baseMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SkuDiscoverSHSkuListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Entries are written in HashMap iteration order, which need not match the input order.
        Map<String, String> map = object.button;
        if (map != null) {
            jsonGenerator.writeFieldName("button");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);
        List<SHSkuDetail> list = object.skuDetails;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SHSkuDetail skuDetail : list) {
                // Null elements are skipped, so the written array can be shorter than the list.
                if (skuDetail != null) {
                    shSkuDetailMapper.serialize(skuDetail, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passed false because this object is already open; the base fields go inside it after
        // "list".
        baseMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
