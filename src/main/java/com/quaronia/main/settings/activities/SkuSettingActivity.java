/*
 * Shows the account's settings as a vertical list of cards. initViews registers with EventBus,
 * builds the adapter and subscribes to the sneaker settings; each emission replaces the list and
 * scrolls to the card whose title matches targetTitle. SkuSettingsChangeEvent posts for five push
 * keys can open a dialog asking the user to turn notifications on. The EventBus registration is
 * removed in onDestroy.
 */
package com.quaronia.main.settings.activities;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import push.NotificationHelper;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.SkuSetting;
import com.quaronia.main.data.enumerable.SkuSettingsChangeEvent;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.SkuSettingCardView;
import com.quaronia.main.views.SkuSettingCardView_;
import com.quaronia.main.views.dialog.OpenPushDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_sku_setting)
public class SkuSettingActivity extends TitledActivity {

    @ViewById(R.id.rv_card)
    protected RecyclerView cardRecyclerView;
    /**
     * Title of the card to scroll to; it arrives in the intent under the key "defaultPosition".
     */
    @Extra
    protected String targetTitle;

    private RecyclerViewAdapterBase<SkuSetting.SettingCard, SkuSettingCardView> cardAdapter;
    /**
     * The most recent loaded setting, read by onEvent; it stays null until the first emission, and
     * until then onEvent shows no dialog.
     */
    private SkuSetting currentSetting;

    /**
     * Bound to the activity's lifecycle; each emitted setting goes to onSettingLoaded.
     */
    private void subscribeSettings() {
        UserInfoProvider.loadSneakerSettings()
                .as(RxHelper.bindLifecycle(this))
                .subscribe(setting -> {
                    onSettingLoaded(setting);
                });
    }

    /**
     * Null data or a null or empty card list clears the adapter; any exception raised while
     * updating or scrolling is caught and only printed.
     */
    private void onSettingLoaded(SkuSetting data) throws Exception {
        currentSetting = data;
        try {
            if (data != null && data.cardList != null && !data.cardList.isEmpty()) {
                cardAdapter.update(data.cardList);
            } else {
                cardAdapter.clear();
            }
            scrollToTargetCard();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear search by exact title. With cards titled A, B, C and target "B" it scrolls to
     * position 1; with no match it scrolls to position 0. An empty or null target skips scrolling
     * entirely.
     */
    private void scrollToTargetCard() {
        if (TextUtils.isEmpty(targetTitle)) {
            return;
        }
        List<SkuSetting.SettingCard> cards = cardAdapter.getItems();
        int size = cards.size();
        int defaultPos = 0;
        for (int i = 0; i < size; i++) {
            SkuSetting.SettingCard card = cards.get(i);
            if (targetTitle.equals(card.title)) {
                defaultPos = i;
                break;
            }
        }
        cardRecyclerView.scrollToPosition(defaultPos);
    }

    @AfterViews
    protected void initViews() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cardAdapter = new RecyclerViewAdapterBase<SkuSetting.SettingCard, SkuSettingCardView>() {
            @Override
            protected SkuSettingCardView onCreateItemView(ViewGroup parent, int viewType) {
                // Each card view is built with null attributes from the parent's context.
                return SkuSettingCardView_.createWithAttrs(parent.getContext(), null);
            }
        };
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardRecyclerView.setAdapter(cardAdapter);

        subscribeSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription, so no events are delivered once the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuSettingsChangeEvent event) {
        if ("notice_push_want".equals(event.getKey())
                || "notice_push_bid".equals(event.getKey())
                || "notice_push_sale".equals(event.getKey())
                || "notice_push_storage".equals(event.getKey())
                || "notice_push_account".equals(event.getKey())) {
            if (currentSetting != null && !event.isValue()) {
                if (!NotificationHelper.isNotificationEnabled(this) || !currentSetting.oneClickNoticeWitch) {
                    OpenPushDialog.newInstance(
                            getString(R.string.notification_turn_on),
                            getString(R.string.notification_add_desc_to_turn_on),
                            getString(R.string.notification_allow),
                            getString(R.string.notification_not_now)
                    ).showDialog(getSupportFragmentManager());
                }
            }
        }
    }

}
