/*
 * Converts between a JSON object and a ProfileV2Info, passing each known key to a step for that
 * field. parse walks the object's fields one at a time and hands each value to parseField.
 * parseField sends nested objects and the "have_want" array to the mappers of the nested types,
 * which are held in static fields. serialize writes the same keys and leaves out any that are
 * null. Two pairs of keys share a mapper: "account" and "trading_order" both use the AccountInfo
 * mapper, and "purchase" and "sale" both use the OrderMenuInfo mapper. Unknown keys are read past
 * and dropped.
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

public final class ProfileV2Info$$JsonObjectMapper extends JsonMapper<ProfileV2Info> {
  /**
   * Each nested mapper is looked up from LoganSquare once, when the class loads, and then reused
   * by every parse and serialize call.
   */
  private static final JsonMapper<ProfileV2Info.BindCodeInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_BINDCODEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.BindCodeInfo.class);
  private static final JsonMapper<ProfileV2Info.ToolInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_TOOLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.ToolInfo.class);
  private static final JsonMapper<ProfileV2Info.InviteInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_INVITEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.InviteInfo.class);
  private static final JsonMapper<ProfileV2Info.InfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_INFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.InfoBean.class);
  private static final JsonMapper<ProfileV2Info.OrderMenuInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ORDERMENUINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.OrderMenuInfo.class);
  private static final JsonMapper<ProfileV2Info.HaveWantBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_HAVEWANTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.HaveWantBean.class);
  private static final JsonMapper<ProfileV2Info.AccountInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileV2Info.AccountInfo.class);

  @Override
  public ProfileV2Info parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info instance = new ProfileV2Info();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. A parser already sitting on the object's start, as when an enclosing mapper calls in,
    // stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object returns null, for example a JSON null, a string or an array.
    // skipChildren consumes a whole array or object, so the caller's parser ends past this value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. After the last field the next token is END_OBJECT, which
    // ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignored an object or array value, this skips its contents so the next
      // nextToken lands on the following field name. For a scalar, or a value a nested mapper
      // already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Routes each key to its field. Any key not listed here leaves its field at the default, null.
    if ("account".equals(fieldName)) {
      instance.accountInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("bind_code".equals(fieldName)) {
      instance.bindCodeInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_BINDCODEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("have_want".equals(fieldName)) {
      // Any value other than an array, including JSON null, sets the list to null. Each array
      // element is parsed in turn, and an element that is not an object is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileV2Info.HaveWantBean> collection = new ArrayList<ProfileV2Info.HaveWantBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileV2Info.HaveWantBean item = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_HAVEWANTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.haveWantList = collection;
      } else {
        instance.haveWantList = null;
      }
    } else if ("invite".equals(fieldName)) {
      instance.inviteInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_INVITEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("purchase".equals(fieldName)) {
      // "purchase" and "sale" share one OrderMenuInfo mapper, so both menus get the same parse
      // step, including the item numbering that runs after parsing.
      instance.purchaseMenuInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ORDERMENUINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale".equals(fieldName)) {
      instance.saleMenuInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ORDERMENUINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tool".equals(fieldName)) {
      instance.toolInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_TOOLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trading_order".equals(fieldName)) {
      // "trading_order" reuses the AccountInfo mapper, so tradingInfo gets the same title-and-list
      // shape and item indexing as accountInfo.
      instance.tradingInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("info".equals(fieldName)) {
      instance.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_INFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ProfileV2Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false the caller has already opened the object, and these fields
    // are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null nested object is left out entirely rather than written as a JSON null.
    if (object.accountInfo != null) {
      jsonGenerator.writeFieldName("account");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTINFO__JSONOBJECTMAPPER.serialize(object.accountInfo, jsonGenerator, true);
    }

    if (object.bindCodeInfo != null) {
      jsonGenerator.writeFieldName("bind_code");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_BINDCODEINFO__JSONOBJECTMAPPER.serialize(object.bindCodeInfo, jsonGenerator, true);
    }

    List<ProfileV2Info.HaveWantBean> list = object.haveWantList;
    if (list != null) {
      jsonGenerator.writeFieldName("have_want");
      jsonGenerator.writeStartArray();

      // Null elements are skipped, so a list holding a, null and b is written as an array of two
      // objects.
      for (ProfileV2Info.HaveWantBean element : list) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_HAVEWANTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.inviteInfo != null) {
      jsonGenerator.writeFieldName("invite");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_INVITEINFO__JSONOBJECTMAPPER.serialize(object.inviteInfo, jsonGenerator, true);
    }

    if (object.purchaseMenuInfo != null) {
      jsonGenerator.writeFieldName("purchase");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ORDERMENUINFO__JSONOBJECTMAPPER.serialize(object.purchaseMenuInfo, jsonGenerator, true);
    }

    if (object.saleMenuInfo != null) {
      jsonGenerator.writeFieldName("sale");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ORDERMENUINFO__JSONOBJECTMAPPER.serialize(object.saleMenuInfo, jsonGenerator, true);
    }

    if (object.toolInfo != null) {
      jsonGenerator.writeFieldName("tool");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_TOOLINFO__JSONOBJECTMAPPER.serialize(object.toolInfo, jsonGenerator, true);
    }

    if (object.tradingInfo != null) {
      jsonGenerator.writeFieldName("trading_order");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_ACCOUNTINFO__JSONOBJECTMAPPER.serialize(object.tradingInfo, jsonGenerator, true);
    }

    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("info");
      COM_NICE_MAIN_DATA_ENUMERABLE_PROFILEV2INFO_INFOBEAN__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
