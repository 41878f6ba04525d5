/*
 * Converts a PolicyCollectList to and from JSON using Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse checks that the current token opens an object,
 * then walks each field name, steps onto its value and hands both to parseField. parseField fills
 * the matching field, passes nested objects and list elements to the ApplyTips, EmailPage and
 * CollectGroup mappers, and leaves any other key to the BaseRespData mapper. serialize writes the
 * same keys and then lets the BaseRespData mapper add its keys inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PolicyCollectList$$JsonObjectMapper extends JsonMapper<PolicyCollectList> {
  /**
   * Superclass mapper, looked up once through LoganSquare; it gets every key this class does not
   * handle and writes the inherited fields.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  private static final JsonMapper<PolicyCollectList.EmailPage> COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_EMAILPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PolicyCollectList.EmailPage.class);

  private static final JsonMapper<PolicyCollectList.ApplyTips> COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_APPLYTIPS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PolicyCollectList.ApplyTips.class);

  private static final JsonMapper<PolicyCollectList.CollectGroup> COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_COLLECTGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(PolicyCollectList.CollectGroup.class);

  @Override
  public PolicyCollectList parse(JsonParser jsonParser) throws IOException {
    PolicyCollectList instance = new PolicyCollectList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a string, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField leaves the parser on an object or array it did not consume, this skips to
      // the matching end so the next pass lands on a field name. After a full nested parse the
      // parser already sits on the closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PolicyCollectList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("apply_tips".equals(fieldName)) {
      instance.applyTips = COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_APPLYTIPS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("email_page".equals(fieldName)) {
      instance.emailPage = COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_EMAILPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mobile_bind".equals(fieldName)) {
      instance.isBindPhone = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("list".equals(fieldName)) {
      // Only an array fills the list; any other value, JSON null included, sets it to null. Each
      // element goes through the CollectGroup mapper, so a non-object element becomes a null
      // entry: [{"title":"a"}, 5] gives a list of two whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PolicyCollectList.CollectGroup> collection = new ArrayList<PolicyCollectList.CollectGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_COLLECTGROUP__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("support_apply".equals(fieldName)) {
      instance.supportApply = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys, including those the superclass declares, are passed on rather than dropped
      // here.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PolicyCollectList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null object and string fields are left out rather than written as JSON null, so an explicit
    // null comes back as an absent key.
    if (object.applyTips != null) {
      jsonGenerator.writeFieldName("apply_tips");
      COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_APPLYTIPS__JSONOBJECTMAPPER.serialize(object.applyTips, jsonGenerator, true);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.emailPage != null) {
      jsonGenerator.writeFieldName("email_page");
      COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_EMAILPAGE__JSONOBJECTMAPPER.serialize(object.emailPage, jsonGenerator, true);
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isBindPhone, "mobile_bind", true, jsonGenerator);
    List<PolicyCollectList.CollectGroup> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (PolicyCollectList.CollectGroup lslistElement : lslist) {
        // Null entries are dropped, so a list parsed from [group, null] is written back with one
        // element.
        if (lslistElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_COLLECTGROUP__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.supportApply, "support_apply", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Written last with writeStartAndEnd false, so superclass fields land inside this object,
    // before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
