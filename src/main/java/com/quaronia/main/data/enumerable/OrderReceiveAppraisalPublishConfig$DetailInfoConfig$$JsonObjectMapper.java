/*
 * Reads and writes the DetailInfoConfig object as JSON, field by field. parse moves through the
 * object and lets parseField set each known field, and unknown names are dropped. serialize writes
 * string fields only when they are non-null. It always writes is_edit, required and pics_max_num
 * because those fields are primitives. Both yes/no flags go through one shared YesNoConverter, and
 * picture entries go through the PicsBean mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderReceiveAppraisalPublishConfig$DetailInfoConfig$$JsonObjectMapper extends JsonMapper<OrderReceiveAppraisalPublishConfig.DetailInfoConfig> {
  /**
   * One converter instance serves both is_edit and required, for reading and for writing.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<SkuSecSellInfo.PicsBean> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.PicsBean.class);

  @Override
  public OrderReceiveAppraisalPublishConfig.DetailInfoConfig parse(JsonParser jsonParser) throws IOException {
    OrderReceiveAppraisalPublishConfig.DetailInfoConfig instance = new OrderReceiveAppraisalPublishConfig.DetailInfoConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any object or array value that parseField left unread, such as one
      // under an unknown name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveAppraisalPublishConfig.DetailInfoConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attr".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar and null for JSON null or a structured
      // value. A number such as 12 becomes "12".
      instance.attr = jsonParser.getValueAsString(null);
    } else if ("is_edit".equals(fieldName)) {
      // The converter turns the JSON value into a Boolean, which is unboxed here.
      instance.enableEdit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("extend_camera_pic".equals(fieldName)) {
      instance.extendCameraPic = jsonParser.getValueAsString(null);
    } else if ("extend_pic".equals(fieldName)) {
      instance.extendPic = jsonParser.getValueAsString(null);
    } else if ("newbie_guide_url".equals(fieldName)) {
      instance.guideLink = jsonParser.getValueAsString(null);
    } else if ("newbie_guide_title".equals(fieldName)) {
      instance.guideTips = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      // An array fills the list, and any other value sets it to null. Elements that are not
      // objects become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSecSellInfo.PicsBean> list = new ArrayList<SkuSecSellInfo.PicsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSecSellInfo.PicsBean item;
          item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.pics = list;
      } else {
        instance.pics = null;
      }
    } else if ("pics_max_num".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as an int. So null reads as 0, while
      // the string "9" reads as 9.
      instance.picsMaxNum = jsonParser.getValueAsInt();
    } else if ("required".equals(fieldName)) {
      instance.required = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("tip".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // Names not listed here have no effect, and parse's skip then discards their values.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderReceiveAppraisalPublishConfig.DetailInfoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.attr != null) {
      jsonGenerator.writeStringField("attr", object.attr);
    }
    // The primitive flag is written every time, so a false value is still sent.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.enableEdit, "is_edit", true, jsonGenerator);
    if (object.extendCameraPic != null) {
      jsonGenerator.writeStringField("extend_camera_pic", object.extendCameraPic);
    }
    if (object.extendPic != null) {
      jsonGenerator.writeStringField("extend_pic", object.extendPic);
    }
    if (object.guideLink != null) {
      jsonGenerator.writeStringField("newbie_guide_url", object.guideLink);
    }
    if (object.guideTips != null) {
      jsonGenerator.writeStringField("newbie_guide_title", object.guideTips);
    }
    // The "pics" key is written only for a non-null list, and null entries inside it are dropped.
    List<SkuSecSellInfo.PicsBean> pics = object.pics;
    if (pics != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (SkuSecSellInfo.PicsBean pic : pics) {
        if (pic != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.serialize(pic, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when 0, so a default instance still sends "pics_max_num": 0.
    jsonGenerator.writeNumberField("pics_max_num", object.picsMaxNum);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.required, "required", true, jsonGenerator);
    if (object.tips != null) {
      jsonGenerator.writeStringField("tip", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
