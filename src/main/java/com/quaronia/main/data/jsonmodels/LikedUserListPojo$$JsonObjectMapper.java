/*
 * Converts between JSON objects and LikedUserListPojo. It reads and writes the "like_users" array
 * itself and passes every other key to the BaseNextKeyListPojo mapper. parse walks the object key
 * by key through parseField, and serialize writes the array before letting the base mapper add its
 * own fields inside the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LikedUserListPojo$$JsonObjectMapper extends JsonMapper<LikedUserListPojo> {
	private static final JsonMapper<BaseNextKeyListPojo> superMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
	private static final JsonMapper<User.Pojo> USER_ME__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

	@Override
	public LikedUserListPojo parse(JsonParser jsonParser) throws IOException {
		LikedUserListPojo instance = new LikedUserListPojo();
		// A parser that has not read anything yet is moved onto its first token; a parser already
		// placed by an enclosing mapper is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as a JSON null or an array, is skipped whole and
		// yields null rather than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// skipChildren consumes any nested value the field handler left unread, so the loop
			// resumes at the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LikedUserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("like_users".equals(fieldName)) {
			// A JSON null or any non-array value sets the list to null, while an empty array gives
			// an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					User.Pojo item1 = USER_ME__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				instance.likedUsers = collection1;
			} else {
				instance.likedUsers = null;
			}
		} else {
			superMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LikedUserListPojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		List<User.Pojo> lslikedUsers = object.likedUsers;
		if (lslikedUsers != null) {
			generator.writeFieldName("like_users");
			generator.writeStartArray();
			for (User.Pojo likedUsers : lslikedUsers) {
				// Null entries are left out, so a list of three users with one null writes two
				// objects.
				if (likedUsers != null) {
					USER_ME__JSONOBJECTMAPPER.serialize(likedUsers, generator, true);
				}
			}
			generator.writeEndArray();
		}
		// Passing false makes the base mapper write its fields into this object without opening
		// braces of its own, so this must come before writeEndObject.
		superMapper.serialize(object, generator, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
