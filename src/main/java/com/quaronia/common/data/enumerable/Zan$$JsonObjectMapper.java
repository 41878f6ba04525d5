/*
 * Maps Zan to and from JSON with the Jackson streaming API. parse loops over the keys of one
 * object, and parseField stores each known key, handing is_verified to a YesNoConverter and the
 * nested verify_info object to the VerifyInfoPojo mapper in iDXLinker. serialize writes the same
 * keys through the getters and leaves out null strings and a null verify_info.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class Zan$$JsonObjectMapper extends JsonMapper<Zan> {

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Looked up once from LoganSquare when the class loads and shared by every parse and serialize
   * call.
   */
  private static final JsonMapper<Zan.VerifyInfoPojo> iDXLinker = LoganSquare.mapperFor(Zan.VerifyInfoPojo.class);

  @Override
  public Zan parse(JsonParser jsonParser) throws IOException {
    Zan object = new Zan();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Zan object, String fieldName, JsonParser jsonParser) throws IOException {
    // Three keys fill one field, so the one that comes last in the object wins:
    // {"avatar":"a","avatar_54":"b"} leaves avatar as "b".
    if ("avatar".equals(fieldName)
        || "avatar_70".equals(fieldName)
        || "avatar_54".equals(fieldName)) {
      object.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      object.uname = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      object.verified = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("verified_reason".equals(fieldName)) {
      object.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      // The parser sits on the nested object's start token, so the nested mapper reads through its
      // end token and the skipChildren that follows has nothing left to skip.
      object.verifyInfoPojo = iDXLinker.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Zan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the key avatar is written, never avatar_70 or avatar_54.
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.uname != null) {
      jsonGenerator.writeStringField("name", object.uname);
    }
    // is_verified is written on every call, with the field name passed to the converter.
    yesNoConverter.serialize(object.getVerified(), "is_verified", true, jsonGenerator);
    if (object.getVerifiedReason() != null) {
      jsonGenerator.writeStringField("verified_reason", object.getVerifiedReason());
    }
    if (object.verifyInfoPojo != null) {
      // The field name is written here, and the nested mapper, told to write start and end,
      // supplies the braces.
      jsonGenerator.writeFieldName("verify_info");
      iDXLinker.serialize(object.verifyInfoPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
