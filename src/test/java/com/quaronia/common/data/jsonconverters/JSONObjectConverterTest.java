/*
 * Round-trips one ShowListEntity through LoganSquare's serialize and parse. The JSONObject field
 * is checked value by value because JSONObject has no equals to compare it whole.
 */
package com.quaronia.common.data.jsonconverters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.jsonmodels.DiscoverColomnTwoShowListPojo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A model's raw JSONObject field goes through this converter when the model is written and read back. */
@RunWith(RobolectricTestRunner.class)
public class JSONObjectConverterTest {

    @Test
    public void anObjectFieldWrittenOutIsReadBackWithItsValues() throws Exception {
        DiscoverColomnTwoShowListPojo.ShowListEntity entity = new DiscoverColomnTwoShowListPojo.ShowListEntity();
        // The corner value nests an object inside the object. The converter must read the whole
        // nested value, not just its first level, for the badge check and the fields after it to
        // pass.
        entity.corner = new JSONObject("{\"text\":\"new\",\"size\":2,\"badge\":{\"shown\":true}}");
        entity.showPub = true;

        String written = LoganSquare.serialize(entity);
        DiscoverColomnTwoShowListPojo.ShowListEntity again =
                LoganSquare.parse(written, DiscoverColomnTwoShowListPojo.ShowListEntity.class);

        // The written JSON is put in the message, so a failure shows exactly what the converter
        // wrote.
        assertNotNull("corner is read back: " + written, again.corner);
        assertEquals("new", again.corner.getString("text"));
        assertEquals(2, again.corner.getInt("size"));
        assertTrue(again.corner.getJSONObject("badge").getBoolean("shown"));
        assertTrue("the fields after corner are still read", again.showPub);
    }
}
