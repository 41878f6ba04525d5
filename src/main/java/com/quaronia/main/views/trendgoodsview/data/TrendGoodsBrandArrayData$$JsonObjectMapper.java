package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TrendGoodsBrandArrayData$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandArrayData> {

    /**
     * Looked up once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDARRAYDATA_TRENDGOODSBRANDARRAYENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity.class);

    @Override
    public TrendGoodsBrandArrayData parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandArrayData instance = new TrendGoodsBrandArrayData();
        if (astrologerJsonParser.c() == null) {
            astrologerJsonParser.a();
        }
        // Input that does not start an object yields null, not an empty instance, so callers must
        // check.
        if (astrologerJsonParser.c() != JsonToken.START_OBJECT) {
            astrologerJsonParser.b();
            return null;
        }
        // Keys go to parseField one at a time. Unknown keys are ignored, and absent keys leave
        // code at 0 and data null.
        while (astrologerJsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = astrologerJsonParser.d();
            astrologerJsonParser.a();
            parseField(instance, fieldName, astrologerJsonParser);
            astrologerJsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(TrendGoodsBrandArrayData instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            instance.code = astrologerJsonParser.a(0);
        } else if ("data".equals(fieldName)) {
            instance.data = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDARRAYDATA_TRENDGOODSBRANDARRAYENTITY__JSONOBJECTMAPPER.parse(astrologerJsonParser);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandArrayData object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.c();
        }
        // code is always written, even when 0. data is left out when null.
        astrologerJsonGenerator.a("code", object.code);
        if (object.data != null) {
            astrologerJsonGenerator.a("data");
            // true makes the nested mapper write its own braces around the data object.
            COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSBRANDARRAYDATA_TRENDGOODSBRANDARRAYENTITY__JSONOBJECTMAPPER.serialize(object.data, astrologerJsonGenerator, true);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.d();
        }
    }
}
