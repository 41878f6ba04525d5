/*
 * Converts the goods_info object of the publish configuration between JSON and a GoodsInfoBean of
 * seven string fields. parse first advances a fresh parser to its first token and returns null for
 * any value that is not an object. Otherwise it loops over the keys: parseField copies matching
 * values, and skipChildren discards anything nested under unmatched keys. serialize mirrors
 * parseField with the same keys and writes only non-null fields, so a bean with every field null
 * writes nothing between its braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalPublishConfigBean$GoodsInfoBean$$JsonObjectMapper extends JsonMapper<AppraisalPublishConfigBean.GoodsInfoBean> {
  @Override
  public AppraisalPublishConfigBean.GoodsInfoBean parse(JsonParser jsonParser) throws IOException {
    AppraisalPublishConfigBean.GoodsInfoBean instance = new AppraisalPublishConfigBean.GoodsInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input such as "goods_info": "x" this returns null, so the parent's goodsInfo becomes
    // null.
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
  public void parseField(AppraisalPublishConfigBean.GoodsInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) stores null for a JSON null and the text of any other scalar, so true
    // becomes "true".
    if ("brand_name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("goods_img".equals(fieldName)) {
      instance.goodsImg = jsonParser.getValueAsString(null);
    } else if ("goods_img_type".equals(fieldName)) {
      // The raw string is kept as is. GoodsInfoBean.isBrandPic compares it to brand, ignoring
      // case.
      instance.goodsImgType = jsonParser.getValueAsString(null);
    } else if ("goods_logo".equals(fieldName)) {
      instance.goodsLogo = jsonParser.getValueAsString(null);
    } else if ("goods_name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("series_name".equals(fieldName)) {
      instance.seriesName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPublishConfigBean.GoodsInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the pairs go into an object the caller opened, and nothing
    // closes that object here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    String lslocalbrandName = object.brandName;
    if (lslocalbrandName != null) {
      jsonGenerator.writeStringField("brand_name", lslocalbrandName);
    }
    
    String lslocalcategoryName = object.categoryName;
    if (lslocalcategoryName != null) {
      jsonGenerator.writeStringField("category_name", lslocalcategoryName);
    }
    
    String lslocalgoodsImg = object.goodsImg;
    if (lslocalgoodsImg != null) {
      jsonGenerator.writeStringField("goods_img", lslocalgoodsImg);
    }
    
    // goods_img_type is written back unchanged, so a value such as BRAND keeps its case.
    String lslocalgoodsImgType = object.goodsImgType;
    if (lslocalgoodsImgType != null) {
      jsonGenerator.writeStringField("goods_img_type", lslocalgoodsImgType);
    }
    
    String lslocalgoodsLogo = object.goodsLogo;
    if (lslocalgoodsLogo != null) {
      jsonGenerator.writeStringField("goods_logo", lslocalgoodsLogo);
    }
    
    String lslocalgoodsName = object.goodsName;
    if (lslocalgoodsName != null) {
      jsonGenerator.writeStringField("goods_name", lslocalgoodsName);
    }
    
    String lslocalseriesName = object.seriesName;
    if (lslocalseriesName != null) {
      jsonGenerator.writeStringField("series_name", lslocalseriesName);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
