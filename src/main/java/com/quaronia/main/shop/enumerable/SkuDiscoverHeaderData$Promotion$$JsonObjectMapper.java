/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.Promotion: a list array of
 * PromotionItem objects, a nested right_button object, and the strings title and sub_title. Nested
 * values go to LoganSquare mappers that are looked up once and kept in static fields. parseField
 * builds the list element by element, and serialize writes each key only when its field is
 * non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDiscoverHeaderData$Promotion$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Promotion> {
  private static final JsonMapper<SkuDiscoverHeaderData.Promotion.PromotionItem> promotionItemMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Promotion.PromotionItem.class);
  private static final JsonMapper<SkuDiscoverHeaderData.Promotion.RightButton> rightButtonMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Promotion.RightButton.class);

  @Override
  public SkuDiscoverHeaderData.Promotion parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.Promotion instance = new SkuDiscoverHeaderData.Promotion();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.Promotion instance, String fieldName, JsonParser jp) throws IOException {
    if ("list".equals(fieldName)) {
      // Only a real array builds a list. A null, string or object under list sets items to null,
      // and an object there is then skipped by the loop in parse. An empty array gives an empty
      // list, not null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.Promotion.PromotionItem> arrayList = new ArrayList<>();
        // Each nextToken moves onto the next element's first token, and the item mapper consumes
        // that element through its END_OBJECT, so the loop stops exactly at the array's end.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A null element parses to null and is stored, so [null, {...}] yields a two-item list.
          arrayList.add(promotionItemMapper.parse(jp));
        }
        instance.items = arrayList;
      } else {
        instance.items = null;
      }
    } else if ("right_button".equals(fieldName)) {
      instance.rightButton = rightButtonMapper.parse(jp);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.Promotion object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    List<SkuDiscoverHeaderData.Promotion.PromotionItem> lslist = object.items;
    if (lslist != null) {
      jg.writeFieldName("list");
      jg.writeStartArray();
      for (SkuDiscoverHeaderData.Promotion.PromotionItem lsLMember : lslist) {
        // Null items are dropped on output, so that two-item list is written back as a one-element
        // array; an empty list is written as [].
        if (lsLMember != null) {
          promotionItemMapper.serialize(lsLMember, jg, true);
        }
      }
      jg.writeEndArray();
    }

    if (object.rightButton != null) {
      jg.writeFieldName("right_button");
      rightButtonMapper.serialize(object.rightButton, jg, true);
    }

    if (object.subTitle != null) {
      jg.writeStringField("sub_title", object.subTitle);
    }

    if (object.title != null) {
      jg.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
