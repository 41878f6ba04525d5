/*
 * Converts between JSON objects and SkuSellInfo using Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks the object's fields one at a time and
 * passes each to parseField. parseField picks the target field by its JSON name and hands nested
 * objects to the cached mappers for Info, HeaderTipInfo, HonestAccountInfo and
 * AgreementDialogInfo. serialize writes the same names back, skipping null references but always
 * writing the primitive fields. The class keeps no per-call state, only static mappers and a
 * converter, so repeated calls share nothing but those.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSellInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo> {
  /**
   * Each nested mapper is looked up once, when the class is initialised, and reused for every
   * nested object of that type.
   */
  private static final JsonMapper<SkuSellInfo.HeaderTipInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_HEADERTIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.HeaderTipInfo.class);
  private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);
  private static final JsonMapper<SkuSellInfo.HonestAccountInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_HONESTACCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.HonestAccountInfo.class);
  /**
   * This single Info mapper serves all six sale-mode keys: sale, futures, direct_sale,
   * future_direct_sale, immediate_sale and storage.
   */
  private static final JsonMapper<SkuSellInfo.Info> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Info.class);
  /**
   * Shared converter for the three flags tab_show, support_price_jiao and enable_batch, used both
   * when reading and when writing.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Expects the parser to be either before its first token or on the object's START_OBJECT. It
   * reads fields until the matching END_OBJECT and leaves the parser on that token, which lets an
   * enclosing mapper carry on after a nested call.
   */
  @Override
  public SkuSellInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo instance = new SkuSellInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, yields null. skipChildren consumes the
    // whole value when it is an array and does nothing for a scalar, so the caller's stream stays
    // aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME: the name is read, the parser moves to the value, and
    // parseField consumes that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an unknown key whose value is an object or array, this jumps over
      // it. After a nested mapper has run, the parser already sits on an end token and the call
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Called with the parser on the value token. Each negated test hands off to the next name, and
   * the assignment for a name sits in the else branch of its own test. A name that matches none,
   * such as an unknown key, leaves the instance unchanged.
   */
  @Override
  public void parseField(SkuSellInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Trace: "title" passes the first fourteen negated tests and fails the fifteenth, so its else
    // branch sets title. "unique_token" is the only key caught by the innermost positive test.
    if (!"agreement_dialog".equals(fieldName)) { if (!"default_select_tab_index".equals(fieldName)) { if (!"enable_batch".equals(fieldName)) { if (!"tips_info".equals(fieldName)) { if (!"honest_info".equals(fieldName)) { if (!"immediate_sale".equals(fieldName)) { if (!"max_decimal_price".equals(fieldName)) { if (!"direct_sale".equals(fieldName)) { if (!"future_direct_sale".equals(fieldName)) { if (!"futures".equals(fieldName)) { if (!"sale".equals(fieldName)) { if (!"storage".equals(fieldName)) { if (!"support_price_jiao".equals(fieldName)) { if (!"tab_show".equals(fieldName)) { if (!"title".equals(fieldName)) { if ("unique_token".equals(fieldName)) {
            // getValueAsString(null) returns the text of numbers and booleans, and gives null for
            // a JSON null or a nested object instead of throwing.
            instance.uniqueToken = jsonParser.getValueAsString(null);
          }
           } else {
            instance.title = jsonParser.getValueAsString(null);
          }
           } else {
            // The converter's Boolean result is unboxed into the primitive field.
            instance.tabShow = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
          }
           } else {
            instance.supportPriceJiao = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
          }
           } else {
            // Each sale-mode key gets its own Info from the shared mapper. A value that is not an
            // object leaves the field null.
            instance.storage = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.sale = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.futures = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.futureDirectSale = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.directSale = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            // getValueAsInt gives 0 for a JSON null or non-numeric text, and truncates a
            // fractional number, so 2.9 reads as 2.
            instance.maxDecimalPrice = jsonParser.getValueAsInt();
          }
           } else {
            instance.immediateSale = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.honestInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_HONESTACCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.tipsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_HEADERTIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
           } else {
            instance.enableBatch = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
          }
           } else {
            instance.defaultSelectTabIndex = jsonParser.getValueAsInt();
          }
           } else {
            instance.agreementDialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
          }
     }

  /**
   * Passing writeStartAndEnd as false lets a caller embed these fields in an object it has opened
   * itself. Nested mappers are always called with true, so each nested value becomes its own
   * object.
   */
  @Override
  public void serialize(SkuSellInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Reference fields are written only when non-null, so a nested object that was absent, and one
    // that was an explicit JSON null, both disappear from the output.
    if (object.agreementDialog != null) {
      jsonGenerator.writeFieldName("agreement_dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
    }

    // The value written here is getSelectableTabIndex(), not the raw field. With
    // defaultSelectTabIndex 1 and a helper tab index of 3, the output is 3, and parsing that
    // output back stores 3.
    jsonGenerator.writeNumberField("default_select_tab_index", object.getSelectableTabIndex());
    // Primitive flags and numbers are written unconditionally, so false and 0 appear in the output
    // rather than being dropped.
    YES_NO_CONVERTER.serialize(object.enableBatch, "enable_batch", true, jsonGenerator);
    if (object.tipsInfo != null) {
      jsonGenerator.writeFieldName("tips_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_HEADERTIPINFO__JSONOBJECTMAPPER.serialize(object.tipsInfo, jsonGenerator, true);
    }

    if (object.honestInfo != null) {
      jsonGenerator.writeFieldName("honest_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_HONESTACCOUNTINFO__JSONOBJECTMAPPER.serialize(object.honestInfo, jsonGenerator, true);
    }

    if (object.immediateSale != null) {
      jsonGenerator.writeFieldName("immediate_sale");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.immediateSale, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("max_decimal_price", object.maxDecimalPrice);
    if (object.directSale != null) {
      jsonGenerator.writeFieldName("direct_sale");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.directSale, jsonGenerator, true);
    }

    if (object.futureDirectSale != null) {
      jsonGenerator.writeFieldName("future_direct_sale");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.futureDirectSale, jsonGenerator, true);
    }

    if (object.futures != null) {
      jsonGenerator.writeFieldName("futures");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.futures, jsonGenerator, true);
    }

    if (object.sale != null) {
      jsonGenerator.writeFieldName("sale");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.sale, jsonGenerator, true);
    }

    if (object.storage != null) {
      jsonGenerator.writeFieldName("storage");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.storage, jsonGenerator, true);
    }

    YES_NO_CONVERTER.serialize(object.supportPriceJiao, "support_price_jiao", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.tabShow, "tab_show", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.uniqueToken != null) {
      jsonGenerator.writeStringField("unique_token", object.uniqueToken);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
