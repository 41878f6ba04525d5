/*
 * Converts between JSON objects and LuckyActionData. It reads and writes the "action_list" array
 * of strings itself and hands every other key to the BaseNextKeyListPojo mapper. parse iterates
 * the keys through parseField, and serialize writes the list before the base mapper adds its
 * fields inside the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LuckyActionData$$JsonObjectMapper extends JsonMapper<LuckyActionData> {
	private static final JsonMapper<BaseNextKeyListPojo> superMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

	@Override
	public LuckyActionData parse(JsonParser jsonParser) throws IOException {
		LuckyActionData instance = new LuckyActionData();
		// Steps onto the first token only when the parser has not started yet.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object is skipped and gives null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Steps over any nested value left unread, keeping the loop aligned on keys.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LuckyActionData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("action_list".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// getValueAsString turns scalars into text, so a number element 5 becomes "5",
					// and a JSON null element becomes a null entry.
					String item1 = jsonParser.getValueAsString(null);
					collection1.add(item1);
				}
				instance.actionList = collection1;
			} else {
				// A non-array value such as a JSON null gives a null list; an empty array gives an
				// empty list.
				instance.actionList = null;
			}
		} else {
			superMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LuckyActionData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		List<String> lsactionList = object.actionList;
		if (lsactionList != null) {
			generator.writeFieldName("action_list");
			generator.writeStartArray();
			for (String actionList : lsactionList) {
				// Null strings are dropped on output, so ["a", null] parsed and written again
				// comes out as ["a"].
				if (actionList != null) {
					generator.writeString(actionList);
				}
			}
			generator.writeEndArray();
		}
		// false lets the base mapper add its fields to this object without writing its own braces.
		superMapper.serialize(object, generator, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
