/*
 * Maps one table cell, BatchBuySizeTableInfo.TableItem, to and from JSON. Four text fields are
 * read as strings, while bold goes through a YesNoConverter instance in both directions. parse
 * hands each key to parseField and skips the values of keys it does not know.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class BatchBuySizeTableInfo$TableItem$$JsonObjectMapper extends JsonMapper<BatchBuySizeTableInfo.TableItem> {
  /**
   * A single converter instance, created when the class loads, serves every parse and serialize
   * call.
   */
  protected static final YesNoConverter YESNO_CONVERTER = new YesNoConverter();

  @Override
  public BatchBuySizeTableInfo.TableItem parse(JsonParser jsonParser) throws IOException {
    BatchBuySizeTableInfo.TableItem instance = new BatchBuySizeTableInfo.TableItem();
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
  public void parseField(BatchBuySizeTableInfo.TableItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bold".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field, so a missing bold key
      // leaves it false.
      instance.isBold = YESNO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("text_color".equals(fieldName)) {
      // JSON null gives null, and Jackson returns a number or a boolean as its text.
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    } else if ("weight".equals(fieldName)) {
      instance.weight = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuySizeTableInfo.TableItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike the string fields, bold is always written, false included. The true argument makes
    // the converter emit the bold key itself before the value.
    YESNO_CONVERTER.serialize(object.isBold, "bold", true, jsonGenerator);
    String lslocaltextColor = object.textColor;
    // Null strings are left out, so parsing the output restores them as null.
    if (lslocaltextColor != null) {
      jsonGenerator.writeStringField("text_color", lslocaltextColor);
    }
    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    String lslocalvalue = object.value;
    if (lslocalvalue != null) {
      jsonGenerator.writeStringField("value", lslocalvalue);
    }
    String lslocalweight = object.weight;
    if (lslocalweight != null) {
      jsonGenerator.writeStringField("weight", lslocalweight);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
