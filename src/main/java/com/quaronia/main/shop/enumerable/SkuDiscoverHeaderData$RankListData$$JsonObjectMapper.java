/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.RankListData: a nested button object,
 * a list array of RankItemData objects, and the strings title and type. parse loops over the keys,
 * and parseField dispatches to the RankListButtonInfo and RankItemData mappers held in static
 * fields. serialize writes the same keys in a fixed order and omits null fields.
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

public final class SkuDiscoverHeaderData$RankListData$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListData> {
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData.RankListButtonInfo> rankListButtonMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.RankListButtonInfo.class);
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData.RankItemData> rankItemDataMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.RankItemData.class);

  @Override
  public SkuDiscoverHeaderData.RankListData parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.RankListData instance = new SkuDiscoverHeaderData.RankListData();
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
  public void parseField(SkuDiscoverHeaderData.RankListData instance, String fieldName, JsonParser jp) throws IOException {
    if ("button".equals(fieldName)) {
      instance.button = rankListButtonMapper.parse(jp);
    } else if ("list".equals(fieldName)) {
      // A list value that is not an array, such as null, leaves items null. An empty array yields
      // an empty list, which serialize writes back as [].
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.RankListData.RankItemData> arrayList = new ArrayList<>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper is entered on each element's first token. An element that is not an
          // object adds a null entry, so [1, {...}] gives a list of size two.
          arrayList.add(rankItemDataMapper.parse(jp));
        }
        instance.items = arrayList;
      } else {
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListData object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // button is written through its mapper with true, so the nested value gets its own braces
    // after the field name.
    if (object.button != null) {
      jg.writeFieldName("button");
      rankListButtonMapper.serialize(object.button, jg, true);
    }

    List<SkuDiscoverHeaderData.RankListData.RankItemData> lslist = object.items;
    if (lslist != null) {
      jg.writeFieldName("list");
      jg.writeStartArray();
      for (SkuDiscoverHeaderData.RankListData.RankItemData lsLMember : lslist) {
        // Null entries are skipped here, so the array written can be shorter than items: the
        // size-two list above is written with one element.
        if (lsLMember != null) {
          rankItemDataMapper.serialize(lsLMember, jg, true);
        }
      }
      jg.writeEndArray();
    }

    if (object.title != null) {
      jg.writeStringField("title", object.title);
    }

    if (object.type != null) {
      jg.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
