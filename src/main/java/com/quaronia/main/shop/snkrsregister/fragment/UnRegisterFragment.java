/*
 * Shows the accounts not yet registered for a draw, lets the user pick them within the available
 * registration rights, and passes the picks to the presenter. Data arrives through the presenter's
 * response listener and is kept in response. refreshUI turns it into ticketCount, costPerRegister,
 * unregisterList and the visible layout, but only once the fragment has first become visible.
 * Selection is held in two places that are kept in step: the selected flag on each bean, and the
 * selectedAccounts map keyed by aprId, which decides whether the register button is clickable.
 * initView must run after the view fields are bound; it subscribes to ChangeTicketNumEvent, which
 * updates ticketCount for as long as the fragment lives.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.GetMoreRegistrationActivity_;
import com.quaronia.main.shop.snkrslotterydetails.event.ChangeTicketNumEvent;
import com.quaronia.main.shop.snkrsregister.adapter.UnRegisterDialogAdapter;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse;
import com.quaronia.main.shop.snkrsuserlist.SnkrsUserListActivityV2_;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.RegisterDialogPresenter;

/**
 * 未注册的布局设置
 */
public class UnRegisterFragment extends Fragment {

    /**
     * View fields are assigned from the inflated layout by onViewChanged in the subclass, so code
     * that touches them needs that binding to have happened first.
     */
    TextView registNumView;
    TextView registerAllView;    //全选按钮
    RecyclerView recyclerView;
    LinearLayout noDialogLayout;
    LinearLayout haveDialogLayout;
    RelativeLayout progressLayout;
    TextView registerView;
    TextView addUserView;
    ImageView iconView;
    TextView checkView;
    LinearLayout lookRegisterNumLayout;

    private RegisterDialogPresenter presenter;
    /**
     * Last presenter response. It is kept so that a response arriving before the fragment is
     * visible can be drawn later, and so that onEvent can read the per-registration cost.
     */
    private RegisterDialogResponse response;
    private UnRegisterDialogAdapter adapter;
    /**
     * Same list object the adapter shows. Select-all flips the selected flags on these beans
     * directly and then hands the list back to the adapter.
     */
    private List<RegisterDialogResponse.AccountInfoBean.UnregisterBean> unregisterList;
    /**
     * Set the first time the fragment becomes visible. Until then, responses are only stored, not
     * drawn.
     */
    private boolean hasLoaded;

    /**
     * Rights available (ticketCount) and rights used per picked account (costPerRegister). Every
     * affordability check compares ticketCount with the number of picks times costPerRegister.
     */
    private volatile int ticketCount = 0;
    private volatile int costPerRegister = 1;
    //球鞋注册
    private volatile HashMap<String, String> selectedAccounts = new HashMap<>();

    /**
     * Hooks the presenter's response listener. The cast assumes the presenter delivers a
     * RegisterDialogResponse.
     */
    public void setPresenter(RegisterDialogPresenter presenter) {
        this.presenter = presenter;

        if (this.presenter != null) {
            this.presenter.setOnResponseListener(new RegisterDialogPresenter.OnResponseListener() {
                @Override
                public void onResponse(BaseResponse response) {
                    UnRegisterFragment.this.response = (RegisterDialogResponse) response;

                    // Before first visibility the response is only held, and setUserVisibleHint
                    // draws it later.
                    if (hasLoaded) {
                        refreshUI();
                    }
                }


            });
        }

    }

    /**
     * Wires the listeners and the adapter once the views are bound. The isRegistered check stops a
     * second call from registering with EventBus twice.
     */
    public void initView() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //点击全选按钮
        registerAllView.setOnClickListener(this::onSelectAllClick);
        //点击  注册  按钮
        registerView.setOnClickListener(this::onSubmitClick);

        // 初始化adapter
        adapter = new UnRegisterDialogAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOncheckClickListener(this::toggleItem);
        adapter.notifyDataSetChanged();

