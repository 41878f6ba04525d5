/*
 * Converts the data object of a brand-detail response: a goods_brand array of brand entries plus
 * an offset string. parse walks the object's fields and parseField builds the brand list by
 * calling the TrendGoodsBrand mapper on each array element. serialize writes the list back through
 * that same mapper, followed by offset. Fields that are null are left out of the output.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsBrandData$TrendGoodsBrandEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandData.TrendGoodsBrandEntity> {

    /**
     * The element mapper is resolved once through LoganSquare and reused for every brand in every
     * list.
     */
    private static final JsonMapper<TrendGoodsBrandData.TrendGoodsBrand> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDDATA_TRENDGOODSBRAND__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsBrandData.TrendGoodsBrand.class);

    @Override
    public TrendGoodsBrandData.TrendGoodsBrandEntity parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandData.TrendGoodsBrandEntity instance = new TrendGoodsBrandData.TrendGoodsBrandEntity();
        // Reads the first token when the parser has not started yet.
        if (astrologerJsonParser.getCurrentToken() == null) {
            astrologerJsonParser.nextToken();
        }
        // A non-object value, including JSON null, produces null rather than an empty entity.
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
    public void parseField(TrendGoodsBrandData.TrendGoodsBrandEntity instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("goods_brand".equals(fieldName)) {
            // A non-array value, including JSON null, sets brands to null. An empty array [] gives
            // an empty list.
            if (astrologerJsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TrendGoodsBrandData.TrendGoodsBrand> collection1 = new ArrayList<TrendGoodsBrandData.TrendGoodsBrand>();
                while (astrologerJsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed as a full brand object. A JSON null element adds a
                    // null entry, because the element mapper returns null for non-objects.
                    collection1.add(COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDDATA_TRENDGOODSBRAND__JSONOBJECTMAPPER.parse(astrologerJsonParser));
                }
                instance.brands = collection1;
            } else {
                instance.brands = null;
            }
        } else if ("offset".equals(fieldName)) {
            // offset is kept as text, so a number such as 40 becomes "40".
            instance.offset = astrologerJsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandData.TrendGoodsBrandEntity object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.writeStartObject();
        }
        List<TrendGoodsBrandData.TrendGoodsBrand> lslist = object.brands;
        if (lslist != null) {
            // The key is written as goods_brand, matching the name that parseField reads.
            astrologerJsonGenerator.writeFieldName("goods_brand");
            astrologerJsonGenerator.writeStartArray();
            // Null entries are skipped, so a list [b1, null, b2] is written as a two-element
            // array.
            for (TrendGoodsBrandData.TrendGoodsBrand lslistElement : lslist) {
                if (lslistElement != null) {
                    COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDDATA_TRENDGOODSBRAND__JSONOBJECTMAPPER.serialize(lslistElement, astrologerJsonGenerator, true);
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
