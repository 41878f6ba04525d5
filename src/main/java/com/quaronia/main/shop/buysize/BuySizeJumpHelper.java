/*
 * Routes a tap on a size's price button to the matching purchase flow: jumpToBuy picks a path from
 * the button's direct-buy flag and purchase type, then either opens a second-hand or sort list
 * directly or goes through one of five login-guarded entry methods. Each guarded entry wraps its
 * arguments in an AspectJ join point built from the static parts prepared in initJoinPoints and
 * passes it to an advice method, which checks login state and the CheckLogin annotation before
 * running the matching action. Actions store the chosen size and price state on shared singletons
 * (SkuBidManager, SkuBuyHelper, SkuBuyNavigator), set scene analytics extras, and then start the
 * next screen or post an event.
 */
package com.quaronia.main.shop.buysize;

import android.content.Context;

import app.bid.navigation.BidDetailNavigator;
import events.DirectBuyEvent;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.shop.buy.BuyDetailActivity;
import com.quaronia.main.shop.buy.BuyDetailV2Activity_;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.secondhandlist.SHListActivity_;
import com.quaronia.main.shop.secondhandlist.SHSortListActivity_;
import com.quaronia.utils.Log;

import login.LoginChecker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class BuySizeJumpHelper {
    public static final String TAG = "BuySizeJumpHelper";

    /**
     * Static join-point descriptors, one per login-guarded entry method; each entry pairs its
     * descriptor with the call's arguments to build the join point handed to its advice. They are
     * filled once by the static initializer below, so they are set before any entry method can
     * run.
     */
    private static JoinPoint.StaticPart flawSortListPoint;
    private static JoinPoint.StaticPart bidPoint;
    private static JoinPoint.StaticPart buyPoint;
    private static JoinPoint.StaticPart buyV2Point;
    private static JoinPoint.StaticPart directBuyPoint;

    static {
        initJoinPoints();
    }

    /**
     * Builds the analytics extras for the bid flow: it starts from the scene extras registered for
     * switchGoodsSize, then overlays bid type, price, goods and category ids from SkuBidManager's
     * current SKU detail, size label, size id and stock type, so these keys win over same-named
     * scene keys. Any exception inside, such as a null scene map or missing raw data, is printed
     * and the map is returned with only the entries added before it.
     */
    private static Map<String, String> buildBidExtras(SkuBuySize.PriceItem priceBtn, String size, long sizeId) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = SceneModuleConfig.getExtras("switchGoodsSize");
        try {
            if (map1.size() != 0) {
                map.putAll(map1);
            }
            map.put("bid_type", PurchaseType.toValue(priceBtn.type));
            map.put("price", priceBtn.price);
            SkuDetail skuDetail = SkuBidManager.getInstance().getRawData().getSkuDetail();
            String str = "";
            // Numeric ids become text by string concatenation; without a loaded SkuDetail both id
            // entries are still written, with no id text, rather than throwing.
            map.put("goods_id", skuDetail == null ? "" : (str + skuDetail.id));
            map.put("category_id", skuDetail != null ? str + skuDetail.categoryId : "");
            map.put("goods_size", size);
            map.put("size_id", String.valueOf(sizeId));
            map.put("stock_type", priceBtn.stockId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Same pattern as buildBidExtras for the purchase flows, but the type goes under pur_type, the
     * SKU detail comes from SkuBuyHelper's buy info, and no size_id entry is added.
     */
    private static Map<String, String> buildPurExtras(SkuBuySize.PriceItem priceBtn, String size) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = SceneModuleConfig.getExtras("switchGoodsSize");
        try {
            if (map1.size() != 0) {
                map.putAll(map1);
            }
            map.put("pur_type", PurchaseType.toValue(priceBtn.type));
            map.put("price", priceBtn.price);
            SkuDetail skuDetail = SkuBuyHelper.getInstance().getBuyInfo().getSkuDetail();
            String str = "";
            map.put("goods_id", skuDetail == null ? "" : (str + skuDetail.id));
            map.put("category_id", skuDetail != null ? str + skuDetail.categoryId : "");
            map.put("goods_size", size);
            map.put("stock_type", priceBtn.stockId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Extras for the list screens: scene extras plus only price and size id. openFlawSortList
     * calls it after zeroing the size id, so that path always records a size_id of 0.
     */
    private static Map<String, String> buildSizeExtras(SkuBuySize.PriceItem priceBtn, long sizeId) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = SceneModuleConfig.getExtras("switchGoodsSize");
        try {
            if (map1.size() != 0) {
                map.putAll(map1);
            }
            map.put("price", priceBtn.price);
            map.put("size_id", String.valueOf(sizeId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Bid path, run only after bidAdvice's login gate; it re-checks with LoginChecker and returns
     * without touching any state when that fails. It records the chosen size on SkuBidManager's
     * raw data and clears its previous price info before navigating; the navigator call itself
     * passes only the bid version, the origin tag and the bid index, so size and bid type are held
     * only in that shared raw data. The joinPoint argument is not read.
     */
    private static final void bidAction(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint) {
        if (!LoginChecker.check())
            return;
        SkuBidManager.getInstance().getRawData().setSizePrice(sizePrice);
        SkuBidManager.getInstance().getRawData().setPriceInfo(null);
        int bidAction = PurchaseType.getPurchaseCode(priceBtn.type);
        // Maps the numeric purchase code to a bid type: 1 gives BID_DIRECT, 3 gives BID_FUTURES,
        // and every other code, for example 2, falls to plain BID.
        SkuBidManager.getInstance().getRawData().setBidType(bidAction == 1 ? BidType.BID_DIRECT : bidAction == 3 ? BidType.BID_FUTURES : BidType.BID);
        // With a null context the shared state is still updated but no extras are set and nothing
        // is opened.
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildBidExtras(priceBtn, sizePrice.size, sizePrice.sizeId));
            String bidIndex = priceBtn.bidIndex;
            BidDetailNavigator.openBidDetail(context, priceBtn.newBidVersion, "new_detail", bidIndex);
        }
    }

    /**
     * Login gate repeated in the same form by all five advice methods. The login state is read
     * once on entry; the CheckLogin annotation of the intercepted method is looked up only for
     * logging and to decide whether to send a visitor to login. Any exception from that lookup is
     * printed and ignored, so the outcome depends only on the state read first: logged in runs
     * bidAction, not logged in skips it. Exceptions from the action are printed rather than
     * propagated, and the result is always null.
     */
    private static final Object bidAdvice(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint, AspectJCheckIsLogin checkIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bl = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> cls = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                String str = "";
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : str) + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                // A visitor is sent to login only if the annotation demands it; in that case this
                // call still does not run the action.
                if (!bl && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the login state captured at entry, not a fresh check, so the action runs only if
        // the user was logged in when the advice started.
        if (bl) {
            try {
                bidAction(context, priceBtn, sizePrice, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    /**
     * Newer purchase path: like buyAction it stores the size on SkuBuyHelper's buy info and clears
     * the previous price item, but opens BuyDetailV2Activity_ through its intent builder, passing
     * the purchase type value, the button's subText and the origin tag.
     */
    private static final void buyV2Action(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint) {
        if (!LoginChecker.check())
            return;
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(sizePrice);
        SkuBuyHelper.getInstance().getBuyInfo().setPriceItem(null);
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildPurExtras(priceBtn, sizePrice.size));
            BuyDetailV2Activity_.intentBuilder(context).type(PurchaseType.toValue(priceBtn.type)).extra("subText", priceBtn.subText).setFrom("new_detail").start();
        }
    }

    /**
     * Same login gate as bidAdvice, ending in buyV2Action.
     */
    private static final Object buyV2Advice(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint, AspectJCheckIsLogin checkIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bl = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> cls = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                String str = "";
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : str) + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!bl && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bl) {
            try {
                buyV2Action(context, priceBtn, sizePrice, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    /**
     * Classic purchase path: after the login re-check it stores the size on SkuBuyHelper and
     * clears the old price item, sets purchase extras, and starts BuyDetailActivity with the
     * origin tag and the button's subText. A null context leaves the stored size in place without
     * navigating.
     */
    private static final void buyAction(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint) {
        if (!LoginChecker.check())
            return;
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(sizePrice);
        SkuBuyHelper.getInstance().getBuyInfo().setPriceItem(null);
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildPurExtras(priceBtn, sizePrice.size));
            context.startActivity(BuyDetailActivity.buildIntentWithIds(context, "new_detail", priceBtn.subText));
        }
    }

    /**
     * Same login gate as bidAdvice, ending in buyAction.
     */
    private static final Object buyAdvice(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint, AspectJCheckIsLogin checkIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bl = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> cls = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                String str = "";
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : str) + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!bl && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bl) {
            try {
                buyAction(context, priceBtn, sizePrice, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    /**
     * Login-guarded flaw list: the size is stored on SkuBuyNavigator's params with its size id
     * kept, unlike openFlawSortList, and the sort list opens with the flaw page type.
     */
    private static final void flawSortAction(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint) {
        if (!LoginChecker.check())
            return;
        SkuBuyNavigator.getInstance().getParams().setSizePrice(sizePrice);
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildSizeExtras(priceBtn, sizePrice.sizeId));
            SHSortListActivity_.intentBuilder(context).pageType("flaw").from("from_buy_size").start();
        }
    }

    /**
     * Same login gate as bidAdvice, ending in flawSortAction.
     */
    private static final Object flawSortAdvice(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint, AspectJCheckIsLogin checkIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bl = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> cls = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                String str = "";
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : str) + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!bl && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bl) {
            try {
                flawSortAction(context, priceBtn, sizePrice, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    /**
     * Creates one static join-point part per guarded method, each describing a method execution by
     * declaring class, parameter types, parameter names and void return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BuySizeJumpHelper.java", BuySizeJumpHelper.class);
        flawSortListPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "gotoFlawSortList", "com.quaronia.main.shop.buysize.BuySizeJumpHelper", "android.content.Context:com.quaronia.main.shop.enumerable.SkuBuySize$PriceItem:com.quaronia.main.shop.enumerable.SkuBuySize$SizePrice", "context:priceButton:sizePrice", "", "void"), 70);
        bidPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "gotoBid", "com.quaronia.main.shop.buysize.BuySizeJumpHelper", "android.content.Context:com.quaronia.main.shop.enumerable.SkuBuySize$PriceItem:com.quaronia.main.shop.enumerable.SkuBuySize$SizePrice", "context:priceButton:sizePrice", "", "void"), 100);
        buyV2Point = factory.makeSJP("method-execution", factory.makeMethodSig("a", "gotoBuyV2", "com.quaronia.main.shop.buysize.BuySizeJumpHelper", "android.content.Context:com.quaronia.main.shop.enumerable.SkuBuySize$PriceItem:com.quaronia.main.shop.enumerable.SkuBuySize$SizePrice", "context:priceButton:sizePrice", "", "void"), 118);
        buyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "gotoBuy", "com.quaronia.main.shop.buysize.BuySizeJumpHelper", "android.content.Context:com.quaronia.main.shop.enumerable.SkuBuySize$PriceItem:com.quaronia.main.shop.enumerable.SkuBuySize$SizePrice", "context:priceButton:sizePrice", "", "void"), 134);
        directBuyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "onDirectBuy", "com.quaronia.main.shop.buysize.BuySizeJumpHelper", "android.content.Context:com.quaronia.main.shop.enumerable.SkuBuySize$PriceItem:com.quaronia.main.shop.enumerable.SkuBuySize$SizePrice", "context:priceButton:sizePrice", "", "void"), 147);
    }

    /**
     * Entry point for a price-button tap. Checks run in a fixed order and the first match wins:
     * the direct-buy flag beats any type, then the second-hand list types, then SEC_LIST, then
     * STOCK_FLAW_LIST; after that bid list types and the listed purchase types go to bidding, V2
     * types to the V2 purchase screen, and anything left to the classic purchase screen. For
     * example, a non-direct FUTURE_PUR button passes the first four checks and is sent to gotoBid.
     */
    public static void jumpToBuy(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        try {
            // Routing works on the object clone() returns, so changes made on the way, such as
            // openFlawSortList zeroing the size id, land on that object; if
            // CloneNotSupportedException is thrown, the caller's own object is used.
            sizePrice = sizePrice.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        SkuBuySize.PriceItem item = priceBtn;
        if (item.isDirectBuy) {
            onDirectBuy(context, priceBtn, sizePrice);
            return;
        }

        PurchaseType type = item.type;
        // These three types, like SEC_LIST below, open their lists without any login gate.
        if (type == PurchaseType.SEC || type == PurchaseType.SEC_PUR || type == PurchaseType.STOCK_LIST) {
            openSecondHandList(context, priceBtn, sizePrice);
            return;
        }

        if (type == PurchaseType.SEC_LIST) {
            openFlawSortList(context, priceBtn, sizePrice);
            return;
        }

        // STOCK_FLAW_LIST, unlike SEC_LIST, goes through the login-guarded flaw path and keeps the
        // size id.
        if (type == PurchaseType.STOCK_FLAW_LIST) {
            gotoFlawSortList(context, priceBtn, sizePrice);
            return;
        }

        // A bid list type short-circuits the rest; otherwise type is re-read from the same button
        // and matched against six purchase types that also lead to bidding.
        if (PurchaseType.isBidListType(type) ||
                (type = priceBtn.type) == PurchaseType.STOCK_PUR ||
                type == PurchaseType.DIRECT_PUR ||
                type == PurchaseType.IMMEDIATE_PUR ||
                type == PurchaseType.FUTURE_PUR ||
                type == PurchaseType.NEW_PUR ||
                type == PurchaseType.FUTURE_BID_PURCHASE) {
            gotoBid(context, priceBtn, sizePrice);
        } else if (PurchaseType.isV2Type(type)) {
            gotoBuyV2(context, priceBtn, sizePrice);
        } else {
            gotoBuy(context, priceBtn, sizePrice);
        }
    }

    /**
     * Direct-buy path: after the login re-check it stores the size on SkuBuyHelper's buy info,
     * clears the previous price item, and instead of opening a screen posts a DirectBuyEvent with
     * the button and size on the default EventBus; context is not used.
     */
    private static final void postPriceAction(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint) {
        if (!LoginChecker.check())
            return;
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(sizePrice);
        SkuBuyHelper.getInstance().getBuyInfo().setPriceItem(null);
        EventBus.getDefault().post(new DirectBuyEvent(priceBtn, sizePrice));
    }

    /**
     * Same login gate as bidAdvice, ending in postPriceAction.
     */
    private static final Object postPriceAdvice(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice, JoinPoint joinPoint, AspectJCheckIsLogin checkIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bl = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> cls = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                String str = "";
                Log.i("AspectJCheckIsLogin", "className:" + (cls != null ? cls.getName() : str) + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                if (!bl && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bl) {
            try {
                postPriceAction(context, priceBtn, sizePrice, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    /**
     * Unguarded sort-list path: the size id is zeroed before storing and before building extras,
     * so both SkuBuyNavigator's params and the recorded size_id carry 0 rather than the chosen
     * size's id.
     */
    private static void openFlawSortList(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        sizePrice.sizeId = 0L;
        SkuBuyNavigator.getInstance().getParams().setSizePrice(sizePrice);
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildSizeExtras(priceBtn, sizePrice.sizeId));
            SHSortListActivity_.intentBuilder(context).from("from_buy_size").start();
        }
    }

    /**
     * Unguarded second-hand list path: unlike the other paths it stores the price item as well as
     * the size on SkuBuyNavigator's params before starting SHListActivity_.
     */
    private static void openSecondHandList(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        SkuBuyNavigator.getInstance().getParams().setSizePrice(sizePrice);
        SkuBuyNavigator.getInstance().getParams().setPriceItem(priceBtn);
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildSizeExtras(priceBtn, sizePrice.sizeId));
            context.startActivity(SHListActivity_.intentBuilder(context).get());
        }
    }

    /**
     * Each guarded entry builds a join point from its static part and its arguments and hands it,
     * with the aspect instance, to its advice; the advice, not this method, decides whether the
     * action runs. This one leads to the bid screen.
     */
    @CheckLogin(desc = "BuySizeJumpHelper.gotoBid")
    private static void gotoBid(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        JoinPoint joinPoint = Factory.makeJP(bidPoint, null, null, new Object[]{context, priceBtn, sizePrice});
        bidAdvice(context, priceBtn, sizePrice, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @CheckLogin(desc = "BuySizeJumpHelper.gotoBuy")
    private static void gotoBuy(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        JoinPoint joinPoint = Factory.makeJP(buyPoint, null, null, new Object[]{context, priceBtn, sizePrice});
        buyAdvice(context, priceBtn, sizePrice, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @CheckLogin(desc = "BuySizeJumpHelper.gotoBuyV2")
    private static void gotoBuyV2(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        JoinPoint joinPoint = Factory.makeJP(buyV2Point, null, null, new Object[]{context, priceBtn, sizePrice});
        buyV2Advice(context, priceBtn, sizePrice, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @CheckLogin(desc = "BuySizeJumpHelper.gotoFlawSortList")
    private static void gotoFlawSortList(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        JoinPoint joinPoint = Factory.makeJP(flawSortListPoint, null, null, new Object[]{context, priceBtn, sizePrice});
        flawSortAdvice(context, priceBtn, sizePrice, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Guarded like the other entries but ends in an event post rather than a navigation.
     */
    @CheckLogin(desc = "BuySizeJumpHelper.onDirectBuy")
    private static void onDirectBuy(Context context, SkuBuySize.PriceItem priceBtn, SkuBuySize.SizePrice sizePrice) {
        JoinPoint joinPoint = Factory.makeJP(directBuyPoint, null, null, new Object[]{context, priceBtn, sizePrice});
        postPriceAdvice(context, priceBtn, sizePrice, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
