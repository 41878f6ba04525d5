/*
 * Reads and writes PromiseSellHeadTabConfig.SubTitle, the sale_records object with a title, a link
 * and an is_show flag. parse loops over the object's keys, and parseField stores title and link as
 * strings and decodes is_show through YesNoConverter; other keys are skipped. serialize always
 * passes show to the converter and writes title and link only when they are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

public final class PromiseSellHeadTabConfig$SubTitle$$JsonObjectMapper extends JsonMapper<PromiseSellHeadTabConfig.SubTitle> {
  /**
   * One converter instance, shared by parseField and serialize for the is_show key.
   */
  protected static final com.quaronia.common.data.jsonconverters.YesNoConverter TYPE_CONVERTER_com_quaronia_common_data_jsonconverters_YesNoConverter = new com.quaronia.common.data.jsonconverters.YesNoConverter();

  @Override
  public PromiseSellHeadTabConfig.SubTitle parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromiseSellHeadTabConfig.SubTitle instance = new PromiseSellHeadTabConfig.SubTitle();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A sale_records value that is JSON null or not an object ends here with null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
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
  public void parseField(PromiseSellHeadTabConfig.SubTitle instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("is_show".equals(fieldName)) {
      // The converter's boxed result is unboxed into the primitive show field.
      instance.show = TYPE_CONVERTER_com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser).booleanValue();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHeadTabConfig.SubTitle object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter receives the key name and true so it writes is_show itself; this happens on
    // every call.
    TYPE_CONVERTER_com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(object.show, "is_show", true, jsonGenerator);
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
