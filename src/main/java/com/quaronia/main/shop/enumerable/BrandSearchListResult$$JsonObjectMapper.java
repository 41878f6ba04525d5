package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps BrandSearchListResult to and from JSON. Only list is handled here; every other key goes to
 * the BaseNextKeyListPojo mapper.
 */
public final class BrandSearchListResult$$JsonObjectMapper extends JsonMapper<BrandSearchListResult> {

    private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER =
            LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<BrandList.ListBeanX.ListBean> LIST_BEAN_JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandList.ListBeanX.ListBean.class);

    @Override
    public BrandSearchListResult parse(JsonParser jsonParser) throws IOException {
        BrandSearchListResult instance = new BrandSearchListResult();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A value that is not a JSON object gives null rather than an empty result.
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
    public void parseField(BrandSearchListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
                ArrayList<BrandList.ListBeanX.ListBean> collection1 = new ArrayList<BrandList.ListBeanX.ListBean>();
                while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    BrandList.ListBeanX.ListBean mapped1 = LIST_BEAN_JSONOBJECTMAPPER.parse(jsonParser);
                    // A null from the brand mapper is kept, so the list may contain nulls.
                    collection1.add(mapped1);
                }
                instance.setList(collection1);
            } else {
                // A list value that is not an array sets the list to null.
                instance.setList(null);
            }
        } else {
            BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(BrandSearchListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }

        List<BrandList.ListBeanX.ListBean> list1 = object.getList();
        if (list1 != null) {
            jsonGenerator.x0("list");
            jsonGenerator.f1();

            for (BrandList.ListBeanX.ListBean element1 : list1) {
                // Nulls are dropped on output, so a list that holds nulls is written shorter.
                if (element1 != null) {
                    LIST_BEAN_JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
                }
            }

            jsonGenerator.t0();
        }
        // Written after list with writeStartAndEnd false, so the parent's fields share this
        // object.
        BASE_NEXT_KEY_LIST_PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
