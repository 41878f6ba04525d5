/*
 * Converts BrandShareInfo to and from JSON with Jackson streaming calls, handling only the
 * "source_user_info" key and passing its nested object to the LoganSquare mapper for User.Pojo.
 * parse walks the object's fields through parseField, and serialize writes that one key when it is
 * set.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BrandShareInfo$$JsonObjectMapper extends JsonMapper<BrandShareInfo> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public BrandShareInfo parse(JsonParser jsonParser) throws IOException {
    BrandShareInfo instance = new BrandShareInfo();
    // A fresh parser has no current token yet, so it is moved onto the first one; a parser already
    // on the value, as for a nested field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any key parseField ignored when that value is an object or array;
      // unknown scalars need no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("source_user_info".equals(fieldName)) {
      instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BrandShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("source_user_info");
      USER_POJO_MAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
