/*
 * Converts AuctionListData to and from JSON with Jackson streaming calls. parse walks the object's
 * fields and hands each one to parseField. parseField fills the five fields declared on
 * AuctionListData and passes any other name to the BaseRespData mapper, so inherited fields are
 * read from the same object. Nested values go through the static MyAuction and AuctionItemData
 * mappers. serialize writes the same keys, then has the base mapper add its fields before the
 * closing brace.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AuctionListData$$JsonObjectMapper extends JsonMapper<AuctionListData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<AuctionListData.MyAuction> myAuctionMapper = LoganSquare.mapperFor(AuctionListData.MyAuction.class);
  private static final JsonMapper<AuctionItemData> auctionItemMapper = LoganSquare.mapperFor(AuctionItemData.class);

  @Override
  public AuctionListData parse(JsonParser jsonParser) throws IOException {
    AuctionListData instance = new AuctionListData();
    // A parser that has not started yet has no current token, so it is advanced once. A parser
    // that an outer mapper has already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, an array or a scalar yields null. skipChildren moves past an array or object so
    // the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren skips any nested object or array the handler did not read, so
    // its contents are not taken as fields of this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuctionListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_img_url".equals(fieldName)) {
      instance.bannerImgUrl = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value such as null sets auctionItems to null rather than to an empty list. A
      // null that the item mapper returns for an element is still added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AuctionItemData> list = new ArrayList<AuctionItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AuctionItemData item = auctionItemMapper.parse(jsonParser);
          list.add(item);
        }
        instance.auctionItems = list;
      } else {
        instance.auctionItems = null;
      }
    } else if ("my_auction".equals(fieldName)) {
      instance.myAuction = myAuctionMapper.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("title_img_url".equals(fieldName)) {
      instance.titleImgUrl = jsonParser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AuctionListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bannerImgUrl != null) {
      jsonGenerator.writeStringField("banner_img_url", object.bannerImgUrl);
    }
    // Null elements are left out of the array, so a list holding nulls comes back shorter after a
    // round trip.
    List<AuctionItemData> lstauctionItems = object.auctionItems;
    if (lstauctionItems != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (AuctionItemData element : lstauctionItems) {
        if (element != null) {
          auctionItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.myAuction != null) {
      jsonGenerator.writeFieldName("my_auction");
      myAuctionMapper.serialize(object.myAuction, jsonGenerator, true);
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.titleImgUrl != null) {
      jsonGenerator.writeStringField("title_img_url", object.titleImgUrl);
    }
    // Passing false makes the base mapper write its fields without braces, inside this object, so
    // this call must come before writeEndObject.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
