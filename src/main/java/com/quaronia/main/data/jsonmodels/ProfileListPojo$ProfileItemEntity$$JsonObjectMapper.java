/*
 * Converts between JSON objects and ProfileListPojo.ProfileItemEntity, whose "live" and "show"
 * values are each handled by the mapper for their own type. parse walks the keys through
 * parseField, and serialize writes whichever of the two is non-null. No base-class mapper is
 * involved, so keys other than these two are not read into the entity.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class ProfileListPojo$ProfileItemEntity$$JsonObjectMapper extends JsonMapper<ProfileListPojo.ProfileItemEntity> {
	private static final JsonMapper<Live.Pojo> LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
	private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

	@Override
	public ProfileListPojo.ProfileItemEntity parse(JsonParser jsonParser) throws IOException {
		ProfileListPojo.ProfileItemEntity instance = new ProfileListPojo.ProfileItemEntity();
		// Moves onto the first token only when the parser has not started, keeping an outer
		// mapper's position intact.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, such as a JSON null timeline entry, is skipped and gives null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Steps past the value of any unrecognised key, since parseField leaves those
			// untouched.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ProfileListPojo.ProfileItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Each value goes straight to its type's mapper; keys other than "live" and "show" are
		// ignored here.
		if ("live".equals(fieldName)) {
			instance.live = LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("show".equals(fieldName)) {
			instance.show = SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(ProfileListPojo.ProfileItemEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		// Only non-null parts are written, so an entry holding just a show produces an object with
		// a single "show" key.
		if (object.live != null) {
			generator.writeFieldName("live");
			LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, generator, true);
		}
		if (object.show != null) {
			generator.writeFieldName("show");
			SHOW_POJO__JSONOBJECTMAPPER.serialize(object.show, generator, true);
		}
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
