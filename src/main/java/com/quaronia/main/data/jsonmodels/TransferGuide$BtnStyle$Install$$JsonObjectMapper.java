/*
 * Maps one Install button object. parse reads the string keys "click_url", "content",
 * "dimiss_alert" and "show" into their fields through parseField, and serialize writes back only
 * the non-null ones under the same keys.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unchecked")
public final class TransferGuide$BtnStyle$Install$$JsonObjectMapper
        extends JsonMapper<TransferGuide.BtnStyle.Install> {


    @Override
    public TransferGuide.BtnStyle.Install parse(JsonParser jsonParser)
            throws IOException {
        TransferGuide.BtnStyle.Install instance = new TransferGuide.BtnStyle.Install();
        // The parser is advanced only when it has no current token yet; when called from the
        // BtnStyle mapper it already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a JSON null or a string, returns null instead of an empty
        // Install.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Unknown keys are passed over: parseField leaves them untouched, and skipChildren skips
        // any object or array they hold.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TransferGuide.BtnStyle.Install instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("click_url".equals(fieldName)) {
            // Scalars are read as text, so "show": 1 becomes "1", while a JSON null or a nested
            // value gives null.
            instance.clickUrl = jsonParser.getValueAsString(null);
        } else if ("content".equals(fieldName)) {
            instance.content = jsonParser.getValueAsString(null);
        } else if ("dimiss_alert".equals(fieldName)) {
            // The key is spelled "dimiss_alert" in both directions, while the Java field is
            // dismissAlert.
            instance.dismissAlert = jsonParser.getValueAsString(null);
        } else if ("show".equals(fieldName)) {
            instance.show = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(TransferGuide.BtnStyle.Install object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        // With writeStartAndEnd false, only the inner fields are written, into an object the
        // caller has opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.clickUrl != null) {
            jsonGenerator.writeStringField("click_url", object.clickUrl);
        }

        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }

        if (object.dismissAlert != null) {
            jsonGenerator.writeStringField("dimiss_alert", object.dismissAlert);
        }

        if (object.show != null) {
            jsonGenerator.writeStringField("show", object.show);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
