/*
 * Parses a paged user list response and turns it into a ListPage. onStream reads the stream as
 * TypedResponsePojo<UserListEntity> and throws when the response, its data or its users list is
 * null. onTransform takes that pojo, drops incomplete users, converts the rest with the supplied
 * UserConverter and wraps them with cacheKey as page key and data.next as next key. onTransform
 * reads pojo.data.users without checking it, so it needs a pojo that passed onStream's checks.
 */
package com.quaronia.main.data.jsonmodels;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.main.data.enumerable.User;

import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.List;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

public class UserListPojo {

    @JsonObject
    public static class UserListEntity extends BaseNextKeyListPojo {

        @JsonField(name = "userinfos")
        public List<User.Pojo> users;

        @JsonField(name = "title")
        public String title;
    }


    public static class JsonParser<T extends User>
            extends RxApiTaskListener<ListPage<T>, TypedResponsePojo<UserListEntity>> {

        private String cacheKey;
        private UserConverter<T> converter;

        /**
         * The anonymous subclass keeps the full generic type, so LoganSquare can pick the mapper
         * for the nested UserListEntity; it is built once and shared.
         */
        private static ParameterizedType<TypedResponsePojo<UserListEntity>> typeRef = new ParameterizedType<TypedResponsePojo<UserListEntity>>() {
        };

        public JsonParser(UserConverter<T> converter, String cacheKey) {
            this.converter = converter;
            this.cacheKey = cacheKey;
        }

        @Override
        public final TypedResponsePojo<UserListEntity> onStream(String url, InputStream stream) throws Exception {
            TypedResponsePojo<UserListEntity> pojo = LoganSquare.parse(stream, typeRef);
            if (pojo == null || pojo.data == null) {
                // A null response or missing data is reported as a plain Exception with no
                // message.
                throw new Exception();
            } else if (pojo.data.users == null) {
                throw new Exception();
            }
            return pojo;
        }

        @Override
        public ListPage<T> onTransform(TypedResponsePojo<UserListEntity> pojo) throws Throwable {
            // keep only users with a name and a non-zero uid
            List<T> users = Flowable.fromIterable(pojo.data.users)
                    .filter(new Predicate<User.Pojo>() {
                        @Override
                        public boolean test(User.Pojo user) {
                            // For example, [{name:"a",uid:5}, {name:"",uid:7}, {name:"b",uid:0},
                            // null] keeps only the first entry.
                            return user != null && !TextUtils.isEmpty(user.name) && user.uid != 0;
                        }
                    }).map(new Function<User.Pojo, T>() {
                        @Override
                        public T apply(User.Pojo user) {
                            // The converter runs once for each kept user, and the list keeps their
                            // original order.
                            return converter.valueOf(user);
                        }
                    }).toList()
                    .blockingGet();
            // The three-argument constructor gives offset 0, an empty cursor, null extras and
            // fromCache false.
            return new ListPage<>(users, cacheKey, pojo.data.next);
        }

        @Override
        public boolean shouldCache() {
            return false;
        }
    }

    /**
     * Callers supply this to turn each kept User.Pojo into their own User subtype T.
     */
    public interface UserConverter<T> {
        T valueOf(User.Pojo pojo);
    }
}
