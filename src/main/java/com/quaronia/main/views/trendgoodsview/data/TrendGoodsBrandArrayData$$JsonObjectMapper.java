/*
 * Converts between JSON and TrendGoodsBrandArrayData using streaming Jackson tokens. parse walks
 * the top-level object field by field. parseField stores code directly and hands the nested data
 * object to the entity mapper. serialize writes both keys back.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsBrandArrayData$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandArrayData> {

    /**
     * The nested data mapper is looked up once through LoganSquare when this class loads, then
     * reused by every parse and serialize call.
     */
    private static final JsonMapper<TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDARRAYDATA_TRENDGOODSBRANDARRAYENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity.class);

    @Override
    public TrendGoodsBrandArrayData parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandArrayData instance = new TrendGoodsBrandArrayData();
        // A parser that has not started yet has no current token, so one is read first. This lets
        // parse work both at the start of input and on a value that is already positioned.
        if (astrologerJsonParser.getCurrentToken() == null) {
            astrologerJsonParser.nextToken();
        }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // produces null rather than an empty instance.
        if (astrologerJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            astrologerJsonParser.skipChildren();
            return null;
        }
        while (astrologerJsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = astrologerJsonParser.getCurrentName();
            // Steps from the field name to its value before parseField reads it. The skipChildren
            // call afterwards jumps over an unrecognised object or array value, so the loop
            // resumes at the next field name.
            astrologerJsonParser.nextToken();
            parseField(instance, fieldName, astrologerJsonParser);
            astrologerJsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TrendGoodsBrandArrayData instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // A missing, null or non-numeric code falls back to 0.
            instance.code = astrologerJsonParser.getValueAsInt(0);
        } else if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDARRAYDATA_TRENDGOODSBRANDARRAYENTITY__JSONOBJECTMAPPER.parse(astrologerJsonParser);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandArrayData object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeStartObject();
        }
        // code is always written, even when it is 0, while data is written only when it is
        // non-null.
        astrologerJsonGenerator.writeNumberField("code", object.code);
        if (object.data != null) {
            astrologerJsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDARRAYDATA_TRENDGOODSBRANDARRAYENTITY__JSONOBJECTMAPPER.serialize(object.data, astrologerJsonGenerator, true);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeEndObject();
        }
    }
}
