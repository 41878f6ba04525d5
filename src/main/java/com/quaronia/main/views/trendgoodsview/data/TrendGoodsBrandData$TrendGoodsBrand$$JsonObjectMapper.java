/*
 * Converts one brand entry between JSON and TrendGoodsBrand. parse walks the object's fields and
 * parseField maps goods_num, id, name and picture onto goodsNum, brandId, name and picture.
 * serialize writes those four keys back. Unknown keys are skipped.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsBrandData$TrendGoodsBrand$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandData.TrendGoodsBrand> {

    @Override
    public TrendGoodsBrandData.TrendGoodsBrand parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandData.TrendGoodsBrand instance = new TrendGoodsBrandData.TrendGoodsBrand();
        // Reads the first token when the parser has not started. This lets the list mapper call
        // parse while already positioned on an element.
        if (astrologerJsonParser.getCurrentToken() == null) {
            astrologerJsonParser.nextToken();
        }
        // A non-object element, such as JSON null inside the brand array, is skipped and returns
        // null.
        if (astrologerJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            astrologerJsonParser.skipChildren();
            return null;
        }
        while (astrologerJsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = astrologerJsonParser.getCurrentName();
            // Advances to the value before dispatch. skipChildren then passes over any
            // unrecognised nested value.
            astrologerJsonParser.nextToken();
            parseField(instance, fieldName, astrologerJsonParser);
            astrologerJsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TrendGoodsBrandData.TrendGoodsBrand instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("goods_num".equals(fieldName)) {
            // A missing or unparsable count falls back to 0.
            instance.goodsNum = astrologerJsonParser.getValueAsInt(0);
        } else if ("id".equals(fieldName)) {
            // id is read as a long with a default of 0. A string such as "42" is parsed to 42.
            instance.brandId = astrologerJsonParser.getValueAsLong(0L);
        } else if ("name".equals(fieldName)) {
            instance.name = astrologerJsonParser.getValueAsString((String) null);
        } else if ("picture".equals(fieldName)) {
            instance.picture = astrologerJsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandData.TrendGoodsBrand object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeStartObject();
        }
        // goods_num and id are always written, even when they are 0. name and picture are written
        // only when non-null.
        astrologerJsonGenerator.writeNumberField("goods_num", object.goodsNum);
        astrologerJsonGenerator.writeNumberField("id", object.brandId);
        if (object.name != null) {
            astrologerJsonGenerator.writeStringField("name", object.name);
        }
        if (object.picture != null) {
            astrologerJsonGenerator.writeStringField("picture", object.picture);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeEndObject();
        }
    }
}
