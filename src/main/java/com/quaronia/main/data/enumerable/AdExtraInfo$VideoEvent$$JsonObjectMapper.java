/*
 * Reads and writes the ad_video_events object as AdExtraInfo.VideoEvent. Five keys hold lists of
 * strings, and schedule maps each of its own keys to such a list. parse drives the same field loop
 * as the other mappers, parseField fills one field per known key, and serialize writes the
 * non-null fields back in a fixed order. The outer AdExtraInfo mapper calls this one through its
 * static field.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdExtraInfo$VideoEvent$$JsonObjectMapper extends JsonMapper<AdExtraInfo.VideoEvent> {

    @Override
    public AdExtraInfo.VideoEvent parse(JsonParser parser) throws IOException {
        AdExtraInfo.VideoEvent instance = new AdExtraInfo.VideoEvent();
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
            // Moves past any object or array under a key that parseField does not handle, so the
            // loop stays on this object's own keys.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AdExtraInfo.VideoEvent instance, String fieldName, JsonParser parser) throws IOException {
        // Every list key follows one rule: an array becomes a new ArrayList of its elements as
        // strings, with JSON null elements kept as null, and any other value sets the field to
        // null. The same block repeats for onvoice, replay, slidedown and slideup.
        if ("offvoice".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.offVoiceList = list;
                return;
            }
            instance.offVoiceList = null;
            return;
        }
        if ("onvoice".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.onVoiceList = list;
                return;
            }
            instance.onVoiceList = null;
            return;
        }
        if ("replay".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.replayList = list;
                return;
            }
            instance.replayList = null;
            return;
        }
        if ("schedule".equals(fieldName)) {
            // schedule must be an object whose values are read one level deeper. For {"k1": ["x",
            // "y"], "k2": null} the map gets k1 -> [x, y] and k2 -> null.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap hashMap = new HashMap();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String schedule_key = parser.getText();
                    parser.nextToken();
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        hashMap.put(schedule_key, null);
                    } else {
                        // A value that is neither null nor an array is also stored as a null list,
                        // so readers of scheduleMap must handle null values for keys that are
                        // present.
                        ArrayList list = null;
                        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                            list = new ArrayList();
                            while (parser.nextToken() != JsonToken.END_ARRAY) {
                                String value = parser.getValueAsString(null);
                                list.add(value);
                            }
                            hashMap.put(schedule_key, list);
                        } else {
                            hashMap.put(schedule_key, null);
                        }
                    }
                }
                instance.scheduleMap = hashMap;
                return;
            }
            instance.scheduleMap = null;
            return;
        }
        if ("slidedown".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.slideDownList = list;
                return;
            }
            instance.slideDownList = null;
            return;
        }
        // This key is checked last, so the if/else here has the same effect as the early returns
        // above.
        if ("slideup".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.slideUpList = list;
            } else {
                instance.slideUpList = null;
            }
        }
    }

    /**
     * Null fields are omitted, and null elements inside any list are skipped, so ["a", null] comes
     * back as ["a"].
     */
    @Override
    public void serialize(AdExtraInfo.VideoEvent object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        List<String> lstOffvoice = object.offVoiceList;
        if (lstOffvoice != null) {
            generator.writeFieldName("offvoice");
            generator.writeStartArray();
            for (String element : lstOffvoice) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        List<String> lstOnvoice = object.onVoiceList;
        if (lstOnvoice != null) {
            generator.writeFieldName("onvoice");
            generator.writeStartArray();
            for (String element : lstOnvoice) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        List<String> lstReplay = object.replayList;
        if (lstReplay != null) {
            generator.writeFieldName("replay");
            generator.writeStartArray();
            for (String element : lstReplay) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        Map<String, List<String>> scheduleMap = object.scheduleMap;
        if (scheduleMap != null) {
            generator.writeFieldName("schedule");
            generator.writeStartObject();
            // A key with a null list is written as JSON null and so is still there on the next
            // parse. A present list is written without its null elements.
            for (Map.Entry<String, List<String>> entry : scheduleMap.entrySet()) {
                generator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    List<String> lstSchedule = entry.getValue();
                    if (lstSchedule != null) {
                        generator.writeStartArray();

                        for (String lstElement : lstSchedule) {
                            if (lstElement != null) {
                                generator.writeString(lstElement);
                            }
                        }
                        generator.writeEndArray();
                    }
                } else {
                    generator.writeNull();
                }
            }
            generator.writeEndObject();
        }
        List<String> lstSlidedown = object.slideDownList;
        if (lstSlidedown != null) {
            generator.writeFieldName("slidedown");
            generator.writeStartArray();
            for (String element : lstSlidedown) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        List<String> lstSlideup = object.slideUpList;
        if (lstSlideup != null) {
            generator.writeFieldName("slideup");
            generator.writeStartArray();
            for (String element : lstSlideup) {
                if (element != null) {
                    generator.writeString(element);
                }
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
