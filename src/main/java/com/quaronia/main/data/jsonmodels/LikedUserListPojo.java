/*
 * Models one page of users who liked something and turns the HTTP response into a ListPage of
 * UserWithRelation. The nested JsonParser is an RxApiTaskListener. Its onStream parses the stream
 * into a TypedResponsePojo wrapping this class and throws when the body or its data is missing.
 * Its onTransform then filters the users, converts them and pairs them with the requested page key
 * and the server's next key. The listener asks for no caching.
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
import com.quaronia.main.data.enumerable.UserWithRelation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

@JsonObject
public class LikedUserListPojo extends BaseNextKeyListPojo {
    /**
     * Null when the key carries a non-array value; each element is parsed by the User.Pojo mapper.
     */
    @JsonField(name = "like_users")
    public List<User.Pojo> likedUsers;

    public static class JsonParser extends RxApiTaskListener<ListPage<UserWithRelation>, TypedResponsePojo<LikedUserListPojo>> {
        /**
         * The key of the page that was requested, copied into the resulting ListPage so the
         * receiver can tell which page arrived.
         */
        private String pageKey;

        public JsonParser(String pageKey) {
            this.pageKey = pageKey;
        }

        @Override
        public TypedResponsePojo<LikedUserListPojo> onStream(String url, InputStream stream) throws Exception {
            TypedResponsePojo<LikedUserListPojo> responsePojo = LoganSquare.parse(stream, new ParameterizedType<TypedResponsePojo<LikedUserListPojo>>() {
            });
            // Both checks throw an exception with no message, so the failure does not say which
            // part was missing; onTransform reads responsePojo.data without checking it again.
            if (responsePojo == null) {
                throw new Exception();
            }
            if (responsePojo.data == null) {
                throw new Exception();
            }
            return responsePojo;
        }

        @Override
        public ListPage<UserWithRelation> onTransform(final TypedResponsePojo<LikedUserListPojo> responsePojo) throws Throwable {

            // 直接返回处理后的结果
            return Flowable.fromIterable(responsePojo.data.likedUsers != null ? responsePojo.data.likedUsers : Collections.<User.Pojo>emptyList())
                    .filter(new Predicate<User.Pojo>() {
                @Override
                public boolean test(User.Pojo pojo) {
                    // Keeps only users with a non-empty name and a non-zero uid; of three users
                    // where one has an empty name and one has uid 0, just one reaches the page.
                    return pojo != null && !TextUtils.isEmpty(pojo.name) && pojo.uid != 0;
                }
            })
                    .map(new Function<User.Pojo, UserWithRelation>() {
                        @Override
                        public UserWithRelation apply(User.Pojo pojo) {
                            return UserWithRelation.valueOf(pojo);
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<UserWithRelation>, ListPage<UserWithRelation>>() {
                        @Override
                        public ListPage<UserWithRelation> apply(List<UserWithRelation> items) throws Exception {
                            // next comes from the base list pojo and is passed on unchanged as the
                            // key for the following page.
                            return new ListPage<UserWithRelation>(items, pageKey, responsePojo.data.next);
                        }
                    })
                    .blockingGet();
        }

        @Override
        public boolean shouldCache() {
            return false;
        }

    }

}
