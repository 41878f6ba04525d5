package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TrendGoodsBrandArrayData$TrendGoodsBrandArrayEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity> {

    @Override
    public TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity instance = new TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity();
        if (astrologerJsonParser.c() == null) {
            astrologerJsonParser.a();
        }
        if (astrologerJsonParser.c() != JsonToken.START_OBJECT) {
            astrologerJsonParser.b();
            return null;
        }
        while (astrologerJsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = astrologerJsonParser.d();
            astrologerJsonParser.a();
            parseField(instance, fieldName, astrologerJsonParser);
            astrologerJsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        if ("goods_brands".equals(fieldName)) {
            // Any goods_brands value that is not an array, including JSON null, sets the list to
            // null. An empty array gives an empty list.
            if (astrologerJsonParser.c() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (astrologerJsonParser.a() != JsonToken.END_ARRAY) {
                    collection1.add(astrologerJsonParser.a((String) null));
                }
                instance.goodsBrands = collection1;
            } else {
                instance.goodsBrands = null;
            }
        } else if ("offset".equals(fieldName)) {
            instance.offset = astrologerJsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandArrayData.TrendGoodsBrandArrayEntity object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, for embedding in an enclosing
        // object.
        if (writeStartAndEnd) {
            astrologerJsonGenerator.c();
        }
        List<String> lslist = object.goodsBrands;
        // A null list omits the key entirely, so null and empty stay distinct on output.
        if (lslist != null) {
            astrologerJsonGenerator.a("goods_brands");
            astrologerJsonGenerator.a();
            for (String lslistElement : lslist) {
                // Null entries are dropped, so ["a", null] is written as ["a"].
                if (lslistElement != null) {
                    astrologerJsonGenerator.b(lslistElement);
                }
            }
            astrologerJsonGenerator.b();
        }
        // offset is written only when set.
        if (object.offset != null) {
            astrologerJsonGenerator.a("offset", object.offset);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.d();
        }
    }
}
