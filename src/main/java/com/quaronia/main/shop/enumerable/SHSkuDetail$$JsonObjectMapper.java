/*
 * Reads and writes SHSkuDetail as JSON for LoganSquare, on Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each key, with its value, to
 * parseField. parseField fills the matching SHSkuDetail field or ignores the key. parse then calls
 * resolveDetailPics to build detailPics from coverList. Nested objects and lists of objects go to
 * the per-type mappers held in the static fields, while yes/no flags and the status go through the
 * two converter instances. serialize writes the same keys back: it leaves out null strings,
 * objects and lists, but always hands the flags and the status to their converters.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SHSkuDetail$$JsonObjectMapper extends JsonMapper<SHSkuDetail> {
  /**
   * Mappers for the nested types are looked up from LoganSquare once, when the class loads. Every
   * parse and serialize call then reuses them, both for single nested objects and for each element
   * of a list.
   */
  private static final JsonMapper<SkuDetail.ActivityIcon> COM_NICE_MAIN_DATA_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SHSkuDetail.TipItem> COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.TipItem.class);
  private static final JsonMapper<SHSkuDetail.BtnInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_BTNINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.BtnInfo.class);
  private static final JsonMapper<SHSkuDetail.SecCountData> COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_SECCOUNTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.SecCountData.class);
  private static final JsonMapper<SHSkuDetail.DescItem> COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_DESCITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.DescItem.class);
  private static final JsonMapper<DetailPic.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_DETAILPIC_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailPic.Pojo.class);
  private static final JsonMapper<SHSkuDetail.SecdetailTip> COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_SECDETAILTIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.SecdetailTip.class);
  private static final JsonMapper<SHSkuDetail.Link> COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_LINK__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.Link.class);

  /**
   * One converter instance of each kind, shared by all calls. StatusConverter turns the "status"
   * string into a SkuStatus and back; YesNoConverter decides which JSON values count as yes for
   * the four flag keys.
   */
  protected static final SHSkuDetail.StatusConverter SHSKUDETAIL_STATUSCONVERTER = new SHSkuDetail.StatusConverter();

  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  /**
   * Returns null instead of an instance when the value is not an object, such as JSON null or an
   * array. The parser is first advanced if nothing has been read yet, so this works both on a
   * fresh parser and on one already positioned at a nested value.
   */
  @Override
  public SHSkuDetail parse(JsonParser jsonParser) throws IOException {
    SHSkuDetail instance = new SHSkuDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren moves past a whole array or object, so the caller's next token comes after
      // it; on a scalar it does nothing.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token and then advances onto its value, so parseField always
    // sees the value as the current token. The loop stops at this object's own END_OBJECT, not at
    // one inside a nested value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of an object or array that nothing
      // consumed, as for an unknown key or a list key whose value was an object. skipChildren
      // jumps to its end, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    // The same hook that @OnJsonParseComplete marks runs here, after the whole object, cover_list
    // included, has been read. A caller that uses parseField on its own does not get detailPics
    // filled.
    instance.resolveDetailPics();
    return instance;
  }

  /**
   * Keys are matched case-sensitively through a chain of equals checks, and a key that matches
   * nothing is ignored. If a key appears twice, the later value overwrites the earlier one.
   */
  @Override
  public void parseField(SHSkuDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_name".equals(fieldName)) {
      // getValueAsString(null) gives the text of any scalar, so a number 12 is stored as "12".
      // JSON null, an object or an array gives null.
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("button".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets the list to null. Each array
      // element goes to the BtnInfo mapper, which returns null for an element that is not an
      // object, and that null is still added. For example, [null, {"type":"a"}] gives a list of
      // size 2 whose first entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.BtnInfo> collection1 = new ArrayList<SHSkuDetail.BtnInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SHSkuDetail.BtnInfo mapped1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_BTNINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.buttons = collection1;
      } else {
        instance.buttons = null;
      }
    } else if ("cover".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320Url = jsonParser.getValueAsString(null);
    } else if ("cover_list".equals(fieldName)) {
      // The entries are kept as raw DetailPic.Pojo objects here; parse turns them into detailPics
      // afterwards through resolveDetailPics.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailPic.Pojo> collection1 = new ArrayList<DetailPic.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailPic.Pojo mapped1 = COM_NICE_MAIN_SHOP_ENUMERABLE_DETAILPIC_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.coverList = collection1;
      } else {
        instance.coverList = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("desc_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.DescItem> collection1 = new ArrayList<SHSkuDetail.DescItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SHSkuDetail.DescItem mapped1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_DESCITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.descList = collection1;
      } else {
        instance.descList = null;
      }
    } else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("display_want".equals(fieldName)) {
      // The Boolean from the converter is unboxed into the primitive field. If the key is missing,
      // the field keeps its default of false.
      instance.displayWant = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("icons".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.ActivityIcon> collection1 = new ArrayList<SkuDetail.ActivityIcon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.ActivityIcon mapped1 = COM_NICE_MAIN_DATA_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.icons = collection1;
      } else {
        instance.icons = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.skuId = jsonParser.getValueAsString(null);
    } else if ("is_mine".equals(fieldName)) {
      instance.isMine = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("link".equals(fieldName)) {
      // The whole nested object goes to the Link mapper. A non-object value such as JSON null
      // makes that mapper return null, so link becomes null.
      instance.link = COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_LINK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sec_count_data".equals(fieldName)) {
      instance.secCountData = COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_SECCOUNTDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("max_bid_price".equals(fieldName)) {
      // Prices stay text, so a JSON number 199.5 is stored as the string "199.5".
      instance.maxBidPrice = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("order_content".equals(fieldName)) {
      instance.orderContent = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString(null);
    } else if ("secdetail_tip".equals(fieldName)) {
      instance.secdetailTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_SECDETAILTIP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price_prefix".equals(fieldName)) {
      instance.pricePrefix = jsonParser.getValueAsString(null);
    } else if ("price_text".equals(fieldName)) {
      instance.priceText = jsonParser.getValueAsString(null);
    } else if ("secdetail_tip_show".equals(fieldName)) {
      instance.secdetailTipShow = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("size_text".equals(fieldName)) {
      instance.sizeText = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // The status text ends up in SkuStatus.fromServerValue, where "forsale" gives SALE,
      // "sellout" gives SOLD and any other string gives NONE.
      instance.status = SHSKUDETAIL_STATUSCONVERTER.parse(jsonParser);
    } else if ("tips_list".equals(fieldName)) {
      // A non-array tips_list sets tipsList to null. Elements that are not objects become null
      // entries, which serialize later drops.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.TipItem> collection1 = new ArrayList<SHSkuDetail.TipItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SHSkuDetail.TipItem mapped1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.tipsList = collection1;
      } else {
        instance.tipsList = null;
      }
    } else if ("want_toast".equals(fieldName)) {
      instance.wantToast = jsonParser.getValueAsString(null);
    } else if ("is_want".equals(fieldName)) {
      instance.isWant = YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, so a caller can place them inside
   * an object it opened itself; nested values always get their own braces. The key order here
   * differs from parseField's, which does not matter because parsing goes by name.
   */
  @Override
  public void serialize(SHSkuDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings, objects and lists are left out instead of being written as JSON null, so
    // parsing the output leaves those fields null as well.
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brand_name", object.brandName);
    }
    // The list is read into a local once. Null elements are skipped, so a list [null, item] is
    // written as a one-element array and comes back with size 1.
    List<SHSkuDetail.BtnInfo> lslocalbuttons = object.buttons;
    if (lslocalbuttons != null) {
      jsonGenerator.writeFieldName("button");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail.BtnInfo lslocalBtnInfo : lslocalbuttons) {
        if (lslocalBtnInfo != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_BTNINFO__JSONOBJECTMAPPER.serialize(lslocalBtnInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.coverUrl != null) {
      jsonGenerator.writeStringField("cover", object.coverUrl);
    }
    if (object.cover320Url != null) {
      jsonGenerator.writeStringField("cover_320", object.cover320Url);
    }
    List<DetailPic.Pojo> lslocalcoverList = object.coverList;
    if (lslocalcoverList != null) {
      jsonGenerator.writeFieldName("cover_list");
      jsonGenerator.writeStartArray();
      for (DetailPic.Pojo lslocalPojo : lslocalcoverList) {
        if (lslocalPojo != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_DETAILPIC_POJO__JSONOBJECTMAPPER.serialize(lslocalPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    List<SHSkuDetail.DescItem> lslocaldescList = object.descList;
    if (lslocaldescList != null) {
      jsonGenerator.writeFieldName("desc_list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail.DescItem lslocalDescItem : lslocaldescList) {
        if (lslocalDescItem != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_DESCITEM__JSONOBJECTMAPPER.serialize(lslocalDescItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", object.detailUrl);
    }
    // Primitive booleans have no null state, so each flag is always handed to the converter, false
    // included.
    YESNOCONVERTER.serialize(object.displayWant, "display_want", true, jsonGenerator);
    List<SkuDetail.ActivityIcon> lslocalicons = object.icons;
    if (lslocalicons != null) {
      jsonGenerator.writeFieldName("icons");
      jsonGenerator.writeStartArray();
      for (SkuDetail.ActivityIcon lslocalActivityIcon : lslocalicons) {
        if (lslocalActivityIcon != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.serialize(lslocalActivityIcon, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.skuId != null) {
      jsonGenerator.writeStringField("id", object.skuId);
    }
    // is_mine is written from isMineFlag(), which returns isMine.
    YESNOCONVERTER.serialize(object.isMineFlag(), "is_mine", true, jsonGenerator);
    if (object.link != null) {
      jsonGenerator.writeFieldName("link");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_LINK__JSONOBJECTMAPPER.serialize(object.link, jsonGenerator, true);
    }
    if (object.secCountData != null) {
      jsonGenerator.writeFieldName("sec_count_data");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_SECCOUNTDATA__JSONOBJECTMAPPER.serialize(object.secCountData, jsonGenerator, true);
    }
    if (object.maxBidPrice != null) {
      jsonGenerator.writeStringField("max_bid_price", object.maxBidPrice);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.orderContent != null) {
      jsonGenerator.writeFieldName("order_content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.orderContent, jsonGenerator, true);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    if (object.secdetailTip != null) {
      jsonGenerator.writeFieldName("secdetail_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_SECDETAILTIP__JSONOBJECTMAPPER.serialize(object.secdetailTip, jsonGenerator, true);
    }
    if (object.pricePrefix != null) {
      jsonGenerator.writeStringField("price_prefix", object.pricePrefix);
    }
    if (object.priceText != null) {
      jsonGenerator.writeStringField("price_text", object.priceText);
    }
    YESNOCONVERTER.serialize(object.secdetailTipShow, "secdetail_tip_show", true, jsonGenerator);
    if (object.sizeText != null) {
      jsonGenerator.writeStringField("size_text", object.sizeText);
    }
    // status is handed on even when it is null; StatusConverter and its base class decide what
    // appears under "status" for null or NONE.
    SHSKUDETAIL_STATUSCONVERTER.serialize(object.status, "status", true, jsonGenerator);
    List<SHSkuDetail.TipItem> lsLocaltipsList = object.tipsList;
    if (lsLocaltipsList != null) {
      jsonGenerator.writeFieldName("tips_list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail.TipItem lslocalTipItem : lsLocaltipsList) {
        if (lslocalTipItem != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.serialize(lslocalTipItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.wantToast != null) {
      jsonGenerator.writeStringField("want_toast", object.wantToast);
    }
    YESNOCONVERTER.serialize(object.isWant, "is_want", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
