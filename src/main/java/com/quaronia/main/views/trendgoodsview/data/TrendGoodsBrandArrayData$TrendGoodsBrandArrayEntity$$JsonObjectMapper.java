/*
 * Converts the data object of a brand-name response, which holds goods_brands as a list of strings
 * and offset as a string. parse accepts the fields in any order and dispatches each one by name to
 * parseField. serialize writes the fields back and omits any that are null. Unknown keys are
 * skipped, so extra fields sent by the server do not break parsing.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsBrandArrayData$TrendGoodsBrandArrayEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity> {

    @Override
    public TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity instance = new TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity();
        // Reads the first token when the parser has not started, so that both top-level and nested
        // calls begin on the value itself.
        if (astrologerJsonParser.getCurrentToken() == null) {
            astrologerJsonParser.nextToken();
        }
        // A non-object value, including JSON null, produces null instead of an empty entity.
        if (astrologerJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            astrologerJsonParser.skipChildren();
            return null;
        }
        while (astrologerJsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = astrologerJsonParser.getCurrentName();
            astrologerJsonParser.nextToken();
            parseField(instance, fieldName, astrologerJsonParser);
            astrologerJsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("goods_brands".equals(fieldName)) {
            // A non-array value, including JSON null, sets goodsBrands to null. An empty array []
            // gives an empty list instead.
            if (astrologerJsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (astrologerJsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as text with a null default. A JSON null element
                    // therefore adds null, and a number such as 12 is added as "12".
                    collection1.add(astrologerJsonParser.getValueAsString((String) null));
                }
                instance.goodsBrands = collection1;
            } else {
                instance.goodsBrands = null;
            }
        } else if ("offset".equals(fieldName)) {
            // offset is kept as text, so a numeric offset of 20 becomes "20". A JSON null gives
            // null.
            instance.offset = astrologerJsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeStartObject();
        }
        List<String> lslist = object.goodsBrands;
        if (lslist != null) {
            astrologerJsonGenerator.writeFieldName("goods_brands");
            astrologerJsonGenerator.writeStartArray();
            // Null elements are dropped on output, so a list [a, null, b] is written as a
            // two-element array.
            for (String lslistElement : lslist) {
                if (lslistElement != null) {
                    astrologerJsonGenerator.writeString(lslistElement);
                }
            }
            astrologerJsonGenerator.writeEndArray();
        }
        if (object.offset != null) {
            astrologerJsonGenerator.writeStringField("offset", object.offset);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeEndObject();
        }
    }
}
