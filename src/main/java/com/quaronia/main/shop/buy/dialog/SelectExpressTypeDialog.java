/*
 * Bottom dialog that fetches delivery options from the server and lets the user pick one. The
 * request is built from the current buy info or, when the alternate-source flag is set, from the
 * bid manager's raw data. The response adds one row plus a divider per option to a linear layout.
 * Options come in two kinds: check-type options toggle on their own and set selectedValue to their
 * id, while the others behave as a single choice held in selectedType. Confirm passes both to the
 * listener only once a single-choice option is selected. The flag is read when the view is built,
 * so it must be set before that, as showExpressDialogWithAlternate does right after building.
 */
package com.quaronia.main.shop.buy.dialog;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.BidRequest;
import com.quaronia.main.shop.enumerable.ExpressTypeData;
import com.quaronia.main.shop.enumerable.OrderRequest;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_select_express_type)
public class SelectExpressTypeDialog extends AbsBottomDialog {

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.ll_express)
    public LinearLayout expressLayout;
    @ViewById(R.id.tv_confirm)
    protected TextView confirmView;

    /**
     * Subscription for the options request; disposed in onDetach so a late response does not reach
     * a detached fragment.
     */
    private Disposable loadDisposable;

    /**
     * Selection icons of every row, in list order; onExpressItemClick walks this list to clear the
     * other single-choice icons.
     */
    private List<ImageView> expressViews = new ArrayList<>();
    private ExpressTypeData expressData;
    /**
     * Last single-choice option selected, either preset through isCheck or tapped; while it is
     * null, confirm sends nothing.
     */
    private ExpressTypeData.ExpressType selectedType;
    private ExpressSelectListener listener;
    /**
     * Id of the checked check-type option, or "" when none is checked. With several check-type
     * options, each row overwrites it while being built, so only the last one counts: a checked
     * "A" followed by an unchecked "B" leaves "".
     */
    private String selectedValue = "";
    /**
     * One bound method reference shared by every selection icon.
     */
    private View.OnClickListener itemClickListener = this::onExpressItemClick;

    private boolean useAlternateDataSource = false;


    @Override
    public float getDimAmount() {
        return -1;
    }

    @Override
    public String getDialogTag() {
        return "select_express_type_dialog";
    }

    @AfterViews
    protected void initViews() {
        loadExpressTypes();
        // The confirm view is wired here rather than through an annotation.
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    private void loadExpressTypes() {
        // Failures while building the request JSON are caught below and reported with the same
        // network-error toast as a failed request.
        try {
            JSONObject oJson = null;

            if (!useAlternateDataSource) {
                OrderRequest orderInfo = OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo());
                oJson = OrderRequest.toJson(orderInfo);
            } else {
                BidRequest bidRequest = BidRequest.fromRawData(SkuBidManager.getInstance().getRawData());
                oJson = BidRequest.toJson(bidRequest);
            }

            // The request runs on the IO scheduler and results come back on the main thread,
            // because onDataLoaded changes views.
            loadDisposable = SneakerBidRequests.getExpressTypes(oJson).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDataLoaded, SelectExpressTypeDialog::onLoadError);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.network_error);
        }
    }

    /**
     * Static, so an error touches no fragment state and only shows a toast.
     */
    private static void onLoadError(Throwable throwable) throws Exception {
        ToastUtils.show(R.string.network_error);
    }

    private void onDataLoaded(ExpressTypeData data) throws Exception {
        this.expressData = data;
        try {
            // Without a title in the response, the layout's own title text stays.
            if (expressData != null && !TextUtils.isEmpty(expressData.title)) {
                titleView.setText(expressData.title);
            }
            // Any exception while building rows is only printed, leaving whatever rows were
            // already added.
            addExpressViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addExpressViews() {
        // With no options nothing is added, and confirm then just dismisses, because selectedType
        // stays null.
        if (this.expressData == null || this.expressData.list == null || this.expressData.list.isEmpty()) {
            return;
        }
        for (ExpressTypeData.ExpressType expressType : expressData.list) {
            // getContext is null once the fragment is detached, so rows are skipped rather than
            // built without a context.
            if (expressType == null || getContext() == null) {
                continue;
            }
            View expressItemView = createExpressItem(expressType);
            expressLayout.addView(expressItemView);

            // A 1 px divider follows every row, the last one included, inset 16 dp from the left.
            View splitLine = new View(getContext());
            splitLine.setBackgroundResource(R.color.split_line_color);
            LinearLayout.LayoutParams lineParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lineParams.leftMargin = ScreenUtils.dp2px(16);

            expressLayout.addView(splitLine, lineParams);
        }
    }

    private View createExpressItem(ExpressTypeData.ExpressType expressType) {
        if (getContext() == null || expressType == null) {
            return null;
        }

        RelativeLayout expressLayout = new RelativeLayout(getContext());

        NiceEmojiTextView title = new NiceEmojiTextView(getContext());
        // The id lets the content's BELOW rule and the tip's RIGHT_OF rule refer to the title.
        // Each row is its own RelativeLayout, so reusing the same id across rows still resolves
        // within each row.
        title.setId(R.id.tv_title);
        title.setTextSize(14);
        title.setLineSpacing(ScreenUtils.dp2px(5), title.getLineSpacingMultiplier());
        title.setTextColor(getContext().getResources().getColor(R.color.main_color));
        RelativeLayout.LayoutParams titleParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = ScreenUtils.dp2px(16);
        titleParams.topMargin = ScreenUtils.dp2px(20);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        expressLayout.addView(title, titleParams);

        NiceEmojiTextView content = new NiceEmojiTextView(getContext());
        content.setTextSize(11);
        content.setLineSpacing(ScreenUtils.dp2px(3), content.getLineSpacingMultiplier());
        content.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
        RelativeLayout.LayoutParams contentParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = ScreenUtils.dp2px(16);
        contentParams.bottomMargin = ScreenUtils.dp2px(20);
        // The 66 dp right margin keeps the text clear of the selection icon aligned to the right
        // edge.
        contentParams.rightMargin = ScreenUtils.dp2px(66);
        contentParams.topMargin = ScreenUtils.dp2px(6);
        contentParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
        expressLayout.addView(content, contentParams);

        ImageView tipImageView = new ImageView(getContext());
        tipImageView.setImageResource(R.drawable.dingdan_dizhi_wenhao_icon);
        tipImageView.setPadding(ScreenUtils.dp2px(4),
                ScreenUtils.dp2px(24), ScreenUtils.dp2px(16),
                ScreenUtils.dp2px(12));
        // Hidden by default; it is shown only when the option has a linkUrl.
        tipImageView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams tipParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title);
        expressLayout.addView(tipImageView, tipParams);

        ImageView imageView = new ImageView(getContext());
        // The tag carries the option so the click handler can tell which option and which kind was
        // tapped.
        imageView.setTag(expressType);
        // Check-type rows use a different icon and seed selectedValue. Single-choice rows seed
        // selectedType only when preset, so with several preset ones the last becomes
        // selectedType, although all of them show as selected until a tap clears them.
        if (expressType.checkType) {
            imageView.setImageResource(R.drawable.headset_listen_switch_bg);

            selectedValue = expressType.isCheck ? expressType.id : "";
        } else {
            imageView.setImageResource(R.drawable.defray_checked);
            if (expressType.isCheck) {
                selectedType = expressType;
            }
        }
        imageView.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(16),
                ScreenUtils.dp2px(16), ScreenUtils.dp2px(16));
        RelativeLayout.LayoutParams imageParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        expressLayout.addView(imageView, imageParams);
        expressViews.add(imageView);
        imageView.setOnClickListener(itemClickListener);

        // The whole row forwards clicks to its selection icon
        View.OnClickListener clickListener = v -> imageView.performClick();
        title.setOnClickListener(clickListener);
        content.setOnClickListener(clickListener);
        expressLayout.setOnClickListener(clickListener);

        title.setText(buildExpressLabel(expressType));
        if (expressType.content != null) {
            expressType.content.applyToView(content);
        }

        // Initial selected state matches the option's isCheck flag.
        imageView.setSelected(expressType.isCheck);
        if (!TextUtils.isEmpty(expressType.linkUrl)) {
            tipImageView.setTag(expressType.linkUrl);
            tipImageView.setVisibility(View.VISIBLE);
            tipImageView.setOnClickListener(this::onExpressTipClick);
        }
        return expressLayout;
    }

    /**
     * Builds the row title. With a title "Express" and price "12" the result is "Express ＋ ¥12",
     * and the 10 sp size span covers indices 7 to 11, the four characters " ＋ ¥". With no price,
     * the title alone is returned, and "" if that is empty too.
     */
    private SpannableString buildExpressLabel(ExpressTypeData.ExpressType expressType) {
        if (expressType == null) {
            return new SpannableString("--");
        }

        if (TextUtils.isEmpty(expressType.price)) {
            return new SpannableString(TextUtils.isEmpty(expressType.title) ? "" : expressType.title);
        } else {
            String title = TextUtils.isEmpty(expressType.title) ? "" : expressType.title;
            String price = TextUtils.isEmpty(expressType.price) ? "" : expressType.price;
            SpannableString spannableString = new SpannableString(title + " ＋ ¥" + price);
            // Smaller text for the " ＋ ¥" separator
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10))
                    , title.length(), title.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    @Click({R.id.btn_cancel, R.id.view_bg})
    protected void onCloseClick() {
        dismissAllowingStateLoss();
    }

    /**
     * The tag is the link string set in createExpressItem; anything else is ignored.
     */
    private void onExpressTipClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        if (v.getTag() instanceof String) {
            String link = (String) v.getTag();
            if (!TextUtils.isEmpty(link)) {
                Router.handleUrlWithContext(Uri.parse(link), getContext());
            }
        }
    }

    private void onExpressItemClick(View v) {
        if (expressViews.isEmpty()) {
            return;
        }

        ExpressTypeData.ExpressType expressType = (ExpressTypeData.ExpressType) v.getTag();
        if (expressType == null) {
            return;
        }

        // Check-type items toggle on their own; the other items are mutually exclusive
        if (expressType.checkType) {
            v.setSelected(!v.isSelected());
            // For example, tapping an unchecked check-type option selects it and stores its id;
            // tapping it again clears it back to "".
            selectedValue = v.isSelected() ? expressType.id : "";
        } else {
            // Tapping an already selected single-choice option does nothing, so a single choice
            // can be changed but never cleared.
            if (v.isSelected()) {
                return;
            }

            // Clears every single-choice icon, including the tapped one, and leaves check-type
            // icons as they are; the tapped icon is then selected below.
            for (ImageView imageView : expressViews) {
                if (imageView == null || imageView.getTag() == null) {
                    continue;
                }

                ExpressTypeData.ExpressType expressData = (ExpressTypeData.ExpressType) imageView.getTag();
                if (expressData == null || expressData.checkType) {
                    continue;
                }

                imageView.setSelected(false);
            }

            v.setSelected(true);
            selectedType = expressType;
        }
    }

    private void onConfirmClick(View v) {
        // Without a selected single-choice option the dialog closes without calling the listener;
        // selectedValue may be "".
        if (listener != null && selectedType != null) {
            listener.onExpressSelected(selectedValue, selectedType);
        }
        dismissAllowingStateLoss();
    }

    public static void showExpressDialog(FragmentActivity activity,
                                         ExpressSelectListener listener) {
        SelectExpressTypeDialog expressDialog = SelectExpressTypeDialog_.builder().build();
        expressDialog.setListener(listener);
        // The timestamp gives each shown instance its own fragment tag.
        expressDialog.show(activity.getSupportFragmentManager(), "select_express_type_" + System.currentTimeMillis());
    }

    public static void showExpressDialogWithAlternate(FragmentActivity activity,
                                                      ExpressSelectListener listener, boolean alternate) {
        SelectExpressTypeDialog expressDialog = SelectExpressTypeDialog_.builder().build();
        expressDialog.setListener(listener);
        expressDialog.setAlternateSource(alternate);
        expressDialog.show(activity.getSupportFragmentManager(), "select_express_type_" + System.currentTimeMillis());
    }

    public void setListener(ExpressSelectListener listener) {
        this.listener = listener;
    }

    public void setAlternateSource(boolean alternate) {
        useAlternateDataSource = alternate;
    }

    public interface ExpressSelectListener {
        void onExpressSelected(String selectedValue, ExpressTypeData.ExpressType selectedType);
    }
}
