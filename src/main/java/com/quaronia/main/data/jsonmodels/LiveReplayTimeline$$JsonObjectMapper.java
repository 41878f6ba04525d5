/*
 * Converts between JSON objects and LiveReplayTimeline. It handles the "timeline" array of
 * LiveReplay.Pojo elements itself and delegates every other key to the BaseNextKeyListPojo mapper.
 * parse loops over the keys and calls parseField for each, and serialize writes the array first,
 * then lets the base mapper append its fields inside the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.LiveReplay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveReplayTimeline$$JsonObjectMapper extends JsonMapper<LiveReplayTimeline> {
	private static final JsonMapper<BaseNextKeyListPojo> superMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
	private static final JsonMapper<LiveReplay.Pojo> LIVEREPLAY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveReplay.Pojo.class);

	@Override
	public LiveReplayTimeline parse(JsonParser jsonParser) throws IOException {
		LiveReplayTimeline instance = new LiveReplayTimeline();
		// A parser with no current token is advanced once; one already placed on the object by an
		// outer mapper stays put.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, for example a JSON null, is skipped and gives null instead of an
		// empty timeline.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips whatever nested value parseField did not consume, so the next loop step lands
			// on a key or the closing brace.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LiveReplayTimeline instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("timeline".equals(fieldName)) {
			// An empty array gives an empty list; a null or any other non-array value leaves the
			// field null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LiveReplay.Pojo> collection1 = new ArrayList<LiveReplay.Pojo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					LiveReplay.Pojo item1 = LIVEREPLAY_POJO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.timeline = collection1;
			} else {
				instance.timeline = null;
			}
		} else {
			superMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LiveReplayTimeline object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		List<LiveReplay.Pojo> lstimeline = object.timeline;
		if (lstimeline != null) {
			generator.writeFieldName("timeline");
			generator.writeStartArray();
			for (LiveReplay.Pojo timeline : lstimeline) {
				// Null replays are left out of the written array, so a list with one null among
				// four items writes three objects.
				if (timeline != null) {
					LIVEREPLAY_POJO__JSONOBJECTMAPPER.serialize(timeline, generator, true);
				}
			}
			generator.writeEndArray();
		}
		// The base mapper is called with false so its fields go into this same object, before the
		// closing brace is written.
		superMapper.serialize(object, generator, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
