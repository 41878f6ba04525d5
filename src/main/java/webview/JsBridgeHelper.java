/*
 * Routes JSON messages from a web page's JS bridge to native action handlers. The constructor
 * fills a list with one instance per supported action. dispatch walks that list in order and hands
 * the first handler that accepts the message its raw JSON, plus the optional ActivityCallbacks and
 * FragmentActivity, then runs it. Handler instances live as long as the helper and are reused for
 * every matching message, so state set on them carries over between calls. clear empties the list,
 * after which dispatch does nothing.
 */
package webview;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.webviewinterface.interfaces.AdjustBidPriceInterface;
import com.quaronia.main.webviewinterface.interfaces.AdjustSellPriceInterface;
import com.quaronia.main.webviewinterface.interfaces.AlertInterface;
import com.quaronia.main.webviewinterface.interfaces.BaseWebViewInterface;
import com.quaronia.main.webviewinterface.interfaces.BindProductListInterface;
import com.quaronia.main.webviewinterface.interfaces.ChooseAddressInterface;
import com.quaronia.main.webviewinterface.interfaces.ChooseFriendsInterface;
import com.quaronia.main.webviewinterface.interfaces.ChooseImagesInterface;
import com.quaronia.main.webviewinterface.interfaces.ChooseMediaInterface;
import com.quaronia.main.webviewinterface.interfaces.ChooseSquareImageInterface;
import com.quaronia.main.webviewinterface.interfaces.ClearCacheInterface;
import com.quaronia.main.webviewinterface.interfaces.CloseOrderInterface;
import com.quaronia.main.webviewinterface.interfaces.ConfigPushHistoryStackInterface;
import com.quaronia.main.webviewinterface.interfaces.ConfigRightItemsInterface;
import com.quaronia.main.webviewinterface.interfaces.CopyInterface;
import com.quaronia.main.webviewinterface.interfaces.CustomerServiceChatInterface;
import com.quaronia.main.webviewinterface.interfaces.GetNetworkTypeInterface;
import com.quaronia.main.webviewinterface.interfaces.GetUserInfoInterface;
import com.quaronia.main.webviewinterface.interfaces.GoatAdjustSellPriceInterface;
import com.quaronia.main.webviewinterface.interfaces.GridPicDialogInterface;
import com.quaronia.main.webviewinterface.interfaces.IsCallPaymentInterface;
import com.quaronia.main.webviewinterface.interfaces.LoadingViewInterface;
import com.quaronia.main.webviewinterface.interfaces.OnNetworkChangedInterface;
import com.quaronia.main.webviewinterface.interfaces.OpenNativePageInterface;
import com.quaronia.main.webviewinterface.interfaces.OpenSchemeUrlInterface;
import com.quaronia.main.webviewinterface.interfaces.PayInterface;
import com.quaronia.main.webviewinterface.interfaces.PopViewInterface;
import com.quaronia.main.webviewinterface.interfaces.PreviewImageInterface;
import com.quaronia.main.webviewinterface.interfaces.PushViewInterface;
import com.quaronia.main.webviewinterface.interfaces.RefreshSaleListInterface;
import com.quaronia.main.webviewinterface.interfaces.RefreshSneakerMultiStockInterface;
import com.quaronia.main.webviewinterface.interfaces.ResetAutoRefreshInterface;
import com.quaronia.main.webviewinterface.interfaces.ScanSneakerBarCodeInterface;
import com.quaronia.main.webviewinterface.interfaces.SetActionTextInterface;
import com.quaronia.main.webviewinterface.interfaces.SetHeaderBarButtonInterface;
import com.quaronia.main.webviewinterface.interfaces.SetHeaderBarInterface;
import com.quaronia.main.webviewinterface.interfaces.SetNavigationInterface;
import com.quaronia.main.webviewinterface.interfaces.SetShareButtonInterface;
import com.quaronia.main.webviewinterface.interfaces.SetShareConfigInterface;
import com.quaronia.main.webviewinterface.interfaces.SetTitleInterface;
import com.quaronia.main.webviewinterface.interfaces.ShareInterface;
import com.quaronia.main.webviewinterface.interfaces.ShareToActivityProgramInterface;
import com.quaronia.main.webviewinterface.interfaces.ShareToMiniProgramInterface;
import com.quaronia.main.webviewinterface.interfaces.ShareToWechatMomentOnlyPhotoInterface;
import com.quaronia.main.webviewinterface.interfaces.SneakerDepositPayInterface;
import com.quaronia.main.webviewinterface.interfaces.SyncSneakerDealInterface;
import com.quaronia.main.webviewinterface.interfaces.SyncSneakerTransportListInterface;
import com.quaronia.main.webviewinterface.interfaces.TipsViewInterface;
import com.quaronia.main.webviewinterface.interfaces.UpdateAppVersionInterface;
import com.quaronia.main.webviewinterface.interfaces.VideoInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * JSBridge 辅助类
 */
