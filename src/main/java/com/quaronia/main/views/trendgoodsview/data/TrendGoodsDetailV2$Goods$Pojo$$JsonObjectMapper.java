/*
 * Maps the goods record Goods.Pojo between JSON and its fields. parse steps through one object,
 * and parseField matches each name against the known keys: ints and longs default to 0, strings
 * default to null, cover_show goes through the shared Cover mapper and is_light through a
 * YesNoConverter. serialize writes every field back in a fixed order. It leaves out null strings
 * and a null cover_show but always writes numbers and is_light. Key order in the output follows
 * serialize, not the order the keys were read.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TrendGoodsDetailV2$Goods$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetailV2.Goods.Pojo> {
  /**
   * Looked up once through LoganSquare.mapperFor. The same Cover mapping is used here for a single
   * cover_show as for each cover_shows element in the DataEntity.Pojo mapper.
   */
  private static final JsonMapper<TrendGoodsDetailV2.Cover> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_COVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsDetailV2.Cover.class);
  /**
   * One shared converter instance; is_light is read and written only through it, never with the
   * plain boolean accessors.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public TrendGoodsDetailV2.Goods.Pojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetailV2.Goods.Pojo instance = new TrendGoodsDetailV2.Goods.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null goods value returns null here, and the DataEntity.Pojo mapper stores that as a null
    // goods field.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value whose name parseField did not match, such as
      // an unknown nested field, so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsDetailV2.Goods.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auto_type".equals(fieldName)) {
      instance.autoType = jsonParser.getValueAsString(null);
    } else if ("goods_brand".equals(fieldName)) {
      instance.goodsBrand = jsonParser.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getValueAsInt(0);
    } else if ("cover_show".equals(fieldName)) {
      // A JSON null or a non-object here leaves coverShow null; an object is consumed by the Cover
      // mapper up to its END_OBJECT.
      instance.coverShow = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_COVER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("cover_show_num".equals(fieldName)) {
      instance.coverShowNum = jsonParser.getValueAsInt(0);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("have_status".equals(fieldName)) {
      instance.haveStatus = jsonParser.getValueAsInt(0);
    } else if ("have_user_count".equals(fieldName)) {
      instance.haveUserCount = jsonParser.getValueAsInt(0);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("is_light".equals(fieldName)) {
      // The converter reads the current value token itself; which values count as yes is decided
      // inside YesNoConverter, not here.
      instance.isLight = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt(0);
    } else if ("like_status".equals(fieldName)) {
      instance.likeStatus = jsonParser.getValueAsString(null);
    } else if ("product_number".equals(fieldName)) {
      instance.productNumber = jsonParser.getValueAsString(null);
    } else if ("time_to_market".equals(fieldName)) {
      instance.timeToMarket = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("unlike_num".equals(fieldName)) {
      instance.unlikeNum = jsonParser.getValueAsInt(0);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt(0);
    } else if ("want_status".equals(fieldName)) {
      instance.wantStatus = jsonParser.getValueAsInt(0);
    } else if ("want_user_count".equals(fieldName)) {
      instance.wantUserCount = jsonParser.getValueAsInt(0);
    }
  }

  @Override
  public void serialize(TrendGoodsDetailV2.Goods.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.autoType != null) {
      jsonGenerator.writeStringField("auto_type", object.autoType);
    }
    if (object.goodsBrand != null) {
      jsonGenerator.writeStringField("goods_brand", object.goodsBrand);
    }
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    // commentNum is written even when it was absent on input, so a missing comment_num round-trips
    // as "comment_num":0.
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    if (object.coverShow != null) {
      jsonGenerator.writeFieldName("cover_show");
      COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_COVER__JSONOBJECTMAPPER.serialize(object.coverShow, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("cover_show_num", object.coverShowNum);
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    jsonGenerator.writeNumberField("have_status", object.haveStatus);
    jsonGenerator.writeNumberField("have_user_count", object.haveUserCount);
    jsonGenerator.writeNumberField("id", object.id);
    // The true flag tells the converter to write the "is_light" name itself before its value,
    // which is why no writeFieldName call comes before it.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLight, "is_light", true, jsonGenerator);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    if (object.likeStatus != null) {
      jsonGenerator.writeStringField("like_status", object.likeStatus);
    }
    if (object.productNumber != null) {
      jsonGenerator.writeStringField("product_number", object.productNumber);
    }
    if (object.timeToMarket != null) {
      jsonGenerator.writeStringField("time_to_market", object.timeToMarket);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Every int field here is always present in the output, including show_num, which sits apart
    // from cover_show_num.
    jsonGenerator.writeNumberField("unlike_num", object.unlikeNum);
    jsonGenerator.writeNumberField("show_num", object.showNum);
    jsonGenerator.writeNumberField("want_status", object.wantStatus);
    jsonGenerator.writeNumberField("want_user_count", object.wantUserCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
