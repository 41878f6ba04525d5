/*
 * Reads and writes ShareRequest.Pojo as JSON through Jackson's streaming parser and generator.
 * parse checks that the input starts an object, then walks its fields and hands each name and
 * value to parseField, which fills the matching Pojo field and ignores unknown names. serialize
 * writes the fields back under the same snake_case names and leaves out null strings. It can wrap
 * them in its own braces or add them to an object the caller has already opened.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShareRequest$Pojo$$JsonObjectMapper extends JsonMapper<ShareRequest.Pojo> {
    @Override
    public final ShareRequest.Pojo parse(JsonParser jsonParser) throws IOException {
        ShareRequest.Pojo pojo = new ShareRequest.Pojo();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by an outer mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, an array or a scalar, is skipped as
        // a whole and yields null rather than an empty Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            pojo = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the field name onto its value, so parseField reads the value token.
                jsonParser.nextToken();
                parseField(pojo, fieldName, jsonParser);
                // If the value was an object or array, for example a nested object under an
                // unknown name, skipChildren steps over all of it so the next turn lands on the
                // next field name.
                jsonParser.skipChildren();
            }
        }
        return pojo;
    }

    @Override
    public final void parseField(ShareRequest.Pojo pojo, String str, JsonParser jsonParser) throws IOException {
        if ("description".equals(str)) {
            // getValueAsString(null) yields null for a JSON null and for object or array values,
            // so such fields stay null.
            pojo.description = jsonParser.getValueAsString((String) null);
        } else if ("extra".equals(str)) {
            pojo.extra = jsonParser.getValueAsString((String) null);
        } else if ("image".equals(str)) {
            pojo.image = jsonParser.getValueAsString((String) null);
        } else if ("num".equals(str)) {
            // A missing or non-numeric num leaves 0, while a numeric string such as "3" is
            // converted to 3.
            pojo.num = jsonParser.getValueAsInt(0);
        } else if ("qr_code_desc".equals(str)) {
            pojo.qrCodeDesc = jsonParser.getValueAsString((String) null);
        } else if ("qr_code_title".equals(str)) {
            pojo.qrCodeTitle = jsonParser.getValueAsString((String) null);
        } else if ("qr_code_url".equals(str)) {
            pojo.qrCodeUrl = jsonParser.getValueAsString((String) null);
        } else if ("text".equals(str)) {
            pojo.text = jsonParser.getValueAsString((String) null);
        } else if ("url".equals(str)) {

            pojo.url = jsonParser.getValueAsString((String) null);
        } else if ("user_avatar".equals(str)) {
            pojo.userAvatar = jsonParser.getValueAsString((String) null);
        } else if ("user_name".equals(str)) {
            pojo.userName = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(ShareRequest.Pojo pojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (pojo.description != null) {
            jsonGenerator.writeStringField("description", pojo.description);
        }
        if (pojo.extra != null) {
            jsonGenerator.writeStringField("extra", pojo.extra);
        }
        if (pojo.image != null) {
            jsonGenerator.writeStringField("image", pojo.image);
        }
        // num is a primitive, so it is written every time, as 0 when it was never set.
        jsonGenerator.writeNumberField("num", pojo.num);
        if (pojo.qrCodeDesc != null) {
            jsonGenerator.writeStringField("qr_code_desc", pojo.qrCodeDesc);
        }
        if (pojo.qrCodeTitle != null) {
            jsonGenerator.writeStringField("qr_code_title", pojo.qrCodeTitle);
        }
        if (pojo.qrCodeUrl != null) {
            jsonGenerator.writeStringField("qr_code_url", pojo.qrCodeUrl);
        }
        if (pojo.text != null) {
            jsonGenerator.writeStringField("text", pojo.text);
        }
        if (pojo.url != null) {
            jsonGenerator.writeStringField("url", pojo.url);
        }
        if (pojo.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", pojo.userAvatar);
        }
        if (pojo.userName != null) {
            jsonGenerator.writeStringField("user_name", pojo.userName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