public class JsBridgeHelper {
    /**
     * List order is registration order and settles overlaps: dispatch stops at the first handler
     * that accepts a message.
     */
    private final List<BaseWebViewInterface> handlers;

    /**
     * All handlers are registered in the constructor, so every handler object exists before the
     * first message arrives.
     */
    public JsBridgeHelper() {
        handlers = new ArrayList<>();
        registerHandlers();
    }

    /**
     * Supporting a new action means adding its handler here. If two handlers can accept the same
     * message, the earlier entry wins and the later one never runs for it.
     */
    private void registerHandlers() {
        handlers.add(new ChooseFriendsInterface());
        handlers.add(new ChooseImagesInterface());
        handlers.add(new ChooseSquareImageInterface());
        handlers.add(new GetUserInfoInterface());
        handlers.add(new GetNetworkTypeInterface());
        handlers.add(new PayInterface());
        handlers.add(new SetNavigationInterface());
        handlers.add(new SetTitleInterface());
        handlers.add(new ShareInterface());
        handlers.add(new ShareToMiniProgramInterface());
        handlers.add(new ShareToWechatMomentOnlyPhotoInterface());
        handlers.add(new ShareToActivityProgramInterface());
        handlers.add(new SetShareConfigInterface());
        handlers.add(new SetHeaderBarButtonInterface());
        handlers.add(new SetHeaderBarInterface());
        handlers.add(new SetShareButtonInterface());
        handlers.add(new LoadingViewInterface());
        handlers.add(new TipsViewInterface());
        handlers.add(new PopViewInterface());
        handlers.add(new PushViewInterface());
        handlers.add(new PreviewImageInterface());
        handlers.add(new OnNetworkChangedInterface());
        handlers.add(new ClearCacheInterface());
        handlers.add(new OpenNativePageInterface());
        handlers.add(new SneakerDepositPayInterface());
        handlers.add(new AlertInterface());
        handlers.add(new ChooseAddressInterface());
        handlers.add(new IsCallPaymentInterface());
        handlers.add(new CloseOrderInterface());
        handlers.add(new SetActionTextInterface());
        handlers.add(new RefreshSaleListInterface());
        handlers.add(new ScanSneakerBarCodeInterface());
        handlers.add(new RefreshSneakerMultiStockInterface());
        handlers.add(new CustomerServiceChatInterface());
        handlers.add(new AdjustSellPriceInterface());
        handlers.add(new AdjustBidPriceInterface());
        handlers.add(new SyncSneakerDealInterface());
        handlers.add(new CopyInterface());
        handlers.add(new ResetAutoRefreshInterface());
        handlers.add(new UpdateAppVersionInterface());
        handlers.add(new OpenSchemeUrlInterface());
        handlers.add(new ConfigRightItemsInterface());
        handlers.add(new ConfigPushHistoryStackInterface());
        handlers.add(new BindProductListInterface());
        handlers.add(new SyncSneakerTransportListInterface());
        handlers.add(new GridPicDialogInterface());
        handlers.add(new VideoInterface());
        handlers.add(new ChooseMediaInterface());
        handlers.add(new GoatAdjustSellPriceInterface());
    }

    /**
     * Does nothing when json is null or empty, when no handler accepts it, or after clear. At most
     * one handler runs per message.
     */
    public void dispatch(String json, ActivityCallbacks callbacks, FragmentActivity activity) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        for (BaseWebViewInterface handle : handlers) {
            // Each handler decides from the raw JSON whether the message is its action; the list
            // is scanned in order until one accepts.
            if (!handle.isAction(json)) {
                continue;
            }

            // Set before handle.dispatch() runs, so the handler works on this message; it replaces
            // the JSON left by the previous match on the same instance.
            handle.setRawJson(json);
            // A null callbacks or activity is skipped rather than passed on, so the handler keeps
            // whatever it held from an earlier call.
            if (callbacks != null) {
                handle.setWebView(callbacks);
            }
            if (activity != null) {
                handle.setActivity(activity);
            }
            handle.dispatch();
            // Stopping here limits each message to one handler.
            break;
        }
    }

    /**
     * Empties the handler list. registerHandlers is private and is only called from the
     * constructor, so a new JsBridgeHelper is needed to dispatch again afterwards.
     */
    public void clear() {
        handlers.clear();
    }
}
