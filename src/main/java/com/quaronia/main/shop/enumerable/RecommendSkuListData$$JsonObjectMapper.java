/*
 * Reads and writes RecommendSkuListData as JSON. parse walks the object and parseField fills
 * title, sub_title, two object lists and two flags read through YesNoConverter. Any other key goes
 * to the BaseNextKeyListPojo mapper. After the last field, parse calls buildSkuDetails so the
 * derived SkuDetail list is built from the finished data. serialize writes the same keys and then
 * the inherited ones. It never writes the derived list, which has no JSON key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.discovery.data.DiscoverData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendSkuListData$$JsonObjectMapper extends JsonMapper<RecommendSkuListData> {
private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
/**
 * A single converter instance serves both flag fields on every call.
 */
protected static final YesNoConverter yesNoConverter = new YesNoConverter();

private static final JsonMapper<DiscoverData.DiscoverCard> bannerCardMapper = LoganSquare.mapperFor(DiscoverData.DiscoverCard.class);
private static final JsonMapper<SkuDetail.Pojo> skuPojoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public RecommendSkuListData parse(JsonParser jsonParser) throws IOException {
    RecommendSkuListData instance = new RecommendSkuListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning here skips buildSkuDetails, so skuDetails is set only on an object that parsed
      // successfully.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Because this runs after the loop, "new_style" is known even when it comes after "list" in
    // the input, so every pojo gets the final flag.
    instance.buildSkuDetails();
    return instance;
  }

  @Override
  public void parseField(RecommendSkuListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DiscoverData.DiscoverCard> list = new ArrayList<DiscoverData.DiscoverCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null or non-object banner entry becomes a null item in the list.
          DiscoverData.DiscoverCard item = bannerCardMapper.parse(jsonParser);
          list.add(item);
        }
        instance.bannerList = list;
        return;
      } else {
        instance.bannerList = null;
        return;
      }
    }
    if ("new_style".equals(fieldName)) {
      // The flag fields are primitives, so a missing key leaves them false, the Java default.
      instance.newStyle = yesNoConverter.parse(jsonParser);
      return;
    }
    if ("button".equals(fieldName)) {
      instance.button = yesNoConverter.parse(jsonParser);
      return;
    }
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SkuDetail.Pojo> list = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.Pojo item = skuPojoMapper.parse(jsonParser);
          list.add(item);
        }
        instance.skuList = list;
        return;
      } else {
        // A "list" value that is not an array, such as null, gives a null skuList, which
        // buildSkuDetails turns into an empty skuDetails.
        instance.skuList = null;
        return;
      }
    }
    if ("sub_title".equals(fieldName)) {
      instance.subTitle = (jsonParser.getValueAsString(null));
      return;
    }
    if ("title".equals(fieldName)) {
      instance.title = (jsonParser.getValueAsString(null));
      return;
    }
    baseMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(RecommendSkuListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DiscoverData.DiscoverCard> lslist = object.bannerList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("banner_list");
      jsonGenerator.writeStartArray();
      for (DiscoverData.DiscoverCard lslistItem : lslist) {
        if (lslistItem != null) {
          // Null banner items are dropped on write.
          bannerCardMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Both flags are written on every call, since a primitive has no null state to skip.
    yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);
    yesNoConverter.serialize(object.button, "button", true, jsonGenerator);

    List<SkuDetail.Pojo> lslist2 = object.skuList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Pojo lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          skuPojoMapper.serialize(lslistItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // Inherited fields go last and, with false, stay inside this object's own braces.
    baseMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
