/*
 * Maps the consult source nested inside SkuBriefInfo between JSON and its three string fields,
 * following the same parse, parseField and serialize steps as the ChatCard mapper. Unknown keys
 * are dropped, null and container values become null, and null fields are omitted on output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBriefInfo$Consult$$JsonObjectMapper extends JsonMapper<SkuBriefInfo.Consult> {
    @Override
    public SkuBriefInfo.Consult parse(JsonParser jp) throws IOException {
        SkuBriefInfo.Consult instance = new SkuBriefInfo.Consult();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Steps over any nested object or array under a key, whether the key is unknown or was
            // read as null, so the next token is a field name or the closing brace.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBriefInfo.Consult instance, String fieldName, JsonParser jp) throws IOException {
        if ("session_title".equals(fieldName)) {
            instance.sessionTitle = jp.getValueAsString(null);
        } else if ("source_title".equals(fieldName)) {
            instance.sourceTitle = jp.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jp.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBriefInfo.Consult object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        // SkuBriefInfo's mapper passes true, so the consult gets its own braces under the
        // consult_source key.
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }
        String var = object.sessionTitle;
        if (var != null) {
            jGen.writeStringField("session_title", var);
        }
        var = object.sourceTitle;
        if (var != null) {
            jGen.writeStringField("source_title", var);
        }
        var = object.url;
        if (var != null) {
            jGen.writeStringField("url", var);
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }
}
