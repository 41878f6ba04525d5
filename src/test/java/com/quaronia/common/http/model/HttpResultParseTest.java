/*
 * Parses server answers into HttpResult<FaticketHome> through LoganSquare and checks the mapped
 * fields and the converters they pass through. It also writes models back out and feeds an error
 * answer to a DataObserver, to see it reach the error delegate set in ApiConfig.
 */
package com.quaronia.common.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.main.shop.enumerable.faticket.FaticketHome;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Server answers {code, msg, data} reach the models through LoganSquare, as the Retrofit stack parses them. */
public class HttpResultParseTest {

    /**
     * The anonymous ParameterizedType subclass keeps the generic argument at run time, so
     * LoganSquare knows that data is a FaticketHome.
     */
    private static HttpResult<FaticketHome> parse(String json) throws Exception {
        return LoganSquare.parse(json, new ParameterizedType<HttpResult<FaticketHome>>() { });
    }

    @Test
    public void parsesTheTicketHomeAnswerAndWritesItBack() throws Exception {
        // Keys are snake_case, and numbers and flags come as strings: "3" must become the int 3
        // and "yes" must become true. The second order has no amount.
        HttpResult<FaticketHome> result = parse("{\"code\":0,\"msg\":\"ok\",\"data\":{"
                + "\"nav_title\":\"Tickets\",\"my_faticket\":\"3\",\"show_price_trend\":\"yes\","
                + "\"order_list\":[{\"price\":\"12.5\",\"amount\":\"2\"},{\"price\":\"13\"}],"
                + "\"sale_list\":[]}}");
        assertTrue(result.isSuccess());
        FaticketHome home = result.getData();
        assertEquals("Tickets", home.navTitle);
        assertEquals("a numeric string is read as a number", 3, home.myFaticket);
        assertTrue("yes/no goes through YesNoConverter", home.showPriceTrend);
        assertEquals(2, home.orderList.size());
        assertEquals("13", home.orderList.get(1).price);

        // Writing out and parsing again checks that the converters write values they can read
        // back. The price stays the string "12.5".
        FaticketHome again = LoganSquare.parse(LoganSquare.serialize(home), FaticketHome.class);
        assertEquals(home.navTitle, again.navTitle);
        assertEquals(2, again.orderList.size());
        assertEquals("12.5", again.orderList.get(0).price);
        assertTrue(again.showPriceTrend);
    }

    @Test
    public void skipsUnknownFieldsGivesNullForNonObjectsAndLeavesNullsOut() throws Exception {
        // With code 100301 isSuccess is false, yet data is still mapped. The unknown key holds an
        // array of objects before nav_title, so it must be skipped whole for nav_title to be read.
        HttpResult<FaticketHome> result = parse("{\"code\":100301,\"extra\":{\"a\":[1,{\"b\":2}]},"
                + "\"data\":{\"unknown\":[{\"x\":1}],\"nav_title\":\"after the unknown field\"}}");
        assertFalse(result.isSuccess());
        assertEquals("after the unknown field", result.getData().navTitle);

        assertNull("data that isn't an object gives null", parse("{\"code\":0,\"data\":[1,2]}").getData());

        String written = LoganSquare.serialize(new FaticketHome());
        assertFalse("a null field is left out: " + written, written.contains("nav_title"));
    }

    @Test
    public void anErrorAnswerWithoutDataReachesTheErrorHandler() throws Exception {
        List<JSONObject> handled = new ArrayList<>();
        // The delegate adds each JSONObject it is given to the list, so the test can count the
        // calls. A ContextWrapper with a null base is passed as the context.
        ApiConfig.init(new ContextWrapper(null), new ApiConfig.Options().setErrorCodeDelegateImpl(handled::add));
        new DataObserver<FaticketHome>() {
            @Override
            public void onSuccess(FaticketHome data) {
            }

            @Override
            public void onFailed(ApiException e) {
            }
        }.onNext(parse("{\"code\":100301,\"msg\":\"login expired\"}"));
        assertEquals("the expired login is handed to the error handler", 1, handled.size());
        assertEquals(100301, handled.get(0).getInt("code"));
    }
}
