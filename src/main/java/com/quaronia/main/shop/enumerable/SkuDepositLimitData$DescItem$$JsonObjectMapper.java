/*
 * Reads and writes DescItem, a JSON object holding "text" and "value" strings.
 * SkuDepositLimitData's mapper uses it for each element of that object's "list" array.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDepositLimitData$DescItem$$JsonObjectMapper
  extends JsonMapper<SkuDepositLimitData.DescItem>
{
  @Override
  public SkuDepositLimitData.DescItem parse(JsonParser jsonParser)
    throws IOException
  {
    SkuDepositLimitData.DescItem instance = new SkuDepositLimitData.DescItem();
    // Only a parser that has not started needs this step. Within the list loop, the parser already
    // sits on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, or on END_OBJECT, which ends the loop. Unknown keys fall
    // through parseField and are skipped below.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(SkuDepositLimitData.DescItem instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("text".equals(fieldName))
    {
      // getValueAsString turns numbers and booleans into their text. It returns the null default
      // for JSON null or a nested value.
      instance.text = jsonParser.getValueAsString(null);
      return;
    }
    if ("value".equals(fieldName))
    {
      instance.value = jsonParser.getValueAsString(null);
      return;
    }
  }
  
  @Override
  public void serialize(SkuDepositLimitData.DescItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