        // With nothing picked, the register button starts out unclickable. toggleItem and
        // onSelectAllClick enable it again.
        if (selectedAccounts.size() <= 0) {
            registerView.setClickable(false);
        }
    }


    /**
     * Select-all first checks whether even one account is affordable. It then compares ticketCount
     * with the cost of the current picks and either drops every pick, adds as many unpicked
     * accounts as the leftover rights cover, or shows the prompt to earn more rights.
     */
    private void onSelectAllClick(View view) {
        if(unregisterList != null){
            int selectCnt = selectedAccounts.size();
            // 1. 当前无选中
            if (selectCnt == 0) {
                // 1.1 无剩余可选中
                if (costPerRegister > ticketCount) {
                    // Nothing is picked and a single account already costs more than ticketCount,
                    // so only the prompt is shown.
                    ConfirmDialogBuilder.with(getContext())
                            .setMessage("你的登记权不足，完成任务可以获得更多登记权帮助你提高中签几率")
                            .setCancelable(true)
                            .setPositiveText("去完成")
                            .setNegativeText(getString(R.string.cancel))
                            .setOnNegativeClickListener(new  ConfirmDialogBuilder.DialogCallback())
                            .setOnPositiveClickListener(this::onGetMoreFromEmpty).show();
                    return;
                }
            }

            // The current picks cost more than ticketCount (for example after onEvent lowered it),
            // so every pick is dropped from both the map and the beans.
            if (ticketCount < costPerRegister * selectCnt) { // 多余票为负订单，全选前先把已有TRUE设置为FLASE并remove;
                selectedAccounts.clear();
                for (RegisterDialogResponse.AccountInfoBean.UnregisterBean bean : unregisterList) {
                    bean.setSelected(false);
                }
            } else if (ticketCount > costPerRegister * selectCnt) { // 多余票为正订单，
                // Example: ticketCount 5, costPerRegister 2, one pick gives remaining 3. The loop
                // picks the next unselected bean (remaining 1) and stops at the one after it
                // (remaining -1), leaving two picks that use 4 rights.
                int remaining = ticketCount - costPerRegister * selectCnt;
                int unregisterListSize = unregisterList.size();
                // A bean is picked only while remaining stays at or above zero, so this loop never
                // adds more than the leftover rights pay for.
                if (remaining >= costPerRegister || unregisterListSize <= selectCnt) {
                    // 还能添加一个吗
                    for (RegisterDialogResponse.AccountInfoBean.UnregisterBean bean : unregisterList) {
                        if (bean != null && !bean.isSelected()) {
                            remaining -= costPerRegister;
                            if (remaining < 0) {
                                // 登记权不够了
                                break;
                            } else {
                                // 继续
                                selectedAccounts.put(bean.getAprId(), bean.getAccount());
                                bean.setSelected(true);
                            }
                        }
                    }
                } else {
                    // There are leftover rights, but not enough for one more account, so the
                    // prompt appears and the picks stay as they are.
                    ConfirmDialogBuilder.with(getContext())
                            .setMessage("你的登记权不足，完成任务可以获得更多登记权帮助你提高中签几率")
                            .setCancelable(true)
                            .setPositiveText("去完成")
                            .setNegativeText(getString(R.string.cancel))
                            .setOnNegativeClickListener(new  ConfirmDialogBuilder.DialogCallback())
                            .setOnPositiveClickListener(this::onGetMoreFromShortage).show();
                }
            } else if (ticketCount == selectCnt * costPerRegister) {
                // The picks already use exactly all rights, so nothing more can be added.
                ConfirmDialogBuilder.with(getContext())
                        .setMessage("你的登记权不足，完成任务可以获得更多登记权帮助你提高中签几率")
                        .setCancelable(true)
                        .setPositiveText("去完成")
                        .setNegativeText(getString(R.string.cancel))
                        .setOnNegativeClickListener(new  ConfirmDialogBuilder.DialogCallback())
                        .setOnPositiveClickListener(this::onGetMoreFromExact).show();
            }


            // The button state follows the map after every branch, including those that only
            // showed a dialog.
            if (selectedAccounts != null && selectedAccounts.size() > 0) {
                setRegisterEnabled(true);
            }else {
                setRegisterEnabled(false);
            }

            if (adapter != null){
                // Redraws the rows so their check marks match the changed selected flags.
                adapter.upDateAndRefersh(unregisterList);
            }


        }



    }



    /**
     * The four prompt handlers and onGetMoreClick all open the same screen. getActivity is null
     * once the fragment is detached.
     */
    private void onGetMoreFromEmpty(View view) {
        if (getActivity() != null) {
            Intent intent = GetMoreRegistrationActivity_.intent(getActivity()).get();
            getActivity().startActivity(intent);
        }
    }


    private void onGetMoreFromShortage(View view) {
        if (getActivity() != null) {
            Intent intent = GetMoreRegistrationActivity_.intent(getActivity()).get();
            getActivity().startActivity(intent);
        }
    }

    private void onGetMoreFromExact(View view) {
        if (getActivity() != null) {
            Intent intent = GetMoreRegistrationActivity_.intent(getActivity()).get();
            getActivity().startActivity(intent);
        }
    }


    /**
     * Total cost is the number of picks times costPerRegister; for example, 3 accounts at 2 each
     * shows 6. Only when each pick costs more than one right must the user confirm; at cost 1 the
     * picks go to the presenter at once.
     */
    private void onSubmitClick(View view) {
        if (presenter != null && selectedAccounts != null && selectedAccounts.size() > 0) {
            int costNum = selectedAccounts.size() * costPerRegister;
            if (costPerRegister > 1) {
                 ConfirmDialogBuilder.with(getContext())
                        .setMessage("本次登记共消耗" + costNum + "次登记权，是否确认登记？").setCancelable(true)
                        .setPositiveText("确认登记")
                        .setNegativeText("取消")
                        .setOnNegativeClickListener(new  ConfirmDialogBuilder.DialogCallback())
                        .setOnPositiveClickListener(this::confirmSubmit).show();
            }else {
                presenter.setSelectedAccounts(selectedAccounts);
                // Picks are passed first, then bottom layout type 2 is requested. confirmSubmit
                // makes the same two calls in the same order.
                presenter.setBottomLayoutType(2);
            }
        }
    }

    private void confirmSubmit(View view) {
        presenter.setSelectedAccounts(selectedAccounts);
        presenter.setBottomLayoutType(2);
    }

    /**
     * Called by the adapter when a row's check is tapped. It updates the tapped view, the bean and
     * the map together.
     */
    private void toggleItem(ImageView view, RegisterDialogResponse.AccountInfoBean.UnregisterBean bean) {
        int oldSelectCnt = selectedAccounts.size();
        boolean oldCanRegister = oldSelectCnt > 0;
        if (bean != null) {
            boolean oldSelect = bean.isSelected();
            if (!oldSelect) {
                // 由不选中 -> 选中
                // 1.1 无剩余可选中
                if (selectedAccounts.size() * costPerRegister >= ticketCount
                        || (selectedAccounts.size() + 1) * costPerRegister > ticketCount) {
                    // Selecting is refused when one more pick would cost more than ticketCount.
                    // For example, with ticketCount 5, cost 2 and two picks, (2+1)*2 = 6 > 5, so
                    // the prompt opens and nothing changes.
                    ConfirmDialogBuilder.with(getContext())
                            .setMessage("你的登记权不足，完成任务可以获得更多登记权帮助你提高中签几率")
                            .setCancelable(true)
                            .setPositiveText("去完成")
                            .setNegativeText(getString(R.string.cancel))
                            .setOnNegativeClickListener(new  ConfirmDialogBuilder.DialogCallback())
                            .setOnPositiveClickListener(this::onGetMoreFromToggle).show();
                    return;
                }

                // 1.2 有剩余可选中
                selectedAccounts.put(bean.getAprId(), bean.getAccount());
                view.setSelected(!oldSelect);
                bean.setSelected(!oldSelect);
            } else {
                // Deselecting removes the entry by aprId, then flips the view and the bean whether
                // or not the key was present.
                if (selectedAccounts.containsKey(bean.getAprId())) {
                    selectedAccounts.remove(bean.getAprId());
                }
                view.setSelected(!oldSelect);
                bean.setSelected(!oldSelect);
            }
        }

        // The button is touched only when the map crosses between empty and non-empty.
        boolean newCanRegister = selectedAccounts.size() > 0;
        if (newCanRegister != oldCanRegister) {
            setRegisterEnabled(newCanRegister);
        }
    }

    private void onGetMoreFromToggle(View view) {
        if (getActivity() != null) {
            Intent intent = GetMoreRegistrationActivity_.intent(getActivity()).get();
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);

        // Draws the stored response on first visibility. Later visibility changes do nothing here,
        // and later responses are drawn by the listener.
        if (!hasLoaded && isUserVisibleHint) {
            refreshUI();
            hasLoaded = true;
        }
    }

    private void refreshUI() {
        if (response != null) {
            // get values
            RegisterDialogResponse.AccountInfoBean accountInfoBean = response.getAccountInfo();
            RegisterDialogResponse.RightInfoBean rightInfoBean = response.getRightInfo();
            // parse right info

            if (rightInfoBean != null) {
                String rightInfo = rightInfoBean.getTips();
                // Overwrites the counts used by the selection checks. Picks that no longer fit are
                // not trimmed here.
                ticketCount = rightInfoBean.getNums();
                costPerRegister = rightInfoBean.getNeedAmount();

                if (!TextUtils.isEmpty(rightInfo)) {
                    registNumView.setText(rightInfo);
                    iconView.setVisibility(View.VISIBLE);
                }
            }

            // parse account info
            if (accountInfoBean != null) {
                unregisterList = accountInfoBean.getUnregister();
                // Non-empty type tips take priority: every list layout is hidden and only the tips
                // text shows, even when the account list has entries.
                String nocheck = rightInfoBean != null ? rightInfoBean.getTypeTips() : null;
                if(!TextUtils.isEmpty(nocheck)) {
                    haveDialogLayout.setVisibility(View.GONE);
                    noDialogLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    checkView.setVisibility(View.VISIBLE);
                    checkView.setText(nocheck);
                } else {
                    if (unregisterList != null && unregisterList.size() > 0) {
                        // If the adapter does not exist yet because initView has not run, this
                        // falls through to the empty layout.
                        if (adapter != null ){
                            adapter.upDateAndRefersh(unregisterList);
                            haveDialogLayout.setVisibility(View.VISIBLE);
                            lookRegisterNumLayout.setOnClickListener(this::onGetMoreClick);
                            //默认不显示去添加用户
                            noDialogLayout.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            checkView.setVisibility(View.GONE);
                            // Returning here means the empty state below is shown only when there
                            // is no list to display.
                            return;
                        }
                    }
                    haveDialogLayout.setVisibility(View.GONE);
                    noDialogLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    checkView.setVisibility(View.GONE);
                    // Empty state, which offers a way to add a user.
                    addUserView.setOnClickListener(this::onUserListClick);
                }
            }
        }
    }

    //查看更多登记权实现的方法
    private void onGetMoreClick(View view) {
        if (getActivity() != null) {
            Intent intent = GetMoreRegistrationActivity_.intent(getActivity()).get();
            getActivity().startActivity(intent);
        }
    }


    //跳转到用户列表界面
    private void onUserListClick(View view) {
        if (getActivity() != null) {
            Intent intent = SnkrsUserListActivityV2_.intent(getActivity())
                    .setAuto(true)
                    .get();
            getActivity().startActivity(intent);
        }

        // Tells the presenter even when no activity was available to start the list screen.
        if (presenter != null) {
            presenter.onGoUserList();
        }
    }

    /**
     * Only clickability changes; the button's appearance is not altered here.
     */
    void setRegisterEnabled(boolean enable) {
        registerView.setClickable(enable);
    }

    /**
     * Delivered on the main thread because it writes to registNumView. It returns early if the
     * views are not bound yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeTicketNumEvent event) {
        if (event == null) {
            return;
        }
        if (registNumView == null) {
            return;
        }
        int currentTicketCount = event.getTicketNum();
        // Updates the count used by later selection checks. costNum comes from the stored response
        // rather than from costPerRegister, and it stays 0 without a response, which selects the
        // first text.
        ticketCount = currentTicketCount;
        int costNum = 0;
        if (null != this.response) {
            RegisterDialogResponse.RightInfoBean rightInfoBean = this.response.getRightInfo();
            if (null != rightInfoBean) {
                costNum = rightInfoBean.getNeedAmount();
            }
        }
        if (costNum <= 0) {
            registNumView.setText("每次登记消耗null次登记权，当前还有" + currentTicketCount + "次登记权");
        } else {
            registNumView.setText("每次登记消耗" + costNum + "次登记权，当前还有" + currentTicketCount + "次登记权");
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no further events reach this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
