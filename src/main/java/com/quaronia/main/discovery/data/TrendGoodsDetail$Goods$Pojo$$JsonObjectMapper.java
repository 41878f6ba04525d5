/*
 * Reads and writes the goods record of the data payload as Goods.Pojo: id, title, description,
 * like state, several counters, and a list of brands parsed with the BrandPojo mapper. parse walks
 * the object and calls parseField for each key. serialize writes the id and every counter
 * unconditionally, and the strings and the brand list only when they are non-null. Goods.fromPojo
 * later turns the result into Goods and maps the like_status text to an enum.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$Goods$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail.Goods.Pojo> {
  /**
   * Resolved once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<TrendGoodsDetail.Goods.BrandPojo> brandPojoMapper = LoganSquare.mapperFor(TrendGoodsDetail.Goods.BrandPojo.class);

  @Override
  public TrendGoodsDetail.Goods.Pojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail.Goods.Pojo instance = new TrendGoodsDetail.Goods.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value for goods returns null, and DataEntity.fromPojo passes that
    // null on to Goods.fromPojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsDetail.Goods.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brands".equals(fieldName)) {
      // An array, even an empty one, becomes a list, while JSON null or any other token sets
      // brands to null. Goods.fromPojo treats null and empty alike and leaves Goods.brands null in
      // both cases.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TrendGoodsDetail.Goods.BrandPojo> collection1;
        // The empty-bodied loop adds one parsed brand per element until END_ARRAY, and non-object
        // elements are added as null.
        for (collection1 = new ArrayList<TrendGoodsDetail.Goods.BrandPojo>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(brandPojoMapper.parse(jsonParser))) {
        }
        instance.brands = collection1;
      } else {
        instance.brands = null;
      }
    } else if ("comment_num".equals(fieldName)) {
      // Counters default to 0 when the key is missing or its value cannot be read as an int. A
      // numeric string such as "12" is converted to 12.
      instance.commentNum = jsonParser.getValueAsInt(0);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString((String) null);
    } else if ("cover_show_num".equals(fieldName)) {
      instance.coverShowNum = jsonParser.getValueAsInt(0);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong((long) 0);
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt(0);
    } else if ("like_status".equals(fieldName)) {
      // like_status stays text here. Goods.fromPojo recognises only "like" and "unlike", and any
      // other value, including null, becomes NORMAL.
      instance.likeStatus = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("unlike_num".equals(fieldName)) {
      instance.unlikeNum = jsonParser.getValueAsInt(0);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt(0);
    }
  }

  @Override
  public void serialize(TrendGoodsDetail.Goods.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<TrendGoodsDetail.Goods.BrandPojo> lslocalbrands1 = object.brands;
    if (lslocalbrands1 != null) {
      jsonGenerator.writeFieldName("brands");
      jsonGenerator.writeStartArray();

      // Null brand entries are skipped on output, so the written array can be shorter than the
      // list.
      for (TrendGoodsDetail.Goods.BrandPojo lslocalbrands : lslocalbrands1) {
        if (lslocalbrands != null) {
          brandPojoMapper.serialize(lslocalbrands, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("comment_num", object.commentNum);

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    jsonGenerator.writeNumberField("cover_show_num", object.coverShowNum);

    jsonGenerator.writeNumberField("id", object.id);

    jsonGenerator.writeNumberField("like_num", object.likeNum);

    if (object.likeStatus != null) {
      jsonGenerator.writeStringField("like_status", object.likeStatus);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    jsonGenerator.writeNumberField("unlike_num", object.unlikeNum);

    jsonGenerator.writeNumberField("show_num", object.showNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
