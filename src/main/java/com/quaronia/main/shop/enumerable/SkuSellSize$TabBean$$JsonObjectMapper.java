/*
 * Maps SkuSellSize.TabBean, one tab of the sell-size response, to and from JSON. parseField
 * handles the tab's strings, the need_upload_image flag through YesNoConverter, the bottom_tip
 * object through the TipWithIcon mapper, and the list array, each of whose elements goes through
 * the SizePrice mapper into sizes. serialize mirrors this, nesting the bottom tip and each
 * SizePrice with those same mappers. Unknown keys are ignored by parseField and skipped by parse.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSellSize$TabBean$$JsonObjectMapper extends JsonMapper<SkuSellSize.TabBean> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<SkuSellSize.SizePrice> sizePriceMapper = LoganSquare.mapperFor(SkuSellSize.SizePrice.class);
  private static final JsonMapper<SkuSellSize.TipWithIcon> tipWithIconMapper = LoganSquare.mapperFor(SkuSellSize.TipWithIcon.class);

  @Override
  public SkuSellSize.TabBean parse(JsonParser jsonParser) throws IOException {
    SkuSellSize.TabBean instance = new SkuSellSize.TabBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element returns null here, and the Pojo mapper still adds that null to its
      // tab list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested value so the next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellSize.TabBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_tip".equals(fieldName)) {
      // A JSON null or non-object value here comes back from the TipWithIcon mapper as null.
      instance.bottomTip = tipWithIconMapper.parse(jsonParser);
    } else if ("desc".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("feedback_link".equals(fieldName)) {
      instance.feedbackLink = jsonParser.getValueAsString(null);
    } else if ("need_upload_image".equals(fieldName)) {
      instance.needUploadImage = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("notice".equals(fieldName)) {
      instance.notice = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellSize.SizePrice> sizeList = new ArrayList<SkuSellSize.SizePrice>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the SizePrice mapper; an element that is not an object is
          // added as null.
          SkuSellSize.SizePrice item = sizePriceMapper.parse(jsonParser);
          sizeList.add(item);
        }
        instance.sizes = sizeList;
      } else {
        // A JSON null or non-array value leaves sizes null, not empty.
        instance.sizes = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellSize.TabBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bottomTip != null) {
      jsonGenerator.writeFieldName("bottom_tip");
      tipWithIconMapper.serialize(object.bottomTip, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    if (object.feedbackLink != null) {
      jsonGenerator.writeStringField("feedback_link", object.feedbackLink);
    }
    // need_upload_image is written every time; the string and object fields around it are omitted
    // when null.
    yesNoConverter.serialize(object.needUploadImage, "need_upload_image", true, jsonGenerator);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.notice != null) {
      jsonGenerator.writeStringField("notice", object.notice);
    }
    List<SkuSellSize.SizePrice> sizeList = object.sizes;
    if (sizeList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuSellSize.SizePrice element : sizeList) {
        // Null rows are dropped, so a parsed list with null elements shrinks on output.
        if (element != null) {
          sizePriceMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
