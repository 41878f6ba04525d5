/*
 * Converts ConfirmCard objects to and from JSON through LoganSquare's streaming API on top of
 * Jackson. parse walks the top-level object one field at a time and hands each value to
 * parseField. parseField fills the map, the yes/no flag and the tips string itself, and passes any
 * other name to the BaseRespData mapper so inherited fields are filled too. serialize writes the
 * same three fields, then lets the parent mapper add its own fields inside the same JSON object.
 */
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

public final class ConfirmCard$$JsonObjectMapper extends JsonMapper<ConfirmCard> {
    /**
     * Shared converter that turns the no_card JSON value into a Boolean on parse and writes a
     * Boolean back out on serialize.
     */
    protected static final YesNoConverter com_quaronia_common_data_jsonconverters_YesNoConverter = new YesNoConverter();
    /**
     * Mapper for the parent type, looked up once. It receives field names this class does not
     * handle on parse, and it writes the inherited fields on serialize.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    public ConfirmCard parse(JsonParser jsonParser) throws IOException {
        ConfirmCard instance = new ConfirmCard();
        // A parser that has not been advanced yet has no current token, so step onto the first
        // one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, for example a JSON null or an array, is skipped whole and
        // yields null rather than an empty ConfirmCard.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String str_field = jsonParser.getCurrentName();
            // Move from the field name to its value so that parseField starts on the value token.
            jsonParser.nextToken();
            parseField(instance, str_field, jsonParser);
            // If parseField left the parser on the start of an object or array it did not read,
            // this jumps past it so the next loop step lands on the next field name; on scalar
            // values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(ConfirmCard instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A list value that is not an object, such as null or a string, sets list to null
            // instead of failing.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map_list = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key_list = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map_list.put(key_list, null);
                    } else {
                        // Scalars are stored as text, so a value of 5 becomes "5" and true becomes
                        // "true".
                        map_list.put(key_list, jsonParser.getValueAsString(null));
                    }
                }
                instance.list = map_list;
            } else {
                instance.list = null;
            }
        } else if ("no_card".equals(fieldName)) {
            instance.noCard = com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser).booleanValue();
        } else if ("tips".equals(fieldName)) {
            instance.tips = jsonParser.getValueAsString(null);
        } else {
            // Every name not matched above goes to the BaseRespData mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(ConfirmCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        HashMap<String, String> lslist = object.list;
        // A null map is left out entirely, while null values inside a present map are written as
        // JSON null.
        if (lslist != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : lslist.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        // Because the field is a primitive boolean, no_card is written on every call, including
        // when it is false.
        com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(Boolean.valueOf(object.noCard), "no_card", true, jsonGenerator);
        if (object.tips != null) {
            jsonGenerator.writeStringField("tips", object.tips);
        }
        // Passing false stops the parent mapper from opening or closing an object of its own, so
        // its fields join this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
