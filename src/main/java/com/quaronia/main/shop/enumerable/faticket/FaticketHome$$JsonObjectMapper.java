/*
 * Converts a FaticketHome object to and from JSON with Jackson's streaming parser and generator.
 * parse checks that the current token opens an object, then visits each key, moves onto its value
 * and hands it to parseField. parseField either sets the matching field, sends nested sign_data,
 * skin and list elements to their own static mappers, or passes the key to the BaseRespData
 * mapper. serialize writes the keys in alphabetical order, leaves out null strings, lists and
 * nested objects, then lets the base mapper add its fields into the same object.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FaticketHome$$JsonObjectMapper extends JsonMapper<FaticketHome> {
  /**
   * Shared by every call; it converts show_price_trend between its JSON form and the primitive
   * boolean field.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Takes the keys that parseField does not list, and at the end of serialize writes the inherited
   * BaseRespData fields, so base-class data travels in the same JSON object.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig> signConfigMapper = LoganSquare.mapperFor(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SignConfig.class);

  private static final JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData> skinDataMapper = LoganSquare.mapperFor(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData.class);

  /**
   * One mapper serves both order_list and sale_list, since both hold RecordItemData elements.
   */
  private static final JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData> recordItemDataMapper = LoganSquare.mapperFor(com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData.class);

  @Override
  public FaticketHome parse(JsonParser jsonParser) throws IOException {
    FaticketHome instance = new FaticketHome();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, gives null. skipChildren
    // consumes a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume,
      // skipChildren jumps to its end so that nextToken lands on the next key. After a nested
      // mapper has run, the current token is already a closing one and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FaticketHome instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("circulation_num".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value can't be read as a number, so a JSON null
      // here gives 0, the same as an absent key.
      instance.circulationNum = jsonParser.getValueAsInt();
    }
    else if ("circulation_title".equals(fieldName)) {
      // With a null default, JSON null or a nested value stores null, while numbers and booleans
      // are stored as their text.
      instance.circulationTitle = jsonParser.getValueAsString(null);
    }
    else if ("my_faticket".equals(fieldName)) {
      instance.myFaticket = jsonParser.getValueAsInt();
    }
    else if ("my_faticket_unit".equals(fieldName)) {
      instance.myFaticketUnit = jsonParser.getValueAsString(null);
    }
    else if ("my_freeze_faticket".equals(fieldName)) {
      instance.myFreezeFaticket = jsonParser.getValueAsInt();
    }
    else if ("my_freeze_title".equals(fieldName)) {
      instance.myFreezeTitle = jsonParser.getValueAsString(null);
    }
    else if ("my_freeze_unit".equals(fieldName)) {
      instance.myFreezeUnit = jsonParser.getValueAsString(null);
    }
    else if ("my_ticket_title".equals(fieldName)) {
      instance.myTicketTitle = jsonParser.getValueAsString(null);
    }
    else if ("nav_right_link".equals(fieldName)) {
      instance.navRightLink = jsonParser.getValueAsString(null);
    }
    else if ("nav_right_title".equals(fieldName)) {
      instance.navRightTitle = jsonParser.getValueAsString(null);
    }
    else if ("nav_title".equals(fieldName)) {
      instance.navTitle = jsonParser.getValueAsString(null);
    }
    else if ("nav_title_img".equals(fieldName)) {
      instance.navTitleImg = jsonParser.getValueAsString(null);
    }
    else if ("order_list".equals(fieldName)) {
      // Only a real array is read. JSON null or any other value sets orderList to null, replacing
      // any earlier list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData> collection = new ArrayList<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData>();
        // Each element mapper leaves the parser on that element's closing token, so nextToken
        // moves to the next element or to the end of the array. An element that is not an object
        // is stored as null: [{"amount":1}, 5] gives a two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData item = recordItemDataMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.orderList = collection;
      } else {
        instance.orderList = null;
      }
    }
    else if ("order_list_link".equals(fieldName)) {
      instance.orderListLink = jsonParser.getValueAsString(null);
    }
    else if ("sale_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData> collection = new ArrayList<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData item = recordItemDataMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.saleList = collection;
      } else {
        instance.saleList = null;
      }
    }
    else if ("sale_list_link".equals(fieldName)) {
      instance.saleListLink = jsonParser.getValueAsString(null);
    }
    else if ("sale_volume_num".equals(fieldName)) {
      instance.saleVolumeNum = jsonParser.getValueAsInt();
    }
    else if ("sale_volume_title".equals(fieldName)) {
      instance.saleVolumeTitle = jsonParser.getValueAsString(null);
    }
    else if ("show_price_trend".equals(fieldName)) {
      instance.showPriceTrend = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("sign_data".equals(fieldName)) {
      // The nested mapper returns null when sign_data is not a JSON object.
      instance.signData = signConfigMapper.parse(jsonParser);
    }
    else if ("skin".equals(fieldName)) {
      instance.skin = skinDataMapper.parse(jsonParser);
    }
    else if ("top_cover".equals(fieldName)) {
      instance.topCover = jsonParser.getValueAsString(null);
    }
    else {
      // Any key not listed above is offered to the BaseRespData mapper, which fills the inherited
      // fields.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FaticketHome object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive ints are written on every call, so an unset count goes out as 0 instead of being
    // left out.
    jsonGenerator.writeNumberField("circulation_num", object.circulationNum);
    String circulationTitle = object.circulationTitle;
    if (circulationTitle != null) {
      jsonGenerator.writeStringField("circulation_title", circulationTitle);
    }
    jsonGenerator.writeNumberField("my_faticket", object.myFaticket);
    String myFaticketUnit = object.myFaticketUnit;
    if (myFaticketUnit != null) {
      jsonGenerator.writeStringField("my_faticket_unit", myFaticketUnit);
    }
    jsonGenerator.writeNumberField("my_freeze_faticket", object.myFreezeFaticket);
    String myFreezeTitle = object.myFreezeTitle;
    if (myFreezeTitle != null) {
      jsonGenerator.writeStringField("my_freeze_title", myFreezeTitle);
    }
    String myFreezeUnit = object.myFreezeUnit;
    if (myFreezeUnit != null) {
      jsonGenerator.writeStringField("my_freeze_unit", myFreezeUnit);
    }
    String myTicketTitle = object.myTicketTitle;
    if (myTicketTitle != null) {
      jsonGenerator.writeStringField("my_ticket_title", myTicketTitle);
    }
    String navRightLink = object.navRightLink;
    if (navRightLink != null) {
      jsonGenerator.writeStringField("nav_right_link", navRightLink);
    }
    String navRightTitle = object.navRightTitle;
    if (navRightTitle != null) {
      jsonGenerator.writeStringField("nav_right_title", navRightTitle);
    }
    String navTitle = object.navTitle;
    if (navTitle != null) {
      jsonGenerator.writeStringField("nav_title", navTitle);
    }
    String navTitleImg = object.navTitleImg;
    if (navTitleImg != null) {
      jsonGenerator.writeStringField("nav_title_img", navTitleImg);
    }
    List<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData> orderList = object.orderList;
    // A null orderList writes no key at all. An empty orderList writes an empty array.
    if (orderList != null) {
      jsonGenerator.writeFieldName("order_list");
      jsonGenerator.writeStartArray();
      for (com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData value : orderList) {
        // Null elements are skipped, so the written array can be shorter than the orderList.
        if (value != null) {
          recordItemDataMapper.serialize(value, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String orderListLink = object.orderListLink;
    if (orderListLink != null) {
      jsonGenerator.writeStringField("order_list_link", orderListLink);
    }
    List<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData> saleList = object.saleList;
    // As with order_list, null elements are dropped and a null list leaves out the key.
    if (saleList != null) {
      jsonGenerator.writeFieldName("sale_list");
      jsonGenerator.writeStartArray();
      for (com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData value : saleList) {
        if (value != null) {
          recordItemDataMapper.serialize(value, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String saleListLink = object.saleListLink;
    if (saleListLink != null) {
      jsonGenerator.writeStringField("sale_list_link", saleListLink);
    }
    jsonGenerator.writeNumberField("sale_volume_num", object.saleVolumeNum);
    String saleVolumeTitle = object.saleVolumeTitle;
    if (saleVolumeTitle != null) {
      jsonGenerator.writeStringField("sale_volume_title", saleVolumeTitle);
    }
    // show_price_trend is always handed to the converter, and true asks it to write the key name
    // as well as the value.
    yesNoConverter.serialize(object.showPriceTrend, "show_price_trend", true, jsonGenerator);
    // The key is written here because the nested mapper, told to write its own braces, writes no
    // field name.
    if (object.signData != null) {
      jsonGenerator.writeFieldName("sign_data");
      signConfigMapper.serialize(object.signData, jsonGenerator, true);
    }
    if (object.skin != null) {
      jsonGenerator.writeFieldName("skin");
      skinDataMapper.serialize(object.skin, jsonGenerator, true);
    }
    String topCover = object.topCover;
    if (topCover != null) {
      jsonGenerator.writeStringField("top_cover", topCover);
    }
    // false makes the base mapper add its fields without opening or closing an object of its own,
    // so they land inside this object before it is closed.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
