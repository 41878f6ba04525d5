/*
 * Abstract base for the photo editor fragments. It inflates the layout from getLayoutId, and when
 * the view is created it registers with EventBus, builds the Crouton style and animation, then
 * calls setupListeners, initViews, initData and bindData in that order. It unregisters from
 * EventBus in onDestroyView. Every ActionCallback method has an empty default, so subclasses
 * override only what they need.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import app.picker2.ActionCallback;
import events.EmptyEvent;

/**
 * 编辑图片模块的基类
 */
public abstract class EditBaseFragment extends BaseFragment implements ActionCallback {

    /**
     * Crouton style with the theme's translucent background and centered content.
     */
    protected Style configuration;
    /**
     * Crouton timing: slides in and out from the top over 200 ms.
     */
    protected Configuration animation;


    private View rootView;


    /**
     * 初始化Crouton组件
     */
    private void initCrouton() {
        configuration = new Style.Builder()
                .setBackgroundColorValue(getResources().getColor(R.color.theme_alpha_color))
                .setGravity(Gravity.CENTER)
                .build();

        animation = new Configuration.Builder()
                .setDuration(200)
                .setInAnimation(R.anim.abc_slide_in_top)
                .setOutAnimation(R.anim.abc_slide_out_top)
                .build();

    }

    /**
     * Returns null before onCreateView has stored the root view.
     */
    protected final <T extends View> T findView(int id) {
        View view = rootView;

        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container,false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check avoids unregistering a fragment that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the view is recreated while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Crouton is set up before the subclass hooks so they can use configuration and animation.
        initCrouton();
        setupListeners();
        initViews();
        initData();

        bindData();
    }

    /**
     * 设置需要用到的listeners
     */
    protected abstract void setupListeners();

    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 初始化adapter等数据
     */
    protected abstract void initData();

    /**
     * 绑定view数据，包括adapter或view的initData
     */
    protected abstract void bindData();


    /**
     * 结束编辑的回调接口
     */
    public interface EditCallback {
        void onSuccess();

        void onBack();

        void onError();

        void onFinish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(EmptyEvent event) {

    }

    /**
     * 编辑模式
     */
    public enum EditMode {
        MAIN, STICKER, TAG, FILTER, EDIT, SKU
    }

    public void onDismiss() {
    }

    /**
     * 返回事件
     *
     * @return true为消费事件，false为需要被继续处理
     */
    public boolean onBackPressed() {
        // Default lets the host handle the back press.
        return false;
    }

    @Override
    public void onYield() {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onGrant() {

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onKey() {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void onQuit() {

    }

    @Override
    public void onClear() {

    }
}
