/*
 * Reads and writes the tag_info object as AdExtraInfo.ExtraTagInfo with the same streaming pattern
 * as the outer mapper: parse loops over the keys, parseField fills the matching field, and
 * serialize writes the fields back.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AdExtraInfo$ExtraTagInfo$$JsonObjectMapper extends JsonMapper<AdExtraInfo.ExtraTagInfo> {

    @Override
    public AdExtraInfo.ExtraTagInfo parse(JsonParser parser) throws IOException {
        AdExtraInfo.ExtraTagInfo instance = new AdExtraInfo.ExtraTagInfo();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Non-object input such as JSON null yields null, which the outer mapper stores as a null
        // extraTagInfo.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AdExtraInfo.ExtraTagInfo instance, String fieldName, JsonParser parser) throws IOException {
        // bid uses getValueAsInt, so an unreadable value sets 0 and a missing one leaves the field
        // at 0. The three strings become null for a JSON null.
        if ("bid".equals(fieldName)) {
            instance.extraBrandbid = parser.getValueAsInt();
            return;
        }
        if ("name".equals(fieldName)) {
            instance.extraBrandName = parser.getValueAsString(null);
            return;
        }
        if ("sense".equals(fieldName)) {
            instance.extraBrandSense = parser.getValueAsString(null);
            return;
        }
        if ("type".equals(fieldName)) {
            instance.extraBrandType = parser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AdExtraInfo.ExtraTagInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.extraBrandName != null) {
            generator.writeStringField("name", object.extraBrandName);
        }
        if (object.extraBrandSense != null) {
            generator.writeStringField("sense", object.extraBrandSense);
        }
        if (object.extraBrandType != null) {
            generator.writeStringField("type", object.extraBrandType);
        }
        // bid is always written, after the strings, so an instance with no bid still serializes
        // "bid": 0.
        generator.writeNumberField("bid", object.extraBrandbid);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
