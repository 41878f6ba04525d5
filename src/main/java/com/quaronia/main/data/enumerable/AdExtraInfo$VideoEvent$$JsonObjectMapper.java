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

/**
 * Reads and writes the ad_video_events object: five string lists and one map from a key to a
 * string list. Each JSON key comes from its annotation.
 */
public final class AdExtraInfo$VideoEvent$$JsonObjectMapper extends JsonMapper<AdExtraInfo.VideoEvent> {

    @Override
    public AdExtraInfo.VideoEvent parse(JsonParser parser) throws IOException {
        AdExtraInfo.VideoEvent instance = new AdExtraInfo.VideoEvent();
        if (parser.Q() == null) {
            parser.T0();
        }
        // A value that is not START_OBJECT, such as a JSON null, yields null instead of an empty
        // VideoEvent.
        if (parser.Q() != JsonToken.START_OBJECT) {
            parser.p1();
            return null;
        }
        while (parser.T0() != JsonToken.END_OBJECT) {
            String fieldName = parser.P();
            parser.T0();
            parseField(instance, fieldName, parser);
            parser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(AdExtraInfo.VideoEvent instance, String fieldName, JsonParser parser) throws IOException {
        if ("offvoice".equals(fieldName)) {
            // Every list field follows one rule. A non-array value, null included, sets the field
            // to null. An empty array gives an empty list. JSON null elements are kept as null
            // entries.
            if (parser.Q() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.T0() != JsonToken.END_ARRAY) {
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
            if (parser.Q() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.T0() != JsonToken.END_ARRAY) {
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
            if (parser.Q() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.T0() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.replayList = list;
                return;
            }
            instance.replayList = null;
            return;
        }
        // Any value other than an object sets scheduleMap to null. Inside it, every key is kept,
        // even when its value cannot be read as a list.
        if ("schedule".equals(fieldName)) {
            if (parser.Q() == JsonToken.START_OBJECT) {
                HashMap hashMap = new HashMap();
                while (parser.T0() != JsonToken.END_OBJECT) {
                    String schedule_key = parser.n0();
                    parser.T0();
                    // A JSON null value is stored as a null entry, so containsKey stays true for
                    // that key.
                    if (parser.Q() == JsonToken.VALUE_NULL) {
                        hashMap.put(schedule_key, null);
                    } else {
                        ArrayList list = null;
                        // A scalar under a schedule key is not wrapped into a one-item list. For
                        // example, "25": "u1" stores null for "25".
                        if (parser.Q() == JsonToken.START_ARRAY) {
                            list = new ArrayList();
                            while (parser.T0() != JsonToken.END_ARRAY) {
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
            if (parser.Q() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.T0() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.slideDownList = list;
                return;
            }
            instance.slideDownList = null;
            return;
        }
        // This is the last branch, so if/else takes the place of the early returns used above.
        if ("slideup".equals(fieldName)) {
            if (parser.Q() == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.T0() != JsonToken.END_ARRAY) {
                    String value = parser.getValueAsString(null);
                    list.add(value);
                }
                instance.slideUpList = list;
            } else {
                instance.slideUpList = null;
            }
        }
    }

    @Override
    public void serialize(AdExtraInfo.VideoEvent object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // With false, the fields go into an object the caller has already opened, which is how
        // AdExtraInfo's mapper nests this one with true.
        if (writeStartAndEnd) {
            generator.j1();
        }
        List<String> lstOffvoice = object.offVoiceList;
        if (lstOffvoice != null) {
            generator.x0("offvoice");
            generator.f1();
            // Null elements are dropped on write, so ["a", null] is written as ["a"]. A list with
            // nulls therefore shrinks after a round trip.
            for (String element : lstOffvoice) {
                if (element != null) {
                    generator.o1(element);
                }
            }
            generator.t0();
        }
        List<String> lstOnvoice = object.onVoiceList;
        if (lstOnvoice != null) {
            generator.x0("onvoice");
            generator.f1();
            for (String element : lstOnvoice) {
                if (element != null) {
                    generator.o1(element);
                }
            }
            generator.t0();
        }
        List<String> lstReplay = object.replayList;
        if (lstReplay != null) {
            generator.x0("replay");
            generator.f1();
            for (String element : lstReplay) {
                if (element != null) {
                    generator.o1(element);
                }
            }
            generator.t0();
        }
        Map<String, List<String>> scheduleMap = object.scheduleMap;
        if (scheduleMap != null) {
            generator.x0("schedule");
            generator.j1();
            // Keys are written in the map's iteration order. After a parse that is HashMap order,
            // not the input order.
            for (Map.Entry<String, List<String>> entry : scheduleMap.entrySet()) {
                generator.x0(entry.getKey().toString());
                if (entry.getValue() != null) {
                    List<String> lstSchedule = entry.getValue();
                    if (lstSchedule != null) {
                        generator.f1();

                        // Null items inside a schedule list are dropped as well. For example,
                        // {"25": ["u1", null]} is written as {"25": ["u1"]}.
                        for (String lstElement : lstSchedule) {
                            if (lstElement != null) {
                                generator.o1(lstElement);
                            }
                        }
                        generator.t0();
                    }
                }
            }
            generator.u0();
        }
        List<String> lstSlidedown = object.slideDownList;
        if (lstSlidedown != null) {
            generator.x0("slidedown");
            generator.f1();
            for (String element : lstSlidedown) {
                if (element != null) {
                    generator.o1(element);
                }
            }
            generator.t0();
        }
        List<String> lstSlideup = object.slideUpList;
        if (lstSlideup != null) {
            generator.x0("slideup");
            generator.f1();
            for (String element : lstSlideup) {
                if (element != null) {
                    generator.o1(element);
                }
            }
            generator.t0();
        }
        if (writeStartAndEnd) {
            generator.u0();
        }
    }
}
