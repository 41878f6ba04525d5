package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Only "text" and "link_url" are kept; any other key is ignored.
 */
public final class UserOwnData$BottomBtnBean$$JsonObjectMapper extends JsonMapper<UserOwnData.BottomBtnBean> {

    @Override
    public UserOwnData.BottomBtnBean parse(JsonParser jsonParser) throws IOException {
        UserOwnData.BottomBtnBean instance = new UserOwnData.BottomBtnBean();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A non-object "bottom", such as JSON null, leaves bottomBtn null.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(UserOwnData.BottomBtnBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("link_url".equals(fieldName)) {
            instance.linkUrl = jsonParser.C0(null);
        }
        else if ("text".equals(fieldName)) {
            instance.text = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(UserOwnData.BottomBtnBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }

        // Null strings are omitted, so an absent field stays absent after a round trip.
        if (object.linkUrl != null) {
            jsonGenerator.q1("link_url", object.linkUrl);
        }
        if (object.text != null) {
            jsonGenerator.q1("text", object.text);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
