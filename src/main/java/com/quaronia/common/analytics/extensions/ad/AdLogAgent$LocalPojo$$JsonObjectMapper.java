/*
 * Reads and writes the JSON body of a LocalPojo, an object whose only field is "logs", an array of
 * string-to-string maps. It uses the Jackson streaming parser and generator through LoganSquare's
 * JsonMapper. parse walks the top-level object's fields and hands each one to parseField.
 * serialize writes the same shape back.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdLogAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<AdLogAgent.LocalPojo> {
	@Override public AdLogAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
		AdLogAgent.LocalPojo instance = new AdLogAgent.LocalPojo();
		// A parser that has not started yet has no current token, so it is moved to the first one.
		// Any input that is not an object is skipped, and null is returned.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// After parseField, the rest of a field's value is skipped when it is an object or
			// array. This is how unrecognised fields are passed over. After "logs" the current
			// token is END_ARRAY, so nothing is skipped.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override public void parseField(AdLogAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("logs".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Map<String, String>> logs = new ArrayList<Map<String, String>>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// An element that is not an object, such as a number or a JSON null, is added
					// as a null map. This keeps the list the same length as the array.
					Map<String, String> mapValue = null;
					if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
						mapValue = new HashMap<String, String>();
						while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
							String key = jsonParser.getText();
							jsonParser.nextToken();
							if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
								mapValue.put(key, null);
							} else {
								// Scalar values come back as text; the number 5 becomes "5".
								mapValue.put(key, jsonParser.getValueAsString(null));
							}
						}
					}
					logs.add(mapValue);
				}
				instance.logs = logs;
			} else {
				// A "logs" value that is not an array, such as JSON null, leaves logs as null.
				instance.logs = null;
			}
		}
	}

	@Override public void serialize(AdLogAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// When logs is null the field is left out, giving just {} when start and end are written.
		if (object.logs != null) {
			jsonGenerator.writeFieldName("logs");
			jsonGenerator.writeStartArray();
			for (Map<String, String> mapValue : object.logs) {
				// Null maps are dropped. A list of one map and one null therefore writes an array
				// with a single element.
				if (mapValue != null) {
					jsonGenerator.writeStartObject();
					for (Map.Entry<String, String> entry : mapValue.entrySet()) {
						jsonGenerator.writeFieldName(entry.getKey().toString());
						// For a null value a JSON null is written.
						if (entry.getValue() != null) {
							jsonGenerator.writeString(entry.getValue());
						} else {
							jsonGenerator.writeNull();
						}
					}
					jsonGenerator.writeEndObject();
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
