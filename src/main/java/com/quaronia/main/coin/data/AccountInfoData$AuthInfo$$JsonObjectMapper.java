/*
 * Reads and writes AuthInfo as JSON, with a realname_auth status and a name. parse checks that the
 * value is an object, then sends each field to parseField. RealnameAuthConverter turns the status
 * string into the enum in both directions. serialize always passes the status to the converter,
 * but writes name only when it is non-null.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountInfoData$AuthInfo$$JsonObjectMapper extends JsonMapper<AccountInfoData.AuthInfo> {
  /**
   * One converter instance is shared by all parse and serialize calls for this mapper.
   */
  protected static final AccountInfoData.RealnameAuthConverter realnameAuthConverter = new AccountInfoData.RealnameAuthConverter();

  @Override
  public AccountInfoData.AuthInfo parse(JsonParser jsonParser) throws IOException {
    AccountInfoData.AuthInfo instance = new AccountInfoData.AuthInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // If auth_info is not an object, this returns null, so AccountInfoData ends up with no
      // AuthInfo.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountInfoData.AuthInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("realname_auth".equals(fieldName)) {
      // The string goes through RealnameAuthConverter.getFromString. For example, "authenticating"
      // becomes AUTHENTICATING, while any text it does not recognise leaves the field null.
      instance.realnameAuth = realnameAuthConverter.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AccountInfoData.AuthInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // There is no null check here; the converter receives the status together with the field name
    // and true, and it writes the field itself.
    realnameAuthConverter.serialize(object.realnameAuth, "realname_auth", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
