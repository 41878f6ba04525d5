/*
 * Reads and writes RecommendUsedSkuListData as JSON. parseField fills title, sub_title, a banner
 * list of DiscoverCard, a "list" of SHSkuDetail and the new_style flag through YesNoConverter. Any
 * other key goes to the BaseNextKeyListPojo mapper. serialize writes those keys and then the
 * inherited ones. Unlike RecommendSkuListData's mapper, parse builds nothing after the fields are
 * read, so list elements are used exactly as parsed.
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

public final class RecommendUsedSkuListData$$JsonObjectMapper extends JsonMapper<RecommendUsedSkuListData> {
private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
protected static final YesNoConverter yesNoConverter = new YesNoConverter();

private static final JsonMapper<DiscoverData.DiscoverCard> bannerCardMapper = LoganSquare.mapperFor(DiscoverData.DiscoverCard.class);
private static final JsonMapper<SHSkuDetail> usedSkuMapper = LoganSquare.mapperFor(SHSkuDetail.class);

  @Override
  public RecommendUsedSkuListData parse(JsonParser jsonParser) throws IOException {
    // The new instance starts with newStyle true from its field initializer, so input without
    // "new_style" keeps true.
    RecommendUsedSkuListData instance = new RecommendUsedSkuListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or an array here gives null, not an entity with default values.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any object or array value that was not consumed, which keeps the
      // loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUsedSkuListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DiscoverData.DiscoverCard> list = new ArrayList<DiscoverData.DiscoverCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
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
      // Whatever the converter returns replaces the true default once the key is present.
      instance.newStyle = yesNoConverter.parse(jsonParser);
      return;
    }
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SHSkuDetail> list = new ArrayList<SHSkuDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed straight into SHSkuDetail, and a null element stays in the list
          // as null.
          SHSkuDetail item = usedSkuMapper.parse(jsonParser);
          list.add(item);
        }
        instance.usedSkuList = list;
        return;
      } else {
        // A non-array value, such as null, leaves usedSkuList null rather than empty.
        instance.usedSkuList = null;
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
  public void serialize(RecommendUsedSkuListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DiscoverData.DiscoverCard> lslist = object.bannerList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("banner_list");
      jsonGenerator.writeStartArray();
      for (DiscoverData.DiscoverCard lslistItem : lslist) {
        if (lslistItem != null) {
          bannerCardMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The flag is written on every call, since the primitive cannot be null.
    yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);

    List<SHSkuDetail> lslist2 = object.usedSkuList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail lslistItem2 : lslist2) {
        // Null elements are dropped on write.
        if (lslistItem2 != null) {
          usedSkuMapper.serialize(lslistItem2, jsonGenerator, true);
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

    // With false, the base mapper adds its fields into this object instead of opening a nested
    // one.
    baseMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
