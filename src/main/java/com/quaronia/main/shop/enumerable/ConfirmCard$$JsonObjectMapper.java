package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles tips, list and no_card itself and passes every other field name to the BaseRespData
 * mapper, so inherited response fields are read and written as well.
 */
public final class ConfirmCard$$JsonObjectMapper extends JsonMapper<ConfirmCard> {
    protected static final YesNoConverter com_quaronia_common_data_jsonconverters_YesNoConverter = new YesNoConverter();
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    public ConfirmCard parse(JsonParser jsonParser) throws IOException {
        ConfirmCard instance = new ConfirmCard();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Any value that is not an object yields null rather than an empty ConfirmCard.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        // Loops until the closing brace of this object, handling one field per pass.
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String str_field = jsonParser.P();
            jsonParser.T0();
            parseField(instance, str_field, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    public void parseField(ConfirmCard instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A list value that is not an object, JSON null included, leaves list null rather than
            // an empty map.
            if (jsonParser.Q() == JsonToken.START_OBJECT) {
                HashMap<String, String> map_list = new HashMap<>();
                while (jsonParser.T0() != JsonToken.END_OBJECT) {
                    String key_list = jsonParser.n0();
                    jsonParser.T0();
                    // JSON null values are kept as null entries, so containsKey still reports
                    // those keys.
                    if (jsonParser.Q() == JsonToken.VALUE_NULL) {
                        map_list.put(key_list, null);
                    } else {
                        map_list.put(key_list, jsonParser.getValueAsString(null));
                    }
                }
                instance.list = map_list;
            } else {
                instance.list = null;
            }
        } else if ("no_card".equals(fieldName)) {
            instance.noCard = ((Boolean) com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser)).booleanValue();
        } else if ("tips".equals(fieldName)) {
            instance.tips = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(ConfirmCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        HashMap<String, String> lslist = object.list;
        if (lslist != null) {
            jsonGenerator.x0("list");
            jsonGenerator.j1();
            for (Map.Entry<String, String> entry : lslist.entrySet()) {
                jsonGenerator.x0(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.o1((String) entry.getValue());
                }
            }
            jsonGenerator.u0();
        }
        // no_card is always written, false included, because a primitive has no absent state.
        com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(Boolean.valueOf(object.noCard), "no_card", true, jsonGenerator);
        if (object.tips != null) {
            jsonGenerator.writeStringField("tips", object.tips);
        }
        // false: the parent fields go into the object already opened here, not into a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
