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
     * Reads one object value into a JSONObject: nested objects the same way, nested arrays as
     * empty arrays. Any other value, or a failure, returns null.
     */
    @Override
    public JSONObject parse(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Only an object value is read. Any other value is skipped whole and gives null, so the
        // calling mapper stays in step with the stream.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        boolean inArray = false;
        boolean inObject = true;
        String name = "";
        try {

            JSONObject jo = new JSONObject();
            JSONArray ja = null;
            // The loop ends at the object's own END_OBJECT. A failure on the way gives null.
            while (true) {
                JsonToken token = jsonParser.nextToken();
                // Logs every token at error level, so the log grows by one line per token.
                Log.e(TAG, "json " + jsonParser.getCurrentName() + ":" + jsonParser.getCurrentToken() + "=" + jsonParser.getText());

                // every "throw null" ends in the catch below, so the result is null
                if (token == JsonToken.END_ARRAY) {
                    throw null;
                }

                // newArray ignores the parser and returns an empty array: a nested array is
                // skipped and stored empty under its name.
                if (token == JsonToken.START_ARRAY) {
                    jsonParser.skipChildren();
                    jo.put(name, newArray(jsonParser));
                    continue;
                }

                // The object's own END_OBJECT ends the loop.
                if (token == JsonToken.END_OBJECT && inObject) {
                    return jo;
                }

                // A nested object is read the same way and stored under its name.
                if (token == JsonToken.START_OBJECT) {
                    jo.put(name, parse(jsonParser));
                    continue;
                }


                // The name is kept for the next value token, whatever value it holds.
                if (token == JsonToken.FIELD_NAME) {
                    name = jsonParser.getCurrentName();
                }


                switch (token) {
                    case VALUE_STRING:
                        String value = jsonParser.getValueAsString();
                        if (inArray) {
                            ja.put(value);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, value);
                        }
                        break;
                    case VALUE_FALSE:
                    case VALUE_TRUE:
                        boolean booleanVal = jsonParser.getValueAsBoolean();
                        if (inArray) {
                            ja.put(booleanVal);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, booleanVal);
                        }
                        break;
                    case VALUE_NUMBER_FLOAT:
                        double doubleVal = jsonParser.getValueAsDouble();
                        if (inArray) {
                            ja.put(doubleVal);
                        } else {
                            if (!inObject) throw null;
                            jo.put(name, doubleVal);
                        }
                        break;
                    case VALUE_NUMBER_INT:
                        // Numbers are read through x0 into a long, while float tokens take the
                        // double branch below.
                        long intVal = jsonParser.getValueAsLong();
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
        JsonToken valType = jp.getCurrentToken();
        String name = jp.getCurrentName();
        switch (valType) {
            case VALUE_STRING:
                String value = jp.getValueAsString();
                object.put(name, value);
                break;
            case VALUE_FALSE:
            case VALUE_TRUE:
                boolean booleanVal = jp.getValueAsBoolean();
                object.put(name, booleanVal);
                break;
            case VALUE_NUMBER_FLOAT:
                double doubleVal = jp.getValueAsDouble();
                object.put(name, doubleVal);
                break;
            case VALUE_NUMBER_INT:
                int intVal = jp.getValueAsInt();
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
     * Writes the object as a nested JSON object (under key when there is one), the form parse
     * reads. For example, {"a":1} stays {"a":1}.
     */
    @Override
    public void serialize(JSONObject object, String key, boolean isFieldName, JsonGenerator generator) throws IOException {
        if (key != null) {
            generator.writeFieldName(key);
            generator.writeRawValue(object.toString());
        } else {
            generator.writeRawValue(object.toString());
        }

    }

}
