/*
 * Reads and writes QAWithdraw as JSON. parse loops over the top-level object and sends each value
 * to parseField. parseField stores amounts and URLs as plain strings, runs realname_auth and
 * weichat_binded through their type converters, and builds record_lists and withdraw_lists with
 * the one WithdrawItem mapper. serialize writes the fields back, skipping null strings and null
 * lists, and always passes realname_auth and weichat_binded to their converters.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.coin.data.ProfitInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class QAWithdraw$$JsonObjectMapper extends JsonMapper<com.quaronia.main.data.enumerable.QAWithdraw> {
  /**
   * The converters are created once and shared by every parse and serialize call of this mapper.
   */
  protected static final ProfitInfo.RealnameAuthConverter realnameAuthConverter = new ProfitInfo.RealnameAuthConverter();
  protected static final YesNoConverter weichatBindedConverter = new YesNoConverter();
  /**
   * Shared by both lists, since their elements have the same WithdrawItem shape.
   */
  private static final JsonMapper<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem> withdrawItemMapper = LoganSquare.mapperFor(com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem.class);

  @Override
  public com.quaronia.main.data.enumerable.QAWithdraw parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.QAWithdraw instance = new com.quaronia.main.data.enumerable.QAWithdraw();
    // Reads the first token when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested content that parseField left unread, such as an unknown key's object or
      // array, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.data.enumerable.QAWithdraw instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("realname_auth".equals(fieldName)) {
      // The converter maps the raw value to a ProfitInfo.AuthStatus.
      instance.realnameAuth = realnameAuthConverter.parse(jsonParser);
    } else if ("available_income".equals(fieldName)) {
      // Amounts stay as text exactly as sent. A numeric JSON value becomes its string form, so
      // 12.5 becomes "12.5".
      instance.availableIncome = jsonParser.getValueAsString((String) null);
    } else if ("current_available_income".equals(fieldName)) {
      instance.currentAvailableIncome = jsonParser.getValueAsString((String) null);
    } else if ("help_url2".equals(fieldName)) {
      instance.helpUrl2 = jsonParser.getValueAsString((String) null);
    } else if ("help_url1".equals(fieldName)) {
      instance.helpUrl1 = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("read_available_income".equals(fieldName)) {
      instance.readAvailableIncome = jsonParser.getValueAsString((String) null);
    } else if ("record_lists".equals(fieldName)) {
      // Each array element goes to the WithdrawItem mapper. An element that is not an object comes
      // back as null and is still added, so the list has as many entries as the array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem> collection = new ArrayList<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem value = withdrawItemMapper.parse(jsonParser);
          collection.add(value);
        }
        instance.recordLists = collection;
      } else {
        // A null or non-array value leaves the list null, not empty.
        instance.recordLists = null;
      }
    } else if ("total_income".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsString((String) null);
    } else if ("weichat_binded".equals(fieldName)) {
      // weichatBinded is a primitive, so the converter's Boolean result is unboxed. An absent key
      // leaves the field false.
      instance.weichatBinded = weichatBindedConverter.parse(jsonParser).booleanValue();
    } else if ("weichat".equals(fieldName)) {
      instance.weichat = jsonParser.getValueAsString((String) null);
    } else if ("withdraw_poundage_money_limit".equals(fieldName)) {
      instance.withdrawPoundageMoneyLimit = jsonParser.getValueAsString((String) null);
    } else if ("withdraw_lists".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem> collection = new ArrayList<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem value = withdrawItemMapper.parse(jsonParser);
          collection.add(value);
        }
        instance.withdrawLists = collection;
      } else {
        instance.withdrawLists = null;
      }
    } else if ("min_withdraw_income".equals(fieldName)) {
      instance.minWithdrawIncome = jsonParser.getValueAsString((String) null);
    } else if ("withdraw_poundage_money_ratio".equals(fieldName)) {
      instance.withdrawPoundageMoneyRatio = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.data.enumerable.QAWithdraw object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    realnameAuthConverter.serialize(object.realnameAuth, "realname_auth", true, jsonGenerator);
    if (object.availableIncome != null) {
      jsonGenerator.writeStringField("available_income", object.availableIncome);
    }
    if (object.currentAvailableIncome != null) {
      jsonGenerator.writeStringField("current_available_income", object.currentAvailableIncome);
    }
    if (object.helpUrl2 != null) {
      jsonGenerator.writeStringField("help_url2", object.helpUrl2);
    }
    if (object.helpUrl1 != null) {
      jsonGenerator.writeStringField("help_url1", object.helpUrl1);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.readAvailableIncome != null) {
      jsonGenerator.writeStringField("read_available_income", object.readAvailableIncome);
    }
    List<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem> field2 = object.recordLists;
    // An empty list is still written as []. A null list leaves the key out.
    if (field2 != null) {
      jsonGenerator.writeFieldName("record_lists");
      jsonGenerator.writeStartArray();
      for (com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem element : field2) {
        // Null elements are dropped on output, so a parsed list that holds a null entry comes back
        // one element shorter when the output is read again.
        if (element != null) {
          withdrawItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("total_income", object.totalIncome);
    }
    // Always written, because a primitive cannot be null. false goes through the converter just as
    // true does.
    weichatBindedConverter.serialize(Boolean.valueOf(object.weichatBinded), "weichat_binded", true, jsonGenerator);
    if (object.weichat != null) {
      jsonGenerator.writeStringField("weichat", object.weichat);
    }
    if (object.withdrawPoundageMoneyLimit != null) {
      jsonGenerator.writeStringField("withdraw_poundage_money_limit", object.withdrawPoundageMoneyLimit);
    }
    List<com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem> field6 = object.withdrawLists;
    if (field6 != null) {
      jsonGenerator.writeFieldName("withdraw_lists");
      jsonGenerator.writeStartArray();
      for (com.quaronia.main.data.enumerable.QAWithdraw.WithdrawItem element : field6) {
        if (element != null) {
          withdrawItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.minWithdrawIncome != null) {
      jsonGenerator.writeStringField("min_withdraw_income", object.minWithdrawIncome);
    }
    if (object.withdrawPoundageMoneyRatio != null) {
      jsonGenerator.writeStringField("withdraw_poundage_money_ratio", object.withdrawPoundageMoneyRatio);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
