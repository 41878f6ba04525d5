package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Maps NetTestInfo. Keys other than data are passed to the BaseResponsePojo mapper, so inherited
 * fields parse too.
 */
public final class NetTestInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo> {
  private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<NetTestInfo.NetTestItemInfo> netTestItemInfoMapper = LoganSquare.mapperFor(NetTestInfo.NetTestItemInfo.class);

  @Override
  public NetTestInfo parse(ang jsonParser) throws IOException {
    NetTestInfo object = new NetTestInfo();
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
  public void parseField(NetTestInfo object, String fieldName, ang jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an array sets items to null.
      if (jsonParser.d() == ani.START_ARRAY) {
        ArrayList<NetTestInfo.NetTestItemInfo> collection = new ArrayList<NetTestInfo.NetTestItemInfo>();
        while (jsonParser.a() != ani.END_ARRAY) {
          // An element that is not an object is added as null, because the item mapper returns
          // null for it.
          collection.add(netTestItemInfoMapper.parse(jsonParser));
        }
        object.items = collection;
      } else {
        object.items = null;
      }
    } else {
      // Must stay in the else branch, so that data is not also offered to the base mapper.
      baseResponsePojoMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NetTestInfo object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    List<NetTestInfo.NetTestItemInfo> lsitems = object.items;
    if (lsitems != null) {
      jsonGenerator.a("data");
      jsonGenerator.a();
      for (NetTestInfo.NetTestItemInfo lsitemsElement : lsitems) {
        if (lsitemsElement != null) {
          netTestItemInfoMapper.serialize(lsitemsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    // Passing false writes the base fields into this same object, after data, without opening a
    // nested one.
    baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
