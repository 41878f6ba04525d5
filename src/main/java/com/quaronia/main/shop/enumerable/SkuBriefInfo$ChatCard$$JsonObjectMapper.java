/*
 * Maps the chat card nested inside SkuBriefInfo to and from a flat JSON object of five strings.
 * parse reads key by key through parseField, which ignores unknown keys because no parent mapper
 * is consulted; serialize leaves out any null field. SkuBriefInfo's mapper calls parse with the
 * parser on the card's value and calls serialize with writeStartAndEnd true.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBriefInfo$ChatCard$$JsonObjectMapper extends JsonMapper<SkuBriefInfo.ChatCard> {
    @Override
    public SkuBriefInfo.ChatCard parse(JsonParser jp) throws IOException {
        SkuBriefInfo.ChatCard instance = new SkuBriefInfo.ChatCard();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Returns null for a null or non-object value; skipChildren steps over an array so the
        // enclosing parse resumes at its next key.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        // On return the parser rests on this object's END_OBJECT, which the caller's key loop
        // relies on to continue with the next key.
        return instance;
    }

    @Override
    public void parseField(SkuBriefInfo.ChatCard instance, String fieldName, JsonParser jp) throws IOException {
        if ("desc".equals(fieldName)) {
            // Non-string scalars are stored as their text, while null, object and array values
            // become null.
            instance.desc = jp.getValueAsString(null);
        } else if ("note".equals(fieldName)) {
            instance.note = jp.getValueAsString(null);
        } else if ("pic".equals(fieldName)) {
            instance.pic = jp.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jp.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance.url = jp.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBriefInfo.ChatCard object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }
        String var = object.desc;
        if (var != null) {
            jGen.writeStringField("desc", var);
        }
        var = object.note;
        if (var != null) {
            jGen.writeStringField("note", var);
        }
        var = object.pic;
        if (var != null) {
            jGen.writeStringField("pic", var);
        }
        var = object.title;
        if (var != null) {
            jGen.writeStringField("title", var);
        }
        var = object.url;
        if (var != null) {
            jGen.writeStringField("url", var);
        }
        // When false, the caller owns the braces and these fields are merged into its object.
        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }
}
