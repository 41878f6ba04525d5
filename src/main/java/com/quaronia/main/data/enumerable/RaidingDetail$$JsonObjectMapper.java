/*
 * Converts RaidingDetail to and from JSON with the streaming parser and generator. parse walks the
 * object and routes each field name through parseField. parseField sets the matching public field,
 * lets YesNoConverter read is_click, builds list element by element with the CardBookList.CardItem
 * mapper, and hands any other name to the BaseRespData mapper. serialize writes the fields in a
 * fixed order and then appends the parent's fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.CardBookList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RaidingDetail$$JsonObjectMapper extends JsonMapper<RaidingDetail> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Shared by parse and serialize to convert is_click between its JSON form and the boolean field.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<CardBookList.CardItem> COM_NICE_MAIN_SHOP_ENUMERABLE_CARDBOOKLIST_CARDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CardBookList.CardItem.class);

  @Override
  public RaidingDetail parse(JsonParser jsonParser) throws IOException {
    RaidingDetail instance = new RaidingDetail();
    // Moves a fresh parser onto its first token so parse works both on a new parser and on one
    // already positioned on the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value is skipped and returns null, with no partial RaidingDetail.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops whatever nested value a field left unread, for example an object under a name that
      // nobody handles, so the loop resumes on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("cost_num".equals(fieldName)) {
      // getValueAsInt yields 0 for null or non-numeric values and parses numeric text, so
      // "cost_num":"12" gives 12 and "cost_num":null gives 0.
      instance.costNum = jsonParser.getValueAsInt();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Numbers are turned into text here, so "id":123 is stored as "123"; JSON null, objects and
      // arrays leave id null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_click".equals(fieldName)) {
      instance.isClick = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("list".equals(fieldName)) {
      // Only a JSON array fills list; null or any other value sets it to null, and [] gives an
      // empty list. Whatever the CardItem mapper returns for an element is added, so the list can
      // hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardBookList.CardItem> collection = new ArrayList<CardBookList.CardItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CardBookList.CardItem result = COM_NICE_MAIN_SHOP_ENUMERABLE_CARDBOOKLIST_CARDITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(result);
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("max_limit".equals(fieldName)) {
      // Same int rule as cost_num: 0 when the value cannot be read as a number.
      instance.maxLimit = jsonParser.getValueAsInt();
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Names not listed above go to the BaseRespData mapper, which covers the fields declared on
      // that parent type.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RaidingDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }
    // Primitive ints are written unconditionally, so cost_num and max_limit appear as 0 when
    // unset, while null strings are left out.
    jsonGenerator.writeNumberField("cost_num", object.costNum);
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // The true argument makes the converter write the is_click name itself before the value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isClick, "is_click", true, jsonGenerator);
    List<CardBookList.CardItem> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CardBookList.CardItem item : list) {
        // Null entries are skipped, so a list [a, null, b] is written as a two-element array and a
        // parse/serialize round trip does not keep nulls.
        if (item != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_CARDBOOKLIST_CARDITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("max_limit", object.maxLimit);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Parent fields go after this class's own fields, inside the same object because false
    // suppresses extra braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
