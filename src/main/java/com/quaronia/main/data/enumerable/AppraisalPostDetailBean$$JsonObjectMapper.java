/*
 * Reads and writes AppraisalPostDetailBean as JSON with a streaming Jackson parser and generator,
 * mapping each snake_case key to a bean field. parse walks one object's fields and hands each
 * value to parseField. parseField fills string fields and builds the four nested lists by
 * delegating each element to the PostPicBean or QuickLabelBean mapper held in the two static
 * fields. serialize writes the fields back in a fixed order, omits nulls, and uses the same nested
 * mappers for list elements.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppraisalPostDetailBean$$JsonObjectMapper extends JsonMapper<AppraisalPostDetailBean> {
  /**
   * Nested mappers are looked up once from LoganSquare when the class loads and shared by every
   * parse and serialize call.
   */
  private static final JsonMapper<AppraisalPostDetailBean.PostPicBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_POSTPICBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalPostDetailBean.PostPicBean.class);
  private static final JsonMapper<AppraisalPostDetailBean.QuickLabelBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalPostDetailBean.QuickLabelBean.class);

  @Override
  public AppraisalPostDetailBean parse(JsonParser jsonParser) throws IOException {
    AppraisalPostDetailBean instance = new AppraisalPostDetailBean();
    // A fresh parser has no current token yet, so it is advanced once; when this is called for a
    // nested value, the parser already sits on that value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null, not an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, steps to its value and lets parseField consume it. skipChildren
    // then skips a nested object or array left unread for an unknown key, and does nothing when
    // the parser sits on a scalar or a closing token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalPostDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and are ignored. String fields use getValueAsString with a null
    // default, so a JSON null, object or array becomes null, while numbers and booleans become
    // their text.
    if ("brand_name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("examine_id".equals(fieldName)) {
      instance.examineId = jsonParser.getValueAsString(null);
    } else if ("examine_show_id".equals(fieldName)) {
      instance.examineShowId = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("original_img".equals(fieldName)) {
      // Each array element goes through the nested mapper, and a non-object element becomes a null
      // entry. Any non-array value, including JSON null, sets the list to null, so [] gives an
      // empty list but null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalPostDetailBean.PostPicBean> collection = new ArrayList<AppraisalPostDetailBean.PostPicBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalPostDetailBean.PostPicBean item = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_POSTPICBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.originalImg = collection;
      } else {
        instance.originalImg = null;
      }
    } else if ("publish_time".equals(fieldName)) {
      instance.publishTime = jsonParser.getValueAsString(null);
    } else if ("publish_time_desc".equals(fieldName)) {
      instance.publishTimeDesc = jsonParser.getValueAsString(null);
    } else if ("refuse_reason".equals(fieldName)) {
      // Same list handling as original_img, with QuickLabelBean elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalPostDetailBean.QuickLabelBean> collection = new ArrayList<AppraisalPostDetailBean.QuickLabelBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalPostDetailBean.QuickLabelBean item = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.refuseLabelList = collection;
      } else {
        instance.refuseLabelList = null;
      }
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("replenish_img".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalPostDetailBean.PostPicBean> collection = new ArrayList<AppraisalPostDetailBean.PostPicBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalPostDetailBean.PostPicBean item = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_POSTPICBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.replenishImg = collection;
      } else {
        instance.replenishImg = null;
      }
    } else if ("replenish_img_desc".equals(fieldName)) {
      instance.replenishImgDesc = jsonParser.getValueAsString(null);
    } else if ("replenish_img_time".equals(fieldName)) {
      instance.replenishImgTime = jsonParser.getValueAsString(null);
    } else if ("replenish_reason".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalPostDetailBean.QuickLabelBean> collection = new ArrayList<AppraisalPostDetailBean.QuickLabelBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalPostDetailBean.QuickLabelBean item = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.replenishLabelList = collection;
      } else {
        instance.replenishLabelList = null;
      }
    } else if ("series_name".equals(fieldName)) {
      instance.seriesName = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("unverifiable_reason".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalPostDetailBean.QuickLabelBean> collection = new ArrayList<AppraisalPostDetailBean.QuickLabelBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalPostDetailBean.QuickLabelBean item = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.unverifiableLabelList = collection;
      } else {
        instance.unverifiableLabelList = null;
      }
    }
  }

  @Override
  public void serialize(AppraisalPostDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null string fields are left out entirely, so parsing the output gives null for them again.
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brand_name", object.brandName);
    }
    if (object.examineId != null) {
      jsonGenerator.writeStringField("examine_id", object.examineId);
    }
    if (object.examineShowId != null) {
      jsonGenerator.writeStringField("examine_show_id", object.examineShowId);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    List<AppraisalPostDetailBean.PostPicBean> lslist = object.originalImg;
    // A null list is omitted, while an empty list is written as [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("original_img");
      jsonGenerator.writeStartArray();
      for (AppraisalPostDetailBean.PostPicBean lslistItem : lslist) {
        // Null elements are skipped: a parsed list from [{"img_url":"a"}, 5], held as one bean
        // plus a null, is written back as a one-element array.
        if (lslistItem != null) {
          // true makes the nested mapper open and close its own object for each element.
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_POSTPICBEAN__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.publishTime != null) {
      jsonGenerator.writeStringField("publish_time", object.publishTime);
    }
    if (object.publishTimeDesc != null) {
      jsonGenerator.writeStringField("publish_time_desc", object.publishTimeDesc);
    }
    List<AppraisalPostDetailBean.QuickLabelBean> lslist2 = object.refuseLabelList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("refuse_reason");
      jsonGenerator.writeStartArray();
      for (AppraisalPostDetailBean.QuickLabelBean lslist2Item : lslist2) {
        if (lslist2Item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER.serialize(lslist2Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    List<AppraisalPostDetailBean.PostPicBean> lslist3 = object.replenishImg;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("replenish_img");
      jsonGenerator.writeStartArray();
      for (AppraisalPostDetailBean.PostPicBean lslist3Item : lslist3) {
        if (lslist3Item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_POSTPICBEAN__JSONOBJECTMAPPER.serialize(lslist3Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.replenishImgDesc != null) {
      jsonGenerator.writeStringField("replenish_img_desc", object.replenishImgDesc);
    }
    if (object.replenishImgTime != null) {
      jsonGenerator.writeStringField("replenish_img_time", object.replenishImgTime);
    }
    // Same array writing as original_img, with QuickLabelBean elements.
    List<AppraisalPostDetailBean.QuickLabelBean> lslist4 = object.replenishLabelList;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("replenish_reason");
      jsonGenerator.writeStartArray();
      for (AppraisalPostDetailBean.QuickLabelBean lslist4Item : lslist4) {
        if (lslist4Item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER.serialize(lslist4Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.seriesName != null) {
      jsonGenerator.writeStringField("series_name", object.seriesName);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    List<AppraisalPostDetailBean.QuickLabelBean> lslist5 = object.unverifiableLabelList;
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("unverifiable_reason");
      jsonGenerator.writeStartArray();
      for (AppraisalPostDetailBean.QuickLabelBean lslist5Item : lslist5) {
        if (lslist5Item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPOSTDETAILBEAN_QUICKLABELBEAN__JSONOBJECTMAPPER.serialize(lslist5Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only if this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
