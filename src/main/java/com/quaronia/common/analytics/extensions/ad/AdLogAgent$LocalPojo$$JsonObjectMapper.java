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

/**
 * LoganSquare mapper for LocalPojo, matching the "logs" key of its annotation.
 */
public final class AdLogAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<AdLogAgent.LocalPojo> {
	@Override public AdLogAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
		AdLogAgent.LocalPojo instance = new AdLogAgent.LocalPojo();
		if (jsonParser.Q() == null) {
			jsonParser.T0();
		}
		// Input that is not an object yields null rather than an empty pojo.
		if (jsonParser.Q() != JsonToken.START_OBJECT) {
			jsonParser.p1();
			return null;
		}
		while (jsonParser.T0() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.P();
			jsonParser.T0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.p1();
		}
		return instance;
	}

	@Override public void parseField(AdLogAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Fields other than "logs" are ignored.
		if ("logs".equals(fieldName)) {
			if (jsonParser.Q() == JsonToken.START_ARRAY) {
				ArrayList<Map<String, String>> logs = new ArrayList<Map<String, String>>();
				while (jsonParser.T0() != JsonToken.END_ARRAY) {
					// Array elements that are not objects are kept as null entries.
					Map<String, String> mapValue = null;
					if (jsonParser.Q() == JsonToken.START_OBJECT) {
						mapValue = new HashMap<String, String>();
						while (jsonParser.T0() != JsonToken.END_OBJECT) {
							String key = jsonParser.n0();
							jsonParser.T0();
							if (jsonParser.Q() == JsonToken.VALUE_NULL) {
								mapValue.put(key, null);
							} else {
								mapValue.put(key, jsonParser.C0(null));
							}
						}
					}
					logs.add(mapValue);
				}
				instance.logs = logs;
			} else {
				// A logs value that is not an array leaves logs null.
				instance.logs = null;
			}
		}
	}

	@Override public void serialize(AdLogAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.j1();
		}
		if (object.logs != null) {
			jsonGenerator.x0("logs");
			jsonGenerator.f1();
			for (Map<String, String> mapValue : object.logs) {
				// Null maps in logs are left out of the output.
				if (mapValue != null) {
					jsonGenerator.j1();
					for (Map.Entry<String, String> entry : mapValue.entrySet()) {
						jsonGenerator.x0(entry.getKey().toString());
						// For a null value only the key call runs.
						if (entry.getValue() != null) {
							jsonGenerator.o1(entry.getValue());
						}
					}
					jsonGenerator.u0();
				}
			}
			jsonGenerator.t0();
		}
		if (writeStartAndEnd) {
			jsonGenerator.u0();
		}
	}
}
