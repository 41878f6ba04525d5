/*
 * Reads and writes one OwnRankData.IconsBean as a JSON object with three string keys: name, sort
 * and tab. parse checks for an object, then loops over its fields and dispatches each one to
 * parseField. serialize writes only the non-null values.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OwnRankData$IconsBean$$JsonObjectMapper extends JsonMapper<OwnRankData.IconsBean> {
    @Override
    public OwnRankData.IconsBean parse(JsonParser jsonParser) throws IOException {
        OwnRankData.IconsBean instance = new OwnRankData.IconsBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null, so a JSON null inside the icons array becomes a null
        // entry in the parent's list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OwnRankData.IconsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names other than these three are ignored, and parse's skipChildren steps over any object
        // or array they carry. Numeric values such as 3 are stored as the text "3".
        if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        }
        else if ("sort".equals(fieldName)) {
            instance.setSort(jsonParser.getValueAsString(null));
        }
        else if ("tab".equals(fieldName)) {
            instance.setTab(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(OwnRankData.IconsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out of the output, so parsing that output leaves them null again.
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }

        if (object.getSort() != null) {
            jsonGenerator.writeStringField("sort", object.getSort());
        }

        if (object.getTab() != null) {
            jsonGenerator.writeStringField("tab", object.getTab());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
