/*
 * Maps TransferGoodsManageListBean to and from JSON as a LoganSquare mapper that also covers the
 * fields inherited from BaseNextKeyListPojo. parse reads one object key by key through parseField.
 * Keys this class does not declare go to the parent class's mapper, so both levels fill the same
 * instance. serialize writes this class's non-null fields, then lets the parent mapper append its
 * own fields inside the same JSON object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsManageListBean$$JsonObjectMapper extends JsonMapper<TransferGoodsManageListBean> {
  /**
   * Mapper for the superclass, looked up once and used to read and write the inherited fields.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<TransferGoodsOrderItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TransferGoodsOrderItemBean.class);

  @Override
  public TransferGoodsManageListBean parse(JsonParser jsonParser)  throws IOException {
    TransferGoodsManageListBean instance = new TransferGoodsManageListBean();
    // Advances a fresh parser onto its first token; a parser already positioned by an enclosing
    // mapper is left as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null. skipChildren steps over an array or object so the caller's
    // parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsManageListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_link".equals(fieldName)) {
      instance.buttonLink = jsonParser.getValueAsString(null);
    } else if ("button_name".equals(fieldName)) {
      instance.buttonName = jsonParser.getValueAsString(null);
    } else if ("empty_tips".equals(fieldName)) {
      instance.emptyTips = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Non-array values, including JSON null, set list to null, while [] yields an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsOrderItemBean> collection1 = new ArrayList<TransferGoodsOrderItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are parsed one by one and appended in array order, with each result added as
          // the nested mapper returns it.
          TransferGoodsOrderItemBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("search_hint".equals(fieldName)) {
      instance.searchHint = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("top_tips".equals(fieldName)) {
      instance.topTips = jsonParser.getValueAsString(null);
    } else {
      // Every key this class does not declare is handed to the parent mapper, which decides
      // whether it fills an inherited field.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TransferGoodsManageListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonLink != null) {
      jsonGenerator.writeStringField("button_link", object.buttonLink);
    }
    if (object.buttonName != null) {
      jsonGenerator.writeStringField("button_name", object.buttonName);
    }
    if (object.emptyTips != null) {
      jsonGenerator.writeStringField("empty_tips", object.emptyTips);
    }
    // A null list leaves the key out; an empty list writes "list": [].
    List<TransferGoodsOrderItemBean> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (TransferGoodsOrderItemBean lsItem : lslist) {
        // Null items are skipped, so the output array may hold fewer entries than the list.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_TRANSFERGOODSORDERITEMBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.searchHint != null) {
      jsonGenerator.writeStringField("search_hint", object.searchHint);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.topTips != null) {
      jsonGenerator.writeStringField("top_tips", object.topTips);
    }
    // Passing false keeps the parent from opening or closing its own object, so the inherited
    // fields are written into this object before it is closed below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
