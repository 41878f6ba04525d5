/*
 * Reads and writes PhoneInfo as JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object and hands each field name and its value to parseField.
 * parseField fills the matching PhoneInfo field and passes the nested country_info object to the
 * shared Country mapper. serialize does the reverse and writes only the fields that are non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PhoneInfo$$JsonObjectMapper extends JsonMapper<PhoneInfo> {
    /**
     * Looked up once from LoganSquare and reused for every nested country_info value, in both
     * directions.
     */
    private static final JsonMapper<Country> countryMapper = LoganSquare.mapperFor(Country.class);

    @Override
    public PhoneInfo parse(JsonParser jsonParser) throws IOException {
        PhoneInfo instance = new PhoneInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String str = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, str, jsonParser);
            // skipChildren does nothing on a scalar or on the END_OBJECT left behind by the nested
            // mapper. For an unknown field it skips the whole object or array, so the loop resumes
            // at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PhoneInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("country".equals(fieldName)) {
            instance.country = jsonParser.getValueAsString(null);
        } else if ("country_info".equals(fieldName)) {
            instance.countryInfo = countryMapper.parse(jsonParser);
        } else if ("mobile".equals(fieldName)) {
            instance.phoneNumber = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PhoneInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.country != null) {
            jsonGenerator.writeStringField("country", object.country);
        }
        if (object.countryInfo != null) {
            jsonGenerator.writeFieldName("country_info");
            countryMapper.serialize(object.countryInfo, jsonGenerator, true);
        }
        if (object.phoneNumber != null) {
            jsonGenerator.writeStringField("mobile", object.phoneNumber);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
