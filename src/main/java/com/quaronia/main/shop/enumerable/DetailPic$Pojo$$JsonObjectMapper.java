/*
 * Reads and writes DetailPic.Pojo as a JSON object with an id key and an img_url key, using the
 * same field-by-field loop as the other mappers in this package.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailPic$Pojo$$JsonObjectMapper extends JsonMapper<DetailPic.Pojo> {
    @Override
    public DetailPic.Pojo parse(JsonParser jsonParser) throws IOException {
        DetailPic.Pojo obj = new DetailPic.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, including JSON null, is skipped and turns into a null Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(DetailPic.Pojo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsLong gives 0 for JSON null or for text that is not a number, while numeric
            // text such as "42" becomes 42.
            obj.id = jsonParser.getValueAsLong();
        } else if ("img_url".equals(fieldName)) {
            obj.imgUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DetailPic.Pojo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // id is a primitive, so it is always written, as 0 when the input had no id; img_url is
        // left out when null.
        jsonGenerator.writeNumberField("id", obj.id);
        if (obj.imgUrl != null) {
            jsonGenerator.writeStringField("img_url", obj.imgUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
