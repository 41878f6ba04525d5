package com.quaronia.common.data.jsonconverters;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.utils.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONObjectConverter implements TypeConverter<JSONObject> {

    private static final String TAG = "JSONObjectConverter";

    /**
     * Values are placed in either the current array or the current object. A value outside both
     * throws, and the method returns null.
     */
    @Override
    public JSONObject parse(JsonParser jsonParser) throws IOException {
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        boolean inArray = false;
        boolean inObject = false;
        String name = "";
        try {

            JSONObject jo = null;
            JSONArray ja = null;
            // The loop has no break. It ends only through an exception, which the catch below
            // turns into null.
            while (true) {
                JsonToken token = jsonParser.T0();
                // Logs every token at error level, so the log grows by one line per token.
                Log.e(TAG, "json " + jsonParser.P() + ":" + jsonParser.Q() + "=" + jsonParser.n0());

                // every "throw null" ends in the catch below, so the result is null
                if (token == JsonToken.END_ARRAY) {
                    throw null;
                }

                // newArray ignores the parser and returns an empty array. Once inArray is set it
                // is never cleared, so later values go to ja, even inside objects.
                if (token == JsonToken.START_ARRAY) {
                    ja = newArray(jsonParser);
                    inArray = true;
                }

                // END_OBJECT ends the loop only after a START_OBJECT has been seen.
                if (token == JsonToken.END_OBJECT && inObject) {
                    throw null;
                }

                // A nested START_OBJECT replaces jo, discarding the fields collected so far.
                if (token == JsonToken.START_OBJECT) {
                    jo = new JSONObject();
                    inObject = true;
                }


                // The name is kept for the next value token, whatever value it holds.
                if (token == JsonToken.FIELD_NAME) {
                    name = jsonParser.P();
                }


                switch (token) {
                    case VALUE_STRING:
                        String value = jsonParser.B0();
                        if (inArray) {
                            ja.put(value);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, value);
                        }
                        break;
                    case VALUE_FALSE:
                    case VALUE_TRUE:
                        boolean booleanVal = jsonParser.t0();
                        if (inArray) {
                            ja.put(booleanVal);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, booleanVal);
                        }
                        break;
                    case VALUE_NUMBER_FLOAT:
                        double doubleVal = jsonParser.v0();
                        if (inArray) {
                            ja.put(doubleVal);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, doubleVal);
                        }
                        break;
                    case VALUE_NUMBER_INT:
                        // Numbers are read through x0 into an int, while float tokens take the
                        // double branch below.
                        int intVal = jsonParser.x0();
                        if (inArray) {
                            ja.put(intVal);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, intVal);
                        }
                        break;
                    case VALUE_NULL:
                        if (inArray) {
                            ja.put(null);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, null);
                        }
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private JSONArray newArray(JsonParser jp) {
        return new JSONArray();
    }

    /**
     * Builds a one-entry object from the current token and name. Structural tokens fall to
     * default, giving an empty object.
     */
    private JSONObject parseValue(JsonParser jp) throws Exception {
        JSONObject object = new JSONObject();
        JsonToken valType = jp.Q();
        String name = jp.P();
        switch (valType) {
            case VALUE_STRING:
                String value = jp.B0();
                object.put(name, value);
                break;
            case VALUE_FALSE:
            case VALUE_TRUE:
                boolean booleanVal = jp.t0();
                object.put(name, booleanVal);
                break;
            case VALUE_NUMBER_FLOAT:
                double doubleVal = jp.v0();
                object.put(name, doubleVal);
                break;
            case VALUE_NUMBER_INT:
                int intVal = jp.x0();
                object.put(name, intVal);
                break;
            case VALUE_NULL:
                object.put(name, null);
                break;
            default:
                break;
        }
        return object;
    }

    /**
     * With a key, the object is written as a string field holding its JSON text, not as a nested
     * object. For example, {"a":1} becomes "{\"a\":1}".
     */
    @Override
    public void serialize(JSONObject object, String key, boolean isFieldName, JsonGenerator generator) throws IOException {
        if (key != null) {
            generator.writeStringField(key, object.toString());
        } else {
            generator.o1(object.toString());
        }

    }

}
