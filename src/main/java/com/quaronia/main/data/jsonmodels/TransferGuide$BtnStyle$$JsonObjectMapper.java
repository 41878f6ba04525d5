/*
 * Converts the "btns" object of a TransferGuide. parse reads its "install", "nice" and "open"
 * sub-objects, each through its own mapper, and ignores other keys. serialize writes back
 * whichever of the three are non-null, each as a full nested object under its key.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unchecked")
public final class TransferGuide$BtnStyle$$JsonObjectMapper
        extends JsonMapper<TransferGuide.BtnStyle> {

    /**
     * One mapper per button type, each looked up once; the three types have the same fields but
     * are separate classes, so each needs its own mapper.
     */
    private static final JsonMapper<TransferGuide.BtnStyle.Open> openMapper = LoganSquare.mapperFor(TransferGuide.BtnStyle.Open.class);
    private static final JsonMapper<TransferGuide.BtnStyle.Install> installMapper = LoganSquare.mapperFor(TransferGuide.BtnStyle.Install.class);
    private static final JsonMapper<TransferGuide.BtnStyle.Nice> niceMapper = LoganSquare.mapperFor(TransferGuide.BtnStyle.Nice.class);

    @Override
    public TransferGuide.BtnStyle parse(JsonParser jsonParser)
            throws IOException {
        TransferGuide.BtnStyle instance = new TransferGuide.BtnStyle();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, for example "btns": null, yields null here and leaves the
        // parent's btnStyle null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // A sub-mapper's parse ends on that object's closing brace, so the following skipChildren
        // changes nothing for known keys and only skips an unknown key's nested value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TransferGuide.BtnStyle instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("install".equals(fieldName)) {
            // A known key whose value is not an object still sets its field, to null, through the
            // sub-mapper's guard.
            instance.install = installMapper.parse(jsonParser);
        } else if ("nice".equals(fieldName)) {
            instance.nice = niceMapper.parse(jsonParser);
        } else if ("open".equals(fieldName)) {
            instance.open = openMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(TransferGuide.BtnStyle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.install != null) {
            jsonGenerator.writeFieldName("install");
            // Passing true makes the nested mapper write its own braces right after the field
            // name.
            installMapper.serialize(object.install, jsonGenerator, true);
        }

        if (object.nice != null) {
            jsonGenerator.writeFieldName("nice");
            niceMapper.serialize(object.nice, jsonGenerator, true);
        }

        if (object.open != null) {
            jsonGenerator.writeFieldName("open");
            openMapper.serialize(object.open, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
