/*
 * Builds the visitor login screen: a cancel text, a row of register buttons, and either a
 * configured banner layout or a default one. After the view is created, initViews wires the
 * buttons and loads the cached banner config from AccountRepository. A true flag in the result
 * picks showBannerLayout; a false flag or an error picks showDefaultLayout. The banner layout
 * decodes a local background image and the full-screen banner images through Rx Singles tied to
 * the fragment's lifecycle. The default layout runs the built-in pager, whose page changes slide
 * the logo. A sticky EventBus event reopens the register dialog.
 */
package com.quaronia.main.login.fragments;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.account.AccountRepository;

import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LoginBannerData;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.login.RegisterDialog;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import com.quaronia.main.login.views.adapter.LoginCenterPagerAdapter;
import com.quaronia.main.register.activities.RegisterActivity_;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.views.LoginWithVisitorButtonView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class LoginWithVisitorFragment extends BaseFragment {

    private static final String TAG = LoginWithVisitorFragment.class.getSimpleName();

    // 取消按钮点击回调
    public interface CancelClickListener {
        /**
         * Called when the cancel text gets a single-click tap; nothing happens if no listener is
         * set.
         */
        void onCancel();
    }

    // 取消按钮点击回调
    private CancelClickListener cancelListener;

    /**
     * Handed to the login guide pages (LoginBaseGuideView and its subclasses); the pages keep it
     * for their actions on this screen.
     */
    public interface Listener {
    }

    // 第1页logo居中，其余页logo居左，记录当前是否停留在第1页
    private boolean firstPage = true;

    private ImageView backgroundImageView;

    /**
     * Pager for the default layout, filled with the adapter's built-in data.
     */
    private BannerViewPager<String> bannerViewPager;
    /**
     * Pager for the banner layout, filled with local image paths. Both pagers share pagerAdapter
     * and indicatorView.
     */
    private BannerViewPager<String> fullViewPager;
    private LoginCenterPagerAdapter pagerAdapter;
    private ImageView logoView;
    private IndicatorView indicatorView;
    private View rootView;

    /**
     * Taken from the "refer_path" argument. It goes to the button row and is added to the mobile
     * register intent when not empty.
     */
    @Nullable
    private String referPath;

    /**
     * Kept only so onDestroy can recycle the decoded background.
     */
    private Bitmap backgroundBitmap = null;
    private RegisterDialog registerDialog;
    private LoginWithVisitorButtonView loginButtons;
    private TextView cancelText;

    public static LoginWithVisitorFragment newInstance(Bundle bundle) {
        LoginWithVisitorFragment fragment = new LoginWithVisitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 设置fragment默认背景
    private void setDefaultBackground() {
        // Does nothing before onCreateView has set rootView or while no context is attached.
        if (rootView != null && getContext() != null) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        }
    }

    /**
     * 初始化view层
     */
    private void initViews() {
        // The view fields used below are set in onCreateView, which runs before onViewCreated
        // calls this method.
        if (getContext() == null) {
            return;
        }
        cancelText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        loginButtons.setReferPath(referPath);
        loginButtons.setOnRegisterBtnClickListener(new LoginWithVisitorButtonView.OnRegisterBtnClickListener() {
            @Override
            public void onWechatRegister() {
                // WeChat login starts only when the install check returns true.
                if (WXShareHelper.isWxInstalledWithToast(getContext())) {
                    loginWithPlatform("weixin");
                }
            }

            @Override
            public void onMobileRegister() {
                LoginWithVisitorFragment.this.startMobileRegister();
                // finish() inside startMobileRegister does not end this method, so the tap is
                // still logged.
                LoginWithVisitorFragment.this.logLoginTap("V1", "Mobile");
            }

            @Override
            public void onOtherRegister() {
                LoginWithVisitorFragment.this.showRegisterDialog();
            }
        });

        // Created before the config load, so whichever layout the callback picks has an adapter to
        // use.
        pagerAdapter = new LoginCenterPagerAdapter();
        AccountRepository.getInstance()
                .loadBannerCache()
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onLoginConfigLoaded, this::onLoginConfigError);
    }

    private void onLoginConfigLoaded(Pair<Boolean, LoginBannerData> pair) throws Exception {
        boolean configIsLoaded = pair.first;
        if (configIsLoaded) {
            LoginBannerData bannerConfig = pair.second;
            showBannerLayout(bannerConfig);
        } else {
            showDefaultLayout();
        }
    }

    private void onLoginConfigError(Throwable e) throws Exception {
        showDefaultLayout();
    }

    /**
     * 业务配置有banner的情况
     */
    private void showBannerLayout(@NonNull LoginBannerData bannerData) {
        if (getContext() == null) {
            return;
        }

        // The logo and the default pager are hidden; loadRemoteBanners decides whether the
        // full-screen pager is shown.
        logoView.setVisibility(View.GONE);
        bannerViewPager.setVisibility(View.GONE);

        // 取消
        cancelText.setTextColor(bannerData.getCancelColor(getContext()));
        // No background in the config means a brand-colour status bar and root background instead
        // of an image.
        if (TextUtils.isEmpty(bannerData.background)) {
            // 状态栏使用品牌色, 并使用深色字体
            ImmersionBar.with(this)
                    .statusBarColor(R.color.brand_color)
                    .statusBarDarkFont(true)
                    .init();
            backgroundImageView.setVisibility(View.GONE);
            setDefaultBackground();
        } else {
            // banner作为背景图
            // 透明状态栏, 自动切换状态栏字体深浅
            ImmersionBar.with(this).autoStatusBarDarkModeEnable(true).transparentStatusBar().init();
            // The file is decoded inside a Single. In RxJava 2 a null decode result cannot be
            // emitted as a value, so it arrives at onBackgroundError, which also falls back to the
            // brand colour.
            File localFile = bannerData.getLocalBgFile(getContext());
            backgroundImageView.setVisibility(View.VISIBLE);
            Single.<Bitmap>create(emitter -> decodeLocalBitmap(localFile, emitter))
                    .compose(RxHelper.singleTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(this::showBackgroundBitmap, this::onBackgroundError);
        }

        // Runs in both background branches.
        loadRemoteBanners(bannerData.localPicPaths);
    }

    /**
     * 业务配置没有banner的情况
     */
    private void showDefaultLayout() {
        if (getContext() == null) {
            return;
        }

        backgroundImageView.setVisibility(View.GONE);
        fullViewPager.setVisibility(View.GONE);

        logoView.setVisibility(View.VISIBLE);
        // The cast expects the logo to sit in a RelativeLayout. The logo is pushed 40dp from the
        // top.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        lp.topMargin = ScreenUtils.dp2px(40.0f);
        logoView.setLayoutParams(lp);

        setDefaultBackground();

        setupBanner();
    }

    private void onBackgroundError(Throwable e) throws Exception {
        setDefaultBackground();
    }


    /**
     * 设置默认的Banner
     */
    private void setupBanner() {
        if (getContext() == null) {
            return;
        }

        // Tells the shared adapter to use its built-in data rather than remote paths.
        pagerAdapter.setUrlFromRemote(false);
        indicatorView.setVisibility(View.VISIBLE);
        bannerViewPager.setVisibility(View.VISIBLE);
        // Auto-scrolls every 3000 ms with a 500 ms scroll; the numeric style and mode values go to
        // the library unchanged.
        bannerViewPager
                .setInterval(3000)
                .setScrollDuration(500)
                .setPageStyle(3)
                .setLifecycleRegistry(this.getLifecycle())
                .setIndicatorView(indicatorView)
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(ScreenUtils.dp2px(8.0f))
                .setIndicatorSlideMode(4)
                .setIndicatorHeight(ScreenUtils.dp2px(8.0f))
                .setIndicatorSliderColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50), ContextCompat.getColor(getContext(), R.color.white))
                .setIndicatorSliderWidth(ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(16.0f))
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // The logo moves only when the pager enters or leaves page 0. For example,
                        // 0→1 slides it left, 1→2 does nothing, and 2→0 slides it back to centre.
                        if (position == 0) {
                            if (!firstPage) {
                                animateLogoCenter();
                            }
                            firstPage = true;
                        } else {
                            if (firstPage) {
                                animateLogoLeft();
                            }
                            firstPage = false;
                        }
                    }
                })
                .setAdapter(pagerAdapter)
                .create(pagerAdapter.getDefaultDatas());
    }

    private void loadRemoteBanners(Map<String, String> mapPaths) {
        // With no context or no paths, the indicator and the full-screen pager are hidden and
        // nothing is decoded.
        if (getContext() == null || mapPaths == null || mapPaths.isEmpty()) {
            indicatorView.setVisibility(View.GONE);
            fullViewPager.setVisibility(View.GONE);
            return;
        }
        // The paths, in the map's iteration order, serve both as pager data and as the keys of the
        // decoded bitmap map.
        List<String> picPathList = new ArrayList<>(mapPaths.values());
        pagerAdapter.setUrlFromRemote(true);
        // The pager is created without data; showBannerBitmaps fills it through refreshData once
        // the bitmaps are decoded.
        fullViewPager
                .setInterval(3000)
                .setScrollDuration(500)
                .setPageStyle(2)
                .setLifecycleRegistry(this.getLifecycle())
                .setIndicatorView(indicatorView)
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(ScreenUtils.dp2px(8.0f))
                .setIndicatorSlideMode(4)
                .setIndicatorHeight(ScreenUtils.dp2px(8.0f))
                .setIndicatorSliderColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50), ContextCompat.getColor(getContext(), R.color.white))
                .setIndicatorSliderWidth(ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(16.0f))
                .setAdapter(pagerAdapter)
                .create();

        // 全屏banner使用bitmap形式渲染
        Single.<Map<String, Bitmap>>create(emitter -> decodeBitmaps(picPathList, emitter))
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(bitmapMap -> showBannerBitmaps(picPathList, bitmapMap));
    }

    /**
     * Decodes the whole file at full size with no sampling options.
     */
    private static void decodeLocalBitmap(File filePath, SingleEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath.getAbsolutePath());
        emitter.onSuccess(bitmap);
    }

    /**
     * Keeps the bitmap so onDestroy can recycle it. A null or already recycled bitmap falls back
     * to the brand colour.
     */
    private void showBackgroundBitmap(Bitmap bitmap) throws Exception {
        if (bitmap != null && !bitmap.isRecycled()) {
            backgroundBitmap = bitmap;
            backgroundImageView.setImageBitmap(bitmap);
        } else {
            setDefaultBackground();
        }
    }

    /**
     * A file that fails to decode is still stored, with a null value. Equal paths share one key,
     * so for example 3 paths with 2 equal give a map of size 2.
     */
    private static void decodeBitmaps(List<String> mapPaths, SingleEmitter<Map<String, Bitmap>> emitter) throws Exception {
        Map<String, Bitmap> bitmapMap = new HashMap<>();
        for (String filePath : mapPaths) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            bitmapMap.put(filePath, bitmap);
        }
        emitter.onSuccess(bitmapMap);
    }

    private void showBannerBitmaps(List<String> mapPaths, Map<String, Bitmap> bitmapMap) throws Exception {
        // The indicator is shown only with two or more entries. One entry hides it but still shows
        // the pager.
        if (bitmapMap.isEmpty()) {
            fullViewPager.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        } else {
            if (bitmapMap.size() == 1) {
                indicatorView.setVisibility(View.GONE);
            } else {
                indicatorView.setVisibility(View.VISIBLE);
            }
            fullViewPager.setVisibility(View.VISIBLE);
            pagerAdapter.setBitmapMap(bitmapMap);
            // The adapter is handed the bitmaps first, so refreshData's paths can be resolved to
            // images by key.
            fullViewPager.refreshData(mapPaths);
        }
    }

    private void animateLogoCenter() {
        try {
            int screenWidth = ScreenUtils.getScreenWidthPx();
            int logoWidth = logoView.getWidth();
            // Centres the logo horizontally. For example, with a 1080 px screen and a 300 px logo,
            // x = (1080 - 300) / 2 = 390.
            int x = (screenWidth - logoWidth) / 2;
            ObjectAnimator oa = ObjectAnimator.ofFloat(logoView, "x", x);
            oa.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateLogoLeft() {
        try {
            // Slides the logo to 35dp from the left edge.
            ObjectAnimator oa = ObjectAnimator.ofFloat(logoView, "x", ScreenUtils.dp2px(35.0f));
            oa.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logLoginTap(String version, String functionTapped) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("Version", version);
        logMap.put("Function_Tapped", functionTapped);
        logMap.put("From", "Register");
        // Sends a "Login_Tapped" event with the given version and button name, always marked as
        // coming from "Register".
        NiceLogAgent.onActionEventByWorker(getActivity(), "Login_Tapped", logMap);
    }

    /**
     * 跳转到手机号注册页
     */
    private void startMobileRegister() {
        // Clears the cached user name, avatar and register info before a new registration starts,
        // then records mobile as the login platform.
        LocalDataPrvdr.set("reload_user_name", "");
        LocalDataPrvdr.set("reload_user_avatar", "");
        LocalDataPrvdr.remove("user_register_info");
        Log.d(TAG, "btnRegisterOnClickListener click");
        //设置注册平台为手机号注册
        LocalDataPrvdr.set("login_platform", "mobile");
        Intent intent = RegisterActivity_.intentBuilder(getActivity())
                .platform("mobile")
                .get();
        if (!TextUtils.isEmpty(referPath)) {
            intent.putExtra("refer_path", referPath);
        }

        startActivity(intent);
        // Closes the host activity after launching registration, so back does not return here.
        getActivity().finish();
    }

    private void dismissRegisterDialog() {
        if (registerDialog != null) {
            // Dismissing with state loss allowed avoids an exception when this runs after the
            // state has been saved.
            registerDialog.dismissAllowingStateLoss();
        }
    }

    public void loginWithPlatform(String platform) {
        // Skips when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Only a LoginWithVisitorActivity host handles the platform login; any other host ignores
        // the call.
        if (getActivity() instanceof LoginWithVisitorActivity) {
            ((LoginWithVisitorActivity) getActivity()).handleLoginType(platform);
        }
    }

    private void onRegisterItemClick(String type) {
        // Maps dialog item types to actions; any type not listed here is ignored.
        switch (type) {
            case "sina":
                loginWithPlatform(type);
                logLoginTap("V1", "Weibo");
                break;
            case "xiaomi":
                loginWithPlatform(type);
                logLoginTap("V1", "Xiaomi");
                break;
            case "mobile":
                startMobileRegister();
                logLoginTap("V1", "Mobile");
                break;
            default:
                break;
        }
    }

    public void showRegisterDialog() {
        // The dialog is created once and reused; its item listener is set only at creation.
        if (registerDialog == null) {
            registerDialog = RegisterDialog.newInstance();
            registerDialog.setOnRegisterItemClickListener(this::onRegisterItemClick);
        }

        if (registerDialog.isShowing()) {
            return;
        }
        registerDialog.show(getChildFragmentManager(), "registerDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // referPath stays null when the argument is absent.
        if (args != null && args.containsKey("refer_path")) {
            referPath = args.getString("refer_path");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up once here; every later method uses these fields.
        rootView = inflater.inflate(R.layout.fragment_login_with_visitor, container, false);
        backgroundImageView = rootView.findViewById(R.id.background_image_view);
        logoView = rootView.findViewById(R.id.nice_logo);
        loginButtons = rootView.findViewById(R.id.loginButtons);
        bannerViewPager = rootView.findViewById(R.id.viewpager);
        fullViewPager = rootView.findViewById(R.id.full_view_pager);
        indicatorView = rootView.findViewById(R.id.indicator_view);
        cancelText = rootView.findViewById(R.id.tv_login_cancel);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only after the views have been torn down in the view lifecycle,
        // so it is no longer displayed.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        if (pagerAdapter != null) {
            pagerAdapter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onViewCreated, so events stop with the view and start again
        // with a new one.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter center) {
        // A sticky event posted before registration is still delivered when the fragment
        // registers. Removing it stops it from being delivered again on the next registration. Any
        // open dialog is dismissed before the dialog is shown again.
        if ("type_show_register_popup_window".equals(center.getEventType())) {
            dismissRegisterDialog();
            EventBus.getDefault().removeStickyEvent(center);
            showRegisterDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPageAndFlag("LoginWithVisitorActivity", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentPageAndFlag("LoginWithVisitorActivity", false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after registration, once the view fields from onCreateView are set.
        initViews();
    }

    public void setOnCancelClickListener(CancelClickListener listener) {
        this.cancelListener = listener;
    }
}
