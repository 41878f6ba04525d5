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
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A non-object value returns null rather than a Pojo with id 0.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(obj, fieldName, jsonParser);
            jsonParser.p1();
        }
        return obj;
    }

    @Override
    public void parseField(DetailPic.Pojo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // If id is absent, it stays 0.
            obj.id = jsonParser.z0();
        } else if ("img_url".equals(fieldName)) {
            obj.imgUrl = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(DetailPic.Pojo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // id is written on every call, so an unset id comes out as 0, not as a missing key.
        jsonGenerator.M0("id", obj.id);
        if (obj.imgUrl != null) {
            jsonGenerator.q1("img_url", obj.imgUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
