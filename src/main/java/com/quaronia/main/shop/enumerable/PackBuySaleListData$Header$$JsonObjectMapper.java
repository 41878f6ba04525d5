/*
 * Converts PackBuySaleListData.Header to and from JSON, handing each nested member to its own
 * mapper. parseField routes amount, myself, remind and rule to their mappers, builds icon_list
 * from IconListItem objects and reads title as text. topic_pic reuses the IconListItem mapper for
 * a single object. serialize writes each non-null member under the same keys, in alphabetical key
 * order. Header has no parent mapper, so keys this mapper does not know are dropped.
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

public final class PackBuySaleListData$Header$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.Header> {
  private static final JsonMapper<PackBuySaleListData.Amount> com_quaronia_main_shop_enumerable_PackBuySaleListData_Amount__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.Amount.class);
  /**
   * Shared by the icon_list entries and the single topic_pic value, so both must follow the
   * IconListItem layout.
   */
  private static final JsonMapper<PackBuySaleListData.IconListItem> com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.IconListItem.class);
  private static final JsonMapper<PackBuySaleListData.Myself> com_quaronia_main_shop_enumerable_PackBuySaleListData_Myself__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.Myself.class);
  private static final JsonMapper<PackBuySaleListData.Remind> com_quaronia_main_shop_enumerable_PackBuySaleListData_Remind__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.Remind.class);
  private static final JsonMapper<PackBuySaleListData.Rule> com_quaronia_main_shop_enumerable_PackBuySaleListData_Rule__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuySaleListData.Rule.class);

  @Override
  public PackBuySaleListData.Header parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.Header instance = new PackBuySaleListData.Header();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A header given as JSON null or as a scalar yields null, which the outer mapper stores
    // through setHeader.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PackBuySaleListData.Header object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nested members are written through their own mappers with writeStartAndEnd true, because
    // each needs its own braces after the field name.
    if (object.getAmount() != null) {
      jsonGenerator.writeFieldName("amount");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_Amount__JSONOBJECTMAPPER.serialize(object.getAmount(), jsonGenerator, true);
    }
    List<PackBuySaleListData.IconListItem> lslist = object.getIconList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("icon_list");
      jsonGenerator.writeStartArray();
      for (PackBuySaleListData.IconListItem lslistItem : lslist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lslistItem != null) {
          com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMyself() != null) {
      jsonGenerator.writeFieldName("myself");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_Myself__JSONOBJECTMAPPER.serialize(object.getMyself(), jsonGenerator, true);
    }
    if (object.getRemind() != null) {
      jsonGenerator.writeFieldName("remind");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_Remind__JSONOBJECTMAPPER.serialize(object.getRemind(), jsonGenerator, true);
    }
    if (object.getRule() != null) {
      jsonGenerator.writeFieldName("rule");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_Rule__JSONOBJECTMAPPER.serialize(object.getRule(), jsonGenerator, true);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTopicPic() != null) {
      // Written as a full IconListItem object, the same shape as an icon_list entry.
      jsonGenerator.writeFieldName("topic_pic");
      com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER.serialize(object.getTopicPic(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * A key that matches none of these branches is ignored, and parse skips any nested value under
   * it.
   */
  @Override
  public void parseField(PackBuySaleListData.Header object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      object.setAmount(com_quaronia_main_shop_enumerable_PackBuySaleListData_Amount__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("icon_list".equals(fieldName)) {
      // Only a JSON array builds a list. JSON null or any other value sets iconList to null, so
      // callers must check for null as well as for an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PackBuySaleListData.IconListItem> collection = new ArrayList<PackBuySaleListData.IconListItem>();
        // Each nextToken lands on an element's first token. The IconListItem mapper consumes the
        // whole element and leaves the parser on its END_OBJECT, so the next call moves to the
        // following element or to END_ARRAY. A scalar element is added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setIconList(collection);
      } else {
        object.setIconList(null);
      }
    } else if ("myself".equals(fieldName)) {
      object.setMyself(com_quaronia_main_shop_enumerable_PackBuySaleListData_Myself__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("remind".equals(fieldName)) {
      object.setRemind(com_quaronia_main_shop_enumerable_PackBuySaleListData_Remind__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("rule".equals(fieldName)) {
      object.setRule(com_quaronia_main_shop_enumerable_PackBuySaleListData_Rule__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("title".equals(fieldName)) {
      // title is read as text, and JSON null leaves it null.
      object.setTitle(jsonParser.getValueAsString(null));
    } else if ("topic_pic".equals(fieldName)) {
      object.setTopicPic(com_quaronia_main_shop_enumerable_PackBuySaleListData_IconListItem__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }
}
