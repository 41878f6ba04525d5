package com.quaronia.main.data.jsonmodels;

import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lists as the server sends them: a list it leaves out reads as an empty one. */
@RunWith(RobolectricTestRunner.class)
public class ListResponsesTest {

    @Test
    public void recommendedBrandsWithoutTagsAreNone() throws Exception {
        assertTrue(LoganSquare.parse("{\"required\":\"no\"}", RecommendBrandsResponse.class).brands.isEmpty());
    }

    @Test
    public void followedTagsWithoutHotTagsAreNone() throws Exception {
        UserTagsResponse tags = LoganSquare.parse("{\"tags\":[],\"nextkey\":\"\"}", UserTagsResponse.class);
        assertTrue(tags.brands.isEmpty() && tags.hotBrands.isEmpty());
    }
}
