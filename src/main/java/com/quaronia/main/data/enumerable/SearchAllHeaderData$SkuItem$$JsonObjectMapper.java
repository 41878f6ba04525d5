/*
 * Converts one goods item between JSON and SearchAllHeaderData.SkuItem using the Jackson streaming
 * parser and generator. parse walks the object's fields and hands each one to parseField, which
 * maps the known keys onto the item and ignores any other key. The nested "activity_icons" object
 * is read and written by the LoganSquare mapper for SkuDetail.ActivityIconData, and serialize
 * writes the same keys back.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.io.IOException;

/**
 * Reads and writes one goods item. Null strings are left out when writing; isForFeed is not
 * part of the JSON.
 */
public final class SearchAllHeaderData$SkuItem$$JsonObjectMapper extends JsonMapper<SearchAllHeaderData.SkuItem> {

  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * nested icon data.
   */
  private static final JsonMapper<SkuDetail.ActivityIconData> ACTIVITY_ICON_DATA_MAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIconData.class);

  @Override
  public SearchAllHeaderData.SkuItem parse(JsonParser jsonParser) throws IOException {
    SearchAllHeaderData.SkuItem instance = new SearchAllHeaderData.SkuItem();
    // A parser that hasn't been advanced yet has no current token, so it is moved onto the first
    // one; a parser a caller has already placed on this object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, is skipped and gives null
    // rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a value's children when parseField didn't consume them, so an unknown key holding an
      // object or array is passed over whole; after a scalar or a fully parsed nested object this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchAllHeaderData.SkuItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString turns scalar values into text, so a number 12 becomes "12"; JSON null,
      // objects and arrays give null. The other string keys below behave the same way.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("deal_num".equals(fieldName)) {
      instance.dealNum = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("corner_icon".equals(fieldName)) {
      instance.cornerIcon = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("feed_display".equals(fieldName)) {
      instance.feedDisplay = jsonParser.getValueAsString(null);
    } else if ("activity_icons".equals(fieldName)) {
      instance.activityIconData = ACTIVITY_ICON_DATA_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SearchAllHeaderData.SkuItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    writeString(jsonGenerator, "id", object.id);
    writeString(jsonGenerator, "name", object.name);
    writeString(jsonGenerator, "price", object.price);
    writeString(jsonGenerator, "deal_num", object.dealNum);
    writeString(jsonGenerator, "cover", object.cover);
    writeString(jsonGenerator, "cover_320", object.cover320);
    writeString(jsonGenerator, "corner_icon", object.cornerIcon);
    writeString(jsonGenerator, "detail_url", object.detailUrl);
    writeString(jsonGenerator, "feed_display", object.feedDisplay);
    if (object.activityIconData != null) {
      jsonGenerator.writeFieldName("activity_icons");
      ACTIVITY_ICON_DATA_MAPPER.serialize(object.activityIconData, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * A null value leaves the key out instead of writing a JSON null, so an item that is parsed and
   * then written keeps its absent fields absent.
   */
  private static void writeString(JsonGenerator jsonGenerator, String name, String value) throws IOException {
    if (value != null) {
      jsonGenerator.writeStringField(name, value);
    }
  }
}
