/*
 * Converts AdExtraInfo objects to and from JSON with a streaming Jackson parser and generator.
 * parse walks one JSON object and hands each value to parseField, which matches the key against a
 * fixed set of names and fills the matching field; parse then skips whatever that value left
 * unread. serialize writes the fields back under the same keys and leaves out null ones. The
 * nested tag_info, paster and ad_video_events objects go to the mappers held in the static fields,
 * so their parse and serialize run inside this object's stream.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdExtraInfo$$JsonObjectMapper extends JsonMapper<AdExtraInfo> {
    /**
     * These three mappers are looked up from LoganSquare once, when the class is initialised, and
     * all calls share them: one each for tag_info, ad_video_events and paster.
     */
    private static final JsonMapper<AdExtraInfo.ExtraTagInfo> COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO_EXTRATAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.ExtraTagInfo.class);
    private static final JsonMapper<AdExtraInfo.VideoEvent> COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO_VIDEOEVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.VideoEvent.class);
    private static final JsonMapper<Sticker> COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

    /**
     * Returns null, not an empty instance, when the stream is not at an object; a JSON null or a
     * string, for example, is skipped and yields null. The first check advances a parser that has
     * not read a token yet, so a fresh parser or one already on START_OBJECT both work.
     */
    @Override
    public AdExtraInfo parse(JsonParser parser) throws IOException {
        AdExtraInfo instance = new AdExtraInfo();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // On an object or array that parseField did not read, such as one under an unknown
            // key, skipChildren jumps past it so the next nextToken lands on the following key. On
            // a scalar or an end token it does nothing.
            parser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys match exactly and case-sensitively, and unknown keys leave the instance unchanged.
     * String fields use getValueAsString(null), so a JSON null, an object or an array gives null,
     * while a number is turned into text: 5 becomes "5".
     */
    @Override
    public void parseField(AdExtraInfo instance, String fieldName, JsonParser parser) throws IOException {
        if ("ad_action".equals(fieldName)) {
            instance.adActionUrl = parser.getValueAsString(null);
            return;
        }
        if ("ad_button_doc".equals(fieldName)) {
            instance.adBtnDoc = parser.getValueAsString(null);
            return;
        }
        if ("ad_click_track".equals(fieldName)) {
            // Anything but an array, JSON null included, sets the list to null. Inside the array a
            // null element is kept as a null entry, and JSON order is kept.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.adClickTrackList = list;
                return;
            }
            instance.adClickTrackList = null;
            return;
        }
        if ("ad_doc".equals(fieldName)) {
            instance.adDoc = parser.getValueAsString(null);
            return;
        }
        if ("ad_position".equals(fieldName)) {
            instance.adPosition = parser.getValueAsString(null);
            return;
        }
        if ("ad_show_track".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.adShowTrackList = list;
                return;
            }
            instance.adShowTrackList = null;
            return;
        }
        if ("tag_info".equals(fieldName)) {
            instance.extraTagInfo = COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO_EXTRATAGINFO__JSONOBJECTMAPPER.parse(parser);
            return;
        }
        if ("ab_test".equals(fieldName)) {
            // getValueAsInt gives 0 when the value cannot be read as an int, such as null or a
            // non-numeric string, so a bad value looks the same as the field's default.
            instance.linkADTest = parser.getValueAsInt();
            return;
        }
        if ("activity_theme".equals(fieldName)) {
            instance.linkADTestAThemeTips = parser.getValueAsString(null);
            return;
        }
        if ("paster".equals(fieldName)) {
            instance.sticker = COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(parser);
            return;
        }
        if ("track_macro_rule".equals(fieldName)) {
            // getText on a FIELD_NAME token returns the key. A JSON null value is stored as a null
            // entry, not dropped, and a repeated key keeps its last value because HashMap.put
            // replaces it.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap map = new HashMap();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String JSONObjectKey = parser.getText();
                    parser.nextToken();
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(JSONObjectKey, null);
                    } else {
                        String value = parser.getValueAsString(null);
                        map.put(JSONObjectKey, value);
                    }
                }
                instance.trackMacroRule = map;
                return;
            }
            instance.trackMacroRule = null;
            return;
        }
        if ("ad_video_events".equals(fieldName)) {
            instance.videoEvent = COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO_VIDEOEVENT__JSONOBJECTMAPPER.parse(parser);
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, for a caller that opens the object
     * itself. Nested objects here are always written with true, after their key.
     */
    @Override
    public void serialize(AdExtraInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.adActionUrl != null) {
            generator.writeStringField("ad_action", object.adActionUrl);
        }
        if (object.adBtnDoc != null) {
            generator.writeStringField("ad_button_doc", object.adBtnDoc);
        }
        List<String> lstAdClickTrack = object.adClickTrackList;
        if (lstAdClickTrack != null) {
            generator.writeFieldName("ad_click_track");
            generator.writeStartArray();
            // Null elements are skipped, so a list parsed from ["a", null] writes back as ["a"].
            for (String element : lstAdClickTrack) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        if (object.adDoc != null) {
            generator.writeStringField("ad_doc", object.adDoc);
        }
        if (object.adPosition != null) {
            generator.writeStringField("ad_position", object.adPosition);
        }
        List<String> lstAdShowTrack = object.adShowTrackList;
        if (lstAdShowTrack != null) {
            generator.writeFieldName("ad_show_track");
            generator.writeStartArray();
            for (String element : lstAdShowTrack) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        if (object.extraTagInfo != null) {
            generator.writeFieldName("tag_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO_EXTRATAGINFO__JSONOBJECTMAPPER.serialize(object.extraTagInfo, generator, true);
        }
        // Written unconditionally because an int has no null, so the default comes out as
        // "ab_test": 0.
        generator.writeNumberField("ab_test", object.linkADTest);
        if (object.linkADTestAThemeTips != null) {
            generator.writeStringField("activity_theme", object.linkADTestAThemeTips);
        }
        if (object.sticker != null) {
            generator.writeFieldName("paster");
            COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(object.sticker, generator, true);
        }
        Map<String, String> mapTrackMacro = object.trackMacroRule;
        if (mapTrackMacro != null) {
            generator.writeFieldName("track_macro_rule");
            generator.writeStartObject();

            // Unlike list elements, null map values are kept as JSON null, matching how parseField
            // stores them, so every key survives a round trip.
            for (Map.Entry<String, String> entry : mapTrackMacro.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    generator.writeString(entry.getValue().toString());
                } else {
                    generator.writeNull();
                }
            }

            generator.writeEndObject();
        }
        if (object.videoEvent != null) {
            generator.writeFieldName("ad_video_events");
            COM_NICE_MAIN_DATA_ENUMERABLE_ADEXTRAINFO_VIDEOEVENT__JSONOBJECTMAPPER.serialize(object.videoEvent, generator, true);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
