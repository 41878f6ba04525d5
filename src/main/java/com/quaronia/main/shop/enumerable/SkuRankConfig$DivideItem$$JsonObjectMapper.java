/*
 * Converts SkuRankConfig.DivideItem to and from JSON. parse loops over the object's fields and
 * passes each to parseField. Strings are read as text, "is_select" goes through a shared
 * YesNoConverter, and "right_icon" is handed to LoganSquare's IconBean mapper. serialize writes
 * the same keys, skipping null strings and a null icon but always writing is_select.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.IconBean;

import java.io.IOException;

public final class SkuRankConfig$DivideItem$$JsonObjectMapper extends JsonMapper<SkuRankConfig.DivideItem> {
  /**
   * Looked up once and shared for reading and writing right_icon.
   */
  private static final JsonMapper<IconBean> iconMapper = LoganSquare.mapperFor(IconBean.class);
  protected final static YesNoConverter converter = new YesNoConverter();

  @Override
  public SkuRankConfig.DivideItem parse(JsonParser jsonParser) throws IOException {
    SkuRankConfig.DivideItem instance = new SkuRankConfig.DivideItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a JSON null is skipped and yields null. The DivideItem then sits
    // in the caller's list as a null element.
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
  public void parseField(SkuRankConfig.DivideItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("choose_like".equals(fieldName)) {
      instance.chooseLike = jsonParser.getValueAsString(null);
    } else if ("choose_text".equals(fieldName)) {
      instance.chooseText = jsonParser.getValueAsString(null);
    } else if ("is_select".equals(fieldName)) {
      // Which JSON values mean true is up to the YesNoConverter. If the key is absent, isSelect
      // keeps its default of false.
      instance.isSelect = converter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_collapse".equals(fieldName)) {
      instance.nameCollapse = jsonParser.getValueAsString(null);
    } else if ("right_icon".equals(fieldName)) {
      // The icon is parsed as a nested object, and a non-object value leaves rightIcon as whatever
      // that mapper returns.
      instance.rightIcon = iconMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuRankConfig.DivideItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.chooseLike != null) {
      jsonGenerator.writeStringField("choose_like", object.chooseLike);
    }
    if (object.chooseText != null) {
      jsonGenerator.writeStringField("choose_text", object.chooseText);
    }
    // Always written, so a round trip turns a missing "is_select" into an explicit false value.
    converter.serialize(object.isSelect, "is_select", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nameCollapse != null) {
      jsonGenerator.writeStringField("name_collapse", object.nameCollapse);
    }
    if (object.rightIcon != null) {
      // The field name is written here, and the true argument makes the icon mapper open and close
      // its own object after it.
      jsonGenerator.writeFieldName("right_icon");
      iconMapper.serialize(object.rightIcon, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
