/*
 * A LoganSquare mapper. parse walks one JSON object token by token and hands each field to
 * parseField, which matches the JSON name and stores the value in a new PasterPackage.Pojo.
 * serialize writes the same names back out. type goes through PasterPackageTypeConverter, and the
 * pasters array goes through the Sticker mapper. Keys that are not listed are skipped.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import android.os.Parcel;
import android.os.Parcelable;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.videoeditor.bean.PasterPackageType;
import com.quaronia.main.videoeditor.bean.PasterPackageTypeConverter;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps PasterPackage.Pojo to and from JSON.
 */
public final class PasterPackage$Pojo$$JsonObjectMapper extends JsonMapper<PasterPackage.Pojo> {
    /**
     * One converter and one Sticker mapper per class, shared by every parse and serialize call.
     */
    private static final PasterPackageTypeConverter CONVERTER_0 = new PasterPackageTypeConverter();
    private static final JsonMapper<Sticker> M_1 = LoganSquare.mapperFor(Sticker.class);

    @Override
    public PasterPackage.Pojo parse(JsonParser jsonParser) throws IOException {
        PasterPackage.Pojo instance = new PasterPackage.Pojo();
        // On a fresh parser that has no current token yet, this moves it to the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as null, an array or a number, yields null.
        // skipChildren moves past a whole array so the caller's position stays consistent.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            // The loop's nextToken lands on a field name. The next line moves to that field's
            // value.
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After an unknown key whose value is an object or array, this skips that whole value,
            // so the loop picks up at the next field name. After a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PasterPackage.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // JSON null, or text that is not a number, gives 0. A numeric string such as "12"
            // gives 12.
            instance.id = jsonParser.getValueAsLong();
        } else if ("name".equals(fieldName)) {
            // Gives null for JSON null and for an object or array. Numbers and booleans come back
            // as their text, for example 5 becomes "5".
            instance.name = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("icon_url".equals(fieldName)) {
            instance.iconUrl = jsonParser.getValueAsString(null);
        } else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.getValueAsString(null);
        } else if ("cover_url".equals(fieldName)) {
            instance.coverUrl = jsonParser.getValueAsString(null);
        } else if ("badge".equals(fieldName)) {
            instance.badge = jsonParser.getValueAsString(null);
        } else if ("tag".equals(fieldName)) {
            instance.tag = jsonParser.getValueAsString(null);
        } else if ("watermark_url".equals(fieldName)) {
            instance.watermarkUrl = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = CONVERTER_0.parse(jsonParser);
        } else if ("is_smart".equals(fieldName)) {
            // True for true, for any non-zero integer and for the string "true"; false otherwise.
            instance.isSmart = jsonParser.getValueAsBoolean();
        } else if ("show_red_dot".equals(fieldName)) {
            instance.showRedDot = jsonParser.getValueAsBoolean();
        } else if ("pasters".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> list = new ArrayList<>();
                // Each nextToken lands on the start of an element. The Sticker mapper reads up to
                // the element's end, so the next nextToken moves on to the following element. A
                // null element makes the Sticker mapper return null, and that null is added to the
                // list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(M_1.parse(jsonParser));
                }
                instance.stickers = list;
            } else {
                // A null or non-array "pasters" value sets stickers to null rather than leaving a
                // previous list in place.
                instance.stickers = null;
            }
        }
    }

    @Override
    public void serialize(PasterPackage.Pojo o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the fields are written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            g.writeStartObject();
        }
        // id and the two booleans are always written, even when 0 or false. String fields are left
        // out when they are null.
        g.writeNumberField("id", o.id);
        if (o.name != null) { g.writeStringField("name", o.name); }
        if (o.description != null) { g.writeStringField("description", o.description); }
        if (o.label != null) { g.writeStringField("label", o.label); }
        if (o.icon != null) { g.writeStringField("icon", o.icon); }
        if (o.iconUrl != null) { g.writeStringField("icon_url", o.iconUrl); }
        if (o.cover != null) { g.writeStringField("cover", o.cover); }
        if (o.coverUrl != null) { g.writeStringField("cover_url", o.coverUrl); }
        if (o.badge != null) { g.writeStringField("badge", o.badge); }
        if (o.tag != null) { g.writeStringField("tag", o.tag); }
        if (o.watermarkUrl != null) { g.writeStringField("watermark_url", o.watermarkUrl); }
        // The converter writes the "type" field itself, including its name.
        CONVERTER_0.serialize(o.type, "type", true, g);
        g.writeBooleanField("is_smart", o.isSmart);
        g.writeBooleanField("show_red_dot", o.showRedDot);
        // A null list leaves "pasters" out entirely.
        if (o.stickers != null) {
            g.writeFieldName("pasters");
            g.writeStartArray();
            for (Sticker e : o.stickers) {
                // Null entries are dropped. For example, a list of a sticker and a null is written
                // as a one-element array and parses back with one element.
                if (e != null) {
                    M_1.serialize(e, g, true);
                }
            }
            g.writeEndArray();
        }
        if (writeStartAndEnd) {
            g.writeEndObject();
        }
    }
}
