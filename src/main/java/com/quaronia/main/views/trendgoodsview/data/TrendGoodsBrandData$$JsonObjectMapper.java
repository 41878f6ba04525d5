/*
 * Converts between JSON and TrendGoodsBrandData using streaming Jackson tokens. parse loops over
 * the top-level fields and passes each one to parseField. parseField reads code itself and
 * delegates the nested data object to the entity mapper, which in turn parses the brand list.
 * serialize mirrors this and writes code, then data.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsBrandData$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandData> {

    /**
     * The mapper for the nested entity is resolved once through LoganSquare and shared by all
     * calls.
     */
    private static final JsonMapper<TrendGoodsBrandData.TrendGoodsBrandEntity> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDDATA_TRENDGOODSBRANDENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsBrandData.TrendGoodsBrandEntity.class);

    @Override
    public TrendGoodsBrandData parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandData instance = new TrendGoodsBrandData();
        // A parser that has not started yet has no current token, so the first token is read
        // before checking for an object.
        if (astrologerJsonParser.getCurrentToken() == null) {
            astrologerJsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null, is skipped and yields null, not an
        // empty instance.
        if (astrologerJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            astrologerJsonParser.skipChildren();
            return null;
        }
        while (astrologerJsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = astrologerJsonParser.getCurrentName();
            // Moves from the field name to its value before dispatch. The skipChildren call after
            // parseField steps over an ignored object or array value, so the loop always continues
            // at the next field name.
            astrologerJsonParser.nextToken();
            parseField(instance, fieldName, astrologerJsonParser);
            astrologerJsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TrendGoodsBrandData instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // Missing, null or non-numeric input leaves code at the default 0.
            instance.code = astrologerJsonParser.getValueAsInt(0);
        } else if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDDATA_TRENDGOODSBRANDENTITY__JSONOBJECTMAPPER.parse(astrologerJsonParser);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandData object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeStartObject();
        }
        // code is always written. data is written only when non-null, as a full object with its
        // own braces.
        astrologerJsonGenerator.writeNumberField("code", object.code);
        if (object.data != null) {
            astrologerJsonGenerator.writeFieldName("data");
            COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDDATA_TRENDGOODSBRANDENTITY__JSONOBJECTMAPPER.serialize(object.data, astrologerJsonGenerator, true);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeEndObject();
        }
    }
}
