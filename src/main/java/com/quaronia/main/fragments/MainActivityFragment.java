package com.quaronia.main.fragments;

/**
 * An implementing fragment gets the back press first and can stop it from going further.
 */
public interface MainActivityFragment {
    /**
     * 处理返回按键事件，是否拦截事件传递
     *
     * @return {@code true}拦截，{@code false}不拦截
     */
    public boolean onBackPressed();
}
