/*
 * Reads and writes one help-centre entry object made of three text keys: show, text and link.
 * parse walks the keys through parseField, and serialize writes each key whose field is not null.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class ServiceHelpData$Entrance$$JsonObjectMapper extends JsonMapper<ServiceHelpData.Entrance> {

  @Override
  public ServiceHelpData.Entrance parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ServiceHelpData.Entrance instance = new ServiceHelpData.Entrance();
    // When called from the ServiceHelpData mapper, the parser is already on START_OBJECT, so only
    // a fresh parser is moved here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // A value such as "online_service": "" or an array gives null, and an array is passed over
      // entirely.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServiceHelpData.Entrance instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("show".equals(fieldName)) {
      // A boolean or number value is taken as its text, e.g. true gives "true". A JSON null gives
      // null.
      instance.show = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ServiceHelpData.Entrance object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field leaves its key out, so an entry read from {} is written back as {}.
    if (object.show != null) {
      jsonGenerator.writeStringField("show", object.show);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
