package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps PhoneInfo to and from JSON. The nested country_info object goes through Country's own
 * mapper.
 */
public final class PhoneInfo$$JsonObjectMapper extends JsonMapper<PhoneInfo> {
    private static final JsonMapper<Country> countryMapper = LoganSquare.mapperFor(Country.class);

    @Override
    public PhoneInfo parse(JsonParser jsonParser) throws IOException {
        PhoneInfo instance = new PhoneInfo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // When the token here is not START_OBJECT, null is returned instead of an empty instance.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        // Each field name is handed to parseField. Names it does not know are ignored.
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String str = jsonParser.P();
            jsonParser.T0();
            parseField(instance, str, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(PhoneInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("country".equals(fieldName)) {
            instance.country = jsonParser.C0(null);
        } else if ("country_info".equals(fieldName)) {
            instance.countryInfo = countryMapper.parse(jsonParser);
        } else if ("mobile".equals(fieldName)) {
            instance.phoneNumber = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(PhoneInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // Null fields are left out of the output rather than written as JSON null.
        if (object.country != null) {
            jsonGenerator.q1("country", object.country);
        }
        if (object.countryInfo != null) {
            jsonGenerator.x0("country_info");
            // Passing true makes country_info a complete nested object with its own braces.
            countryMapper.serialize(object.countryInfo, jsonGenerator, true);
        }
        if (object.phoneNumber != null) {
            jsonGenerator.q1("mobile", object.phoneNumber);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
