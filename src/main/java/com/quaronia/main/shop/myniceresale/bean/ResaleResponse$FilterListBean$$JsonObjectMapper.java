/*
 * Maps a FilterListBean to and from JSON. parse advances into an object and feeds each field to
 * parseField. parseField hands bottom_tips to the BottomTipsBean mapper and reads select, tips,
 * title and type as text. serialize writes each non-null field, nesting bottom_tips as its own
 * object.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleResponse$FilterListBean$$JsonObjectMapper extends JsonMapper<ResaleResponse.FilterListBean> {
  private static final JsonMapper<ResaleResponse.FilterListBean.BottomTipsBean> COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN_BOTTOMTIPSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleResponse.FilterListBean.BottomTipsBean.class);

  @Override
  public ResaleResponse.FilterListBean parse(JsonParser jsonParser) throws IOException {
    ResaleResponse.FilterListBean instance = new ResaleResponse.FilterListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null element inside filter_list, returns null after
    // skipping any children.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The field loop relies on the trailing skipChildren to pass over values that parseField
    // ignores or does not fully read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleResponse.FilterListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names fall through every branch and are simply skipped. This class has no base
    // mapper to delegate to.
    if ("bottom_tips".equals(fieldName)) {
      // A JSON null here reaches the nested mapper's non-object branch and sets bottomTips to
      // null.
      instance.setBottomTips(COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN_BOTTOMTIPSBEAN__JSONOBJECTMAPPER.parse(jsonParser));


    } else if ("select".equals(fieldName)) {
      // Numbers are kept as their text form. A JSON null or an object value gives null.
      instance.setSelect(jsonParser.getValueAsString(null));


    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.getValueAsString(null));


    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));


    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));


    }
  }

  @Override
  public void serialize(ResaleResponse.FilterListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBottomTips() != null) {
      jsonGenerator.writeFieldName("bottom_tips");
      // Passing true makes the nested mapper write its own braces, producing "bottom_tips":{…}.
      COM_NICE_MAIN_SHOP_MYNICERESALE_BEAN_RESALERESPONSE_FILTERLISTBEAN_BOTTOMTIPSBEAN__JSONOBJECTMAPPER.serialize(object.getBottomTips(), jsonGenerator, true);
    }
    if (object.getSelect() != null) {
      jsonGenerator.writeStringField("select", object.getSelect());
    }
    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
