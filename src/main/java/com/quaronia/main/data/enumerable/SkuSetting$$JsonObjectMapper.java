/*
 * Maps a SkuSetting to and from JSON with LoganSquare over a Jackson token stream. parse walks the
 * top-level object and passes each key with its value to parseField, which builds cardList through
 * the SettingCard mapper and reads the switch flag through YesNoConverter. serialize writes the
 * same two keys back, and the caller decides whether the enclosing braces are written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSetting$$JsonObjectMapper extends JsonMapper<SkuSetting> {
  /**
   * Looked up once when the class loads and reused for every card, in both directions.
   */
  private static final JsonMapper<SkuSetting.SettingCard> com_quaronia_main_data_enumerable_SkuSetting_SettingCard__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSetting.SettingCard.class);

  protected static final YesNoConverter com_quaronia_common_data_jsonconverters_YesNoConverter = new YesNoConverter();

  @Override
  public SkuSetting parse(JsonParser jsonParser) throws IOException {
    SkuSetting instance = new SkuSetting();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar where an object is expected yields null, not an empty SkuSetting.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key that is an object or array, so the next token is a field
      // name. After a parsed list the parser is on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSetting instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSetting.SettingCard> collection1 = new ArrayList<SkuSetting.SettingCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the card mapper return null, and that null stays in the
          // list. For example, [{}, null] gives a list of size two.
          collection1.add(com_quaronia_main_data_enumerable_SkuSetting_SettingCard__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.cardList = collection1;
      } else {
        instance.cardList = null;
      }
    } else if ("one_click_notice_witch".equals(fieldName)) {
      instance.oneClickNoticeWitch = com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SkuSetting object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SkuSetting.SettingCard> lkey1 = object.cardList;
    // A null cardList leaves out the "list" key entirely, while an empty list writes [].
    if (lkey1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuSetting.SettingCard item1 : lkey1) {
        if (item1 != null) {
          com_quaronia_main_data_enumerable_SkuSetting_SettingCard__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The primitive flag has no null state, so it is always passed to the converter.
    com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(object.oneClickNoticeWitch, "one_click_notice_witch", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
