/*
 * Parses server replies that leave out a list field with LoganSquare, and checks that each model
 * reads the missing list as an empty list. The liked-users case also turns the parsed reply into a
 * ListPage on a separate thread through LikedUserListPojo.JsonParser.
 */
package com.quaronia.main.data.jsonmodels;

import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.enumerable.UserWithRelation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.FutureTask;

import start.Screens;

/** Lists as the server sends them: a list it leaves out reads as an empty one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListResponsesTest {

    @Test
    public void recommendedBrandsWithoutTagsAreNone() throws Exception {
        // The reply has only a required field and no brand list, yet brands must be an empty list;
        // a null list would throw on isEmpty.
        assertTrue(LoganSquare.parse("{\"required\":\"no\"}", RecommendBrandsResponse.class).brands.isEmpty());
    }

    @Test
    public void followedTagsWithoutHotTagsAreNone() throws Exception {
        // The tags array is empty and no hot-tag field is sent, and both lists must still read as
        // empty.
        UserTagsResponse tags = LoganSquare.parse("{\"tags\":[],\"nextkey\":\"\"}", UserTagsResponse.class);
        assertTrue(tags.brands.isEmpty() && tags.hotBrands.isEmpty());
    }

    @Test
    public void aLikedUsersPageWithoutUsersIsEmpty() throws Exception {
        TypedResponsePojo<LikedUserListPojo> pojo = LoganSquare.parse("{\"code\":0,\"data\":{\"nextkey\":\"\"}}",
                new ParameterizedType<TypedResponsePojo<LikedUserListPojo>>() {
                });
        // the page is made on a worker, as the app does, while the main looper runs
        FutureTask<ListPage<UserWithRelation>> page = new FutureTask<>(() -> {
            // onTransform is declared to throw a Throwable, which is wrapped in an Exception so
            // the lambda fits Callable.
            try {
                return new LikedUserListPojo.JsonParser("").onTransform(pojo);
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
        new Thread(page).start();
        // waitFor polls until the task is done. page.get then returns the page, or rethrows a
        // failure from the worker as an ExecutionException.
        assertTrue(Screens.waitFor(page::isDone));
        assertTrue(page.get().items.isEmpty());
    }
}
