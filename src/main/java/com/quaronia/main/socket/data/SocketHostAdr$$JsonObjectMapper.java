package com.quaronia.main.socket.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps only lists itself; every other field is handed to the BaseRespData mapper on the same
 * instance.
 */
public final class SocketHostAdr$$JsonObjectMapper extends JsonMapper<SocketHostAdr> {
  private static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public SocketHostAdr parse(JsonParser jsonParser) throws IOException {
    SocketHostAdr instance = new SocketHostAdr();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A root value that is not an object yields null, not an empty instance.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SocketHostAdr instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lists".equals(fieldName)) {
      // A non-array value, including JSON null, sets lists to null rather than to an empty list.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          collection1.add((String) (jsonParser.C0(null)));
        }
        instance.setLists(collection1);
      } else {
        instance.setLists(null);
      }
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SocketHostAdr object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    List<String> lists = object.getLists();
    if (lists != null) {
      jsonGenerator.x0("lists");
      jsonGenerator.f1();
      for (String element1 : lists) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (element1 != null) {
          jsonGenerator.o1(element1);
        }
      }
      jsonGenerator.t0();
    }
    // Passing false keeps the base fields inside this same object instead of opening a new one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
