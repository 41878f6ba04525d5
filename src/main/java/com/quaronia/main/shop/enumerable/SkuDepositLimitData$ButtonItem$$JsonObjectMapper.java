/*
 * Reads and writes ButtonItem as a flat JSON object of three strings. SkuDepositLimitData's mapper
 * calls parse once per "button_list" element, and calls serialize with writeStartAndEnd true for
 * each non-null item.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDepositLimitData$ButtonItem$$JsonObjectMapper
  extends JsonMapper<SkuDepositLimitData.ButtonItem>
{
  @Override
  public SkuDepositLimitData.ButtonItem parse(JsonParser jsonParser)
    throws IOException
  {
    SkuDepositLimitData.ButtonItem instance = new SkuDepositLimitData.ButtonItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null, is skipped and becomes a null item in the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of any field, so nested data under a known or unknown key
      // cannot throw the field loop out of step.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(SkuDepositLimitData.ButtonItem instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("text".equals(fieldName))
    {
      // JSON null and nested values both leave the field null, because null is the default passed
      // in.
      instance.text = jsonParser.getValueAsString(null);
      return;
    }
    if ("type".equals(fieldName))
    {
      instance.type = jsonParser.getValueAsString(null);
      return;
    }
    if ("url".equals(fieldName))
    {
      instance.url = jsonParser.getValueAsString(null);
      return;
    }
  }
  
  @Override
  public void serialize(SkuDepositLimitData.ButtonItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so parsing the output gives them
    // null again.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
