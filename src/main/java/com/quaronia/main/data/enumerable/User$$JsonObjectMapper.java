package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Maps User, the type the generated mappers of several models (TrendGoodsDetailV2's have/want
 * users, FashionPickCommentList's comment users) ask LoganSquare for: a user object is read as its
 * User.Pojo and turned into a User by User.valueOf; it is written as toPojo().
 */
public final class User$$JsonObjectMapper extends JsonMapper<User> {

    private static final JsonMapper<User.Pojo> POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public User parse(JsonParser jsonParser) throws IOException {
        User.Pojo pojo = POJO_MAPPER.parse(jsonParser);
        return pojo == null ? null : User.valueOf(pojo);
    }

    /** A User is read whole, as its Pojo (see parse); a single field can't be set on it. */
    @Override
    public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
        jsonParser.skipChildren();
    }

    @Override
    public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        POJO_MAPPER.serialize(object.toPojo(), jsonGenerator, writeStartAndEnd);
    }
}
