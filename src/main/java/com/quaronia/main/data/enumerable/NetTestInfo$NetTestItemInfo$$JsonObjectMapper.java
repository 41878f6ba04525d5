package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Maps one item with a url string and an action string array.
 */
public final class NetTestInfo$NetTestItemInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo.NetTestItemInfo> {
  @Override
  public NetTestInfo.NetTestItemInfo parse(ang jsonParser) throws IOException {
    NetTestInfo.NetTestItemInfo object = new NetTestInfo.NetTestItemInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public void parseField(NetTestInfo.NetTestItemInfo object, String fieldName, ang jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // An action value that is not an array sets actions to null.
      if (jsonParser.d() == ani.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.a() != ani.END_ARRAY) {
          collection.add(jsonParser.a((String) null));
        }
        object.actions = collection;
      } else {
        object.actions = null;
      }
    } else if ("url".equals(fieldName)) {
      object.url = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(NetTestInfo.NetTestItemInfo object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    List<String> lsactions = object.actions;
    if (lsactions != null) {
      jsonGenerator.a("action");
      jsonGenerator.a();
      for (String lsactionsElement : lsactions) {
        // Null strings are skipped, so for example three actions with one null are written as a
        // two-element array.
        if (lsactionsElement != null) {
          jsonGenerator.b(lsactionsElement);
        }
      }
      jsonGenerator.b();
    }
    // url is omitted when null. Reading it back then leaves url null.
    if(object.url != null) jsonGenerator.a("url", object.url);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
