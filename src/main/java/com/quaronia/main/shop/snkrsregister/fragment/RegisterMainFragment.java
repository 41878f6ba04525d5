/*
 * Hosts two pages in a ViewPager, the unregistered page first and the registered page second, with
 * an IndicatorLayout of tabs that follows the pager. init builds both pages, hands each of them
 * the shared controller, and links tab clicks and page swipes in both directions. The controller
 * has to be set before init runs, because init passes it on. init is called by the
 * RegisterMainFragment_ subclass once the pager and indicator are bound.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.snkrsregister.adapter.RegisterDialogVpAdapter;
import com.quaronia.main.views.IndicatorLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.RegisterDialogController;

public class RegisterMainFragment extends BaseFragment{

    ViewPager viewPager;

    IndicatorLayout indicatorLayout;

    private RegisterDialogController registerDialogController;

    public void setRegisterDialogController(RegisterDialogController registerDialogController) {
        this.registerDialogController = registerDialogController;
    }

    public void init(){
        List<Fragment> fragments = new ArrayList<>();

        //注册界面
        RegisterFragment registerFragment = RegisterFragment_.builder().create();

        // The registered page registers its data listener on this controller here.
        registerFragment.setRegisterDialogController(registerDialogController);

        //未注册界面
        UnRegisterFragment unRegisterFragment = UnRegisterFragment_.builder().build();
        unRegisterFragment.setPresenter(registerDialogController);

        // Adding order fixes the page indices, 0 for unregistered and 1 for registered, and the
        // titles below follow the same order.
        fragments.add(unRegisterFragment);
        fragments.add(registerFragment);


        //初始化Viewpage
        RegisterDialogVpAdapter adapter = new RegisterDialogVpAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.snkrs_unregist_indicabar));
        titles.add(getString(R.string.snkrs_regist_indicatorbar));

        // A tab click animates the pager to that page. The page listener below moves the tab when
        // the user swipes.
        indicatorLayout.setOnTabClickListener(position -> {
            selectPage(position);
        });
        // Each tab is given a width of 200dp, converted to pixels.
        indicatorLayout.setTabsWithWidth(DisplayUtils.dp2px(200.0F), titles);
        // A limit of 3 is more than the two pages, so both pages stay alive and keep their state
        // when off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                indicatorLayout.selectTabSilently(position);
            }
        });
    }

    private void selectPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Ensures onFirstVisible runs only on the first visible hint.
     */
    private boolean hasShow;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!hasShow && isVisibleToUser) {
            onFirstVisible();
            hasShow = true;
        }
    }
    private void onFirstVisible() {

    }
}
