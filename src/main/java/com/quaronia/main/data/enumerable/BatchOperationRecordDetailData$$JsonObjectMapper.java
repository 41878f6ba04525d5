/*
 * Converts a batch-operation record detail between JSON and BatchOperationRecordDetailData. It
 * handles four keys of its own and passes every other key to the BaseNextKeyListPojo mapper, so
 * inherited fields share the same JSON object. The nested "detail" and "list" values go to the
 * DetailInfoBean and RecordDetailItemBean mappers, which leave the parser on the closing token of
 * what they read.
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

public final class BatchOperationRecordDetailData$$JsonObjectMapper extends JsonMapper<BatchOperationRecordDetailData> {
  /**
   * Each mapper is looked up once when the class is initialized and is reused by every parse and
   * serialize call.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<BatchOperationRecordDetailData.DetailInfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_DETAILINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchOperationRecordDetailData.DetailInfoBean.class);
  private static final JsonMapper<BatchOperationRecordDetailData.RecordDetailItemBean> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_RECORDDETAILITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchOperationRecordDetailData.RecordDetailItemBean.class);

  /**
   * Returns null instead of an object when the current token does not start an object, for example
   * a JSON null or a number.
   */
  @Override
  public BatchOperationRecordDetailData parse(JsonParser jp) throws IOException {
    BatchOperationRecordDetailData instance = new BatchOperationRecordDetailData();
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
      // Skips a nested object or array that parseField left unread so the next nextToken lands on
      // a field name. After a value that was consumed, the parser sits on a closing or scalar
      // token and this does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchOperationRecordDetailData instance, String fieldName, JsonParser jp) throws IOException {
    if ("link".equals(fieldName)) {
      instance.bottomBtnLink = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.bottomBtnName = jp.getValueAsString(null);
    } else if ("detail".equals(fieldName)) {
      instance.detailInfoBean = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_DETAILINFOBEAN__JSONOBJECTMAPPER.parse(jp);
    } else if ("list".equals(fieldName)) {
      // A JSON null or any non-array value sets list to null, and [] gives an empty list. An
      // element that is not an object is added as null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchOperationRecordDetailData.RecordDetailItemBean> list = new ArrayList<BatchOperationRecordDetailData.RecordDetailItemBean>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          BatchOperationRecordDetailData.RecordDetailItemBean item = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_RECORDDETAILITEMBEAN__JSONOBJECTMAPPER.parse(jp);
          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else {
      // Keys not handled here go to the parent mapper so inherited fields can be filled from them.
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(BatchOperationRecordDetailData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.bottomBtnLink != null) {
      generator.writeStringField("link", object.bottomBtnLink);
    }
    if (object.bottomBtnName != null) {
      generator.writeStringField("title", object.bottomBtnName);
    }
    if (object.detailInfoBean != null) {
      generator.writeFieldName("detail");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_DETAILINFOBEAN__JSONOBJECTMAPPER.serialize(object.detailInfoBean, generator, true);
    }
    List<BatchOperationRecordDetailData.RecordDetailItemBean> lslist = object.list;
    if (lslist != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (BatchOperationRecordDetailData.RecordDetailItemBean list : lslist) {
        // Null elements are skipped, so a list parsed from [{...}, 5] is written back with one
        // element.
        if (list != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHOPERATIONRECORDDETAILDATA_RECORDDETAILITEMBEAN__JSONOBJECTMAPPER.serialize(list, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // Passing false writes the parent's fields into this same object, so this call must come
    // before writeEndObject.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
