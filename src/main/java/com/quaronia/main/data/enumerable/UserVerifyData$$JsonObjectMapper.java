/*
 * Converts between JSON objects and UserVerifyData for LoganSquare, using the same token walk as
 * the settings mapper. parseField fills the two flags through YesNoConverter and reads url as
 * text. Other keys go to the BaseRespData mapper, which also appends its fields during serialize.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class UserVerifyData$$JsonObjectMapper extends JsonMapper<UserVerifyData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public UserVerifyData parse(JsonParser jsonParser) throws IOException {
    UserVerifyData instance = new UserVerifyData();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVerifyData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_show".equals(fieldName)) {
      instance.isShow = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("is_verify".equals(fieldName)) {
      instance.isVerify = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("url".equals(fieldName)) {
      // getValueAsString returns the text of a string or other scalar, and null for a JSON null,
      // object or array. parse's skipChildren then steps past an unread object or array.
      instance.url = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(UserVerifyData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    YES_NO_CONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.isVerify, "is_verify", true, jsonGenerator);
    // A null url is left out of the output rather than written as JSON null, so parsing that
    // output leaves url null again.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    // Passing false keeps the parent from opening its own object, so inherited fields join this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
