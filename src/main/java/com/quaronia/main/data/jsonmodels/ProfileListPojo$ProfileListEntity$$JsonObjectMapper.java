/*
 * Converts between JSON objects and ProfileListPojo.ProfileListEntity. It handles the "timeline"
 * array of profile items and the "tab_sub_title" string itself and passes other keys to the
 * BaseNextKeyListPojo mapper. parse iterates the keys through parseField, and serialize writes
 * timeline, then the subtitle, then the base fields, all inside one object.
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

public final class ProfileListPojo$ProfileListEntity$$JsonObjectMapper extends JsonMapper<ProfileListPojo.ProfileListEntity> {
	private static final JsonMapper<BaseNextKeyListPojo> superMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
	private static final JsonMapper<ProfileListPojo.ProfileItemEntity> PROFILELISTPOJO_PROFILEITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileListPojo.ProfileItemEntity.class);

	@Override
	public ProfileListPojo.ProfileListEntity parse(JsonParser jsonParser) throws IOException {
		ProfileListPojo.ProfileListEntity instance = new ProfileListPojo.ProfileListEntity();
		// A parser that has not read a token yet is advanced to its first one.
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
			// Skips any nested value left unread so the loop continues at the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ProfileListPojo.ProfileListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("timeline".equals(fieldName)) {
			// A non-array value replaces the entity's default empty list with null, which
			// ProfileListPojo.JsonParser.onStream then rejects; a missing key keeps the default
			// empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ProfileListPojo.ProfileItemEntity> collection1 = new ArrayList<ProfileListPojo.ProfileItemEntity>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ProfileListPojo.ProfileItemEntity item1 = PROFILELISTPOJO_PROFILEITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.timeline = collection1;
			} else {
				instance.timeline = null;
			}
		} else if ("tab_sub_title".equals(fieldName)) {
			// getValueAsString returns text for scalars and null for a JSON null, so a numeric
			// subtitle 3 is stored as "3".
			instance.tabSubTitle = jsonParser.getValueAsString(null);
		} else {
			superMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(ProfileListPojo.ProfileListEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		List<ProfileListPojo.ProfileItemEntity> lstimeline = object.timeline;
		if (lstimeline != null) {
			generator.writeFieldName("timeline");
			generator.writeStartArray();
			for (ProfileListPojo.ProfileItemEntity timeline : lstimeline) {
				// Null items are left out of the written array.
				if (timeline != null) {
					PROFILELISTPOJO_PROFILEITEMENTITY__JSONOBJECTMAPPER.serialize(timeline, generator, true);
				}
			}
			generator.writeEndArray();
		}
		if (object.tabSubTitle != null) {
			generator.writeStringField("tab_sub_title", object.tabSubTitle);
		}
		// false makes the base mapper write its fields into this object before the closing brace.
		superMapper.serialize(object, generator, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
