package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class TrendGoodsBrandData$TrendGoodsBrand$$JsonObjectMapper extends JsonMapper<TrendGoodsBrandData.TrendGoodsBrand> {

    @Override
    public TrendGoodsBrandData.TrendGoodsBrand parse(JsonParser astrologerJsonParser) throws IOException {
        TrendGoodsBrandData.TrendGoodsBrand instance = new TrendGoodsBrandData.TrendGoodsBrand();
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
    public void parseField(TrendGoodsBrandData.TrendGoodsBrand instance, String fieldName, JsonParser astrologerJsonParser) throws IOException {
        // A missing goods_num or id leaves 0, and a missing name or picture leaves null. Key order
        // in the input does not matter.
        if ("goods_num".equals(fieldName)) {
            instance.goodsNum = astrologerJsonParser.a(0);
        } else if ("id".equals(fieldName)) {
            instance.brandId = astrologerJsonParser.a(0L);
        } else if ("name".equals(fieldName)) {
            instance.name = astrologerJsonParser.a((String) null);
        } else if ("picture".equals(fieldName)) {
            instance.picture = astrologerJsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(TrendGoodsBrandData.TrendGoodsBrand object, JsonGenerator astrologerJsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            astrologerJsonGenerator.c();
        }
        // goods_num and id are always written, even as 0, while name and picture are skipped when
        // null. So a brand with only an id serializes as goods_num 0 plus that id.
        astrologerJsonGenerator.a("goods_num", object.goodsNum);
        astrologerJsonGenerator.a("id", object.brandId);
        if (object.name != null) {
            astrologerJsonGenerator.a("name", object.name);
        }
        if (object.picture != null) {
            astrologerJsonGenerator.a("picture", object.picture);
        }
        if (writeStartAndEnd) {
            astrologerJsonGenerator.d();
        }
    }
}
