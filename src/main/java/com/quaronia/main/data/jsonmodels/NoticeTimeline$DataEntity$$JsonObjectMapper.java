/*
 * Converts between JSON objects and NoticeTimeline.DataEntity. It reads and writes the "notices"
 * array of Notice.Pojo elements itself and passes every other key to the BaseNextKeyListPojo
 * mapper. parse walks the object's keys through parseField, and serialize writes the notices
 * first, then has the base mapper add its fields within the same braces.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Notice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NoticeTimeline$DataEntity$$JsonObjectMapper extends JsonMapper<NoticeTimeline.DataEntity> {
	private static final JsonMapper<BaseNextKeyListPojo> superMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
	private static final JsonMapper<Notice.Pojo> NOTICE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.Pojo.class);

	@Override
	public NoticeTimeline.DataEntity parse(JsonParser jsonParser) throws IOException {
		NoticeTimeline.DataEntity instance = new NoticeTimeline.DataEntity();
		// Advances only a parser that has not yet read a token, so a mapper called from inside
		// another keeps its position.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything but an object is skipped whole and returns null, not an empty entity.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Consumes any nested value parseField left behind, so the loop always continues from
			// the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(NoticeTimeline.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("notices".equals(fieldName)) {
			// A JSON null or any non-array value sets notices to null; an empty array yields an
			// empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Notice.Pojo> collection1 = new ArrayList<Notice.Pojo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Notice.Pojo item1 = NOTICE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.notices = collection1;
			} else {
				instance.notices = null;
			}
		} else {
			superMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(NoticeTimeline.DataEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		List<Notice.Pojo> lsnotices = object.notices;
		if (lsnotices != null) {
			generator.writeFieldName("notices");
			generator.writeStartArray();
			for (Notice.Pojo notices : lsnotices) {
				// Null notices are not written, so a list of two with one null produces a
				// one-element array.
				if (notices != null) {
					NOTICE_POJO__JSONOBJECTMAPPER.serialize(notices, generator, true);
				}
			}
			generator.writeEndArray();
		}
		// Called with false so the base fields are written into this object rather than a new one,
		// and before the closing brace.
		superMapper.serialize(object, generator, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
