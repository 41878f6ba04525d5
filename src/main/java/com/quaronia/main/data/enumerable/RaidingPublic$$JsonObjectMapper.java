/*
 * Reads and writes RaidingPublic as one JSON object through Jackson's streaming parser and
 * generator. parse steps through the object's keys and hands each value to parseField. parseField
 * fills this class's fields, sends nested objects to the inner-type mappers held in static fields,
 * and passes every other key to the BaseRespData mapper. serialize writes this class's non-null
 * fields first, then lets the BaseRespData mapper add its keys to the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RaidingPublic$$JsonObjectMapper extends JsonMapper<RaidingPublic> {
  /**
   * Resolved once per class load. It receives every key that parseField does not match, and it
   * writes the BaseRespData part during serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<RaidingPublic.Rule> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_RULE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingPublic.Rule.class);
  private static final JsonMapper<RaidingPublic.Barrage> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_BARRAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingPublic.Barrage.class);
  private static final JsonMapper<RaidingPublic.LuckList> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_LUCKLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingPublic.LuckList.class);
  private static final JsonMapper<RaidingPublic.TitleImg> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_TITLEIMG__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingPublic.TitleImg.class);
  private static final JsonMapper<RaidingPublic.JoinGroup> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_JOINGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingPublic.JoinGroup.class);

  @Override
  public RaidingPublic parse(JsonParser jsonParser) throws IOException {
    RaidingPublic instance = new RaidingPublic();
    // A fresh parser has no current token yet, so it is advanced once. When a caller has already
    // placed it on the value, it is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar or an array gives null. skipChildren consumes a whole array so the
    // caller's parser resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array value that parseField left unread is skipped to its matching end. After
      // a nested mapper has run, the parser already sits on that end token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingPublic instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("barrages".equals(fieldName)) {
      // Any value other than an array, including JSON null, makes barrages null, not an empty
      // list. Elements go through the Barrage mapper, so a non-object element is kept as a null
      // entry: [{...}, null] gives a list of two.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RaidingPublic.Barrage> collection1 = new ArrayList<RaidingPublic.Barrage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RaidingPublic.Barrage collection1_item = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_BARRAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.barrages = collection1;
      } else {
        instance.barrages = null;
      }
    } else if ("join_group".equals(fieldName)) {
      instance.joinGroup = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_JOINGROUP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("luck_list".equals(fieldName)) {
      instance.luckList = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_LUCKLIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("main_img".equals(fieldName)) {
      instance.mainImg = jsonParser.getValueAsString(null);
    } else if ("rule".equals(fieldName)) {
      instance.rule = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_RULE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("spray_gun".equals(fieldName)) {
      instance.sprayGun = jsonParser.getValueAsString(null);
    } else if ("title_img".equals(fieldName)) {
      instance.titleImg = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_TITLEIMG__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RaidingPublic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RaidingPublic.Barrage> lslocalbarrages = object.barrages;
    // A null list writes no key and an empty one writes an empty array. Null entries are skipped,
    // so a list [a, null, b] comes out as two objects.
    if (lslocalbarrages != null) {
      jsonGenerator.writeFieldName("barrages");
      jsonGenerator.writeStartArray();
      for (RaidingPublic.Barrage lslocalbarrages_item : lslocalbarrages) {
        if (lslocalbarrages_item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_BARRAGE__JSONOBJECTMAPPER.serialize(lslocalbarrages_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.joinGroup != null) {
      jsonGenerator.writeFieldName("join_group");
      COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_JOINGROUP__JSONOBJECTMAPPER.serialize(object.joinGroup, jsonGenerator, true);
    }
    if (object.luckList != null) {
      jsonGenerator.writeFieldName("luck_list");
      COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_LUCKLIST__JSONOBJECTMAPPER.serialize(object.luckList, jsonGenerator, true);
    }
    String lslocalmainImg = object.mainImg;
    if (lslocalmainImg != null) {
      jsonGenerator.writeStringField("main_img", lslocalmainImg);
    }
    if (object.rule != null) {
      jsonGenerator.writeFieldName("rule");
      COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_RULE__JSONOBJECTMAPPER.serialize(object.rule, jsonGenerator, true);
    }
    String lslocalsprayGun = object.sprayGun;
    if (lslocalsprayGun != null) {
      jsonGenerator.writeStringField("spray_gun", lslocalsprayGun);
    }
    if (object.titleImg != null) {
      jsonGenerator.writeFieldName("title_img");
      COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGPUBLIC_TITLEIMG__JSONOBJECTMAPPER.serialize(object.titleImg, jsonGenerator, true);
    }
    // Passing false puts the BaseRespData keys inside the object opened above, after this class's
    // keys, rather than in a second nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
