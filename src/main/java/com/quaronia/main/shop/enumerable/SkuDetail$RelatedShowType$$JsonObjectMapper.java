/*
 * Maps SkuDetail.RelatedShowType to and from JSON; it holds four text fields and one flag. parse
 * checks for an object and hands each key to parseField, which reads text with getValueAsString
 * and reads "choose" through the YesNoConverter. serialize writes each text field only when it is
 * not null and passes choose to the converter on every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetail$RelatedShowType$$JsonObjectMapper extends JsonMapper<SkuDetail.RelatedShowType> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuDetail.RelatedShowType parse(JsonParser jsonParser) throws IOException {
    SkuDetail.RelatedShowType instance = new SkuDetail.RelatedShowType();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped and yields null.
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
  public void parseField(SkuDetail.RelatedShowType instance, String fieldName, JsonParser jsonParser) throws IOException {
    // show_type is matched first and returns at once. The other four keys share one chain, and a
    // key that matches none of them is ignored.
    if ("show_type".equals(fieldName)) {
      instance.showType = jsonParser.getValueAsString(null);
      return;
    }
    if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("choose".equals(fieldName)) {
      // choose is a primitive boolean filled from the converter's result.
      instance.choose = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("topic".equals(fieldName)) {
      instance.topic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.RelatedShowType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }

    // choose goes to the converter on each call, while the text fields around it are written only
    // when they are not null.
    yesNoConverter.serialize(object.choose, "choose", true, jsonGenerator);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    if (object.topic != null) {
      jsonGenerator.writeStringField("topic", object.topic);
    }
    // show_type is written last even though parse tests it first. Key order in the output does not
    // matter to parse, which matches keys by name.
    if (object.showType != null) {
      jsonGenerator.writeStringField("show_type", object.showType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
