/*
 * Tracks where the user is for analytics by keeping two static stacks, one of scene ids and one of
 * module ids, both derived from page ids through PageIdConfig. pushPage, popPage and
 * resetCurrentPage keep the stacks in step with entering, leaving and renaming a page. popPage
 * reports a back event when both tops matched the leaving page. Each stack is seeded with an empty
 * string before first use. Per-event extras maps are stored by key, and getExtras returns them
 * with the current and previous scene and module added.
 */
package com.quaronia.common.analytics.utils;

import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.utils.Log;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;

/**
 * 描述: 场景模块配置
 */
public class SceneModuleConfig {


    public static final String KEY_EXTRAS_ENTER_PAGE = "enterPage";
    /**
     * Marks modules pushed by setCurrentModule rather than derived from a page; the getters strip
     * it, and popPage and clearManualModuleOnTop pop entries that carry it.
     */
    private static final String MANUAL_MODULE_PREFIX = "manual__";

    private static final Stack<String> scenes = new Stack<>();
    private static final Stack<String> modules = new Stack<>();

    /**
     * Extras per event key; a key mapped to null counts as absent in hasEvent.
     */
    private static Map<String, Map<String, String>> customDottingExtras = new HashMap<>();
    public static void setEnterExtras(Map<String, String> extras){
        SceneModuleConfig.setExtras(KEY_EXTRAS_ENTER_PAGE,extras);
    }

    /**
     * Reuses the map already stored for the key, clearing it first, so a caller still holding that
     * map sees the new contents. Null or empty extras still leave the key registered with an empty
     * map, which hasEvent then reports as present.
     */
    public static void setExtras(String eventKey, Map<String, String> extras){
        if(customDottingExtras == null){
            customDottingExtras = new HashMap<>();
        }
        Map<String, String> currentExtras = null;
        if(customDottingExtras.containsKey(eventKey)){
            if(customDottingExtras.get(eventKey)!=null){
                currentExtras = customDottingExtras.get(eventKey);
                if(currentExtras!=null) currentExtras.clear();
            }
        }
        if(currentExtras == null){
            currentExtras = new HashMap<>();
        }

        if(extras!=null && extras.size()!=0){
            currentExtras.putAll(extras);
        }
        customDottingExtras.put(eventKey,currentExtras);
    }

    public static boolean hasEnterEvent(){
        return hasEvent(KEY_EXTRAS_ENTER_PAGE);
    }

    public static boolean hasEvent(String eventKey){
        if(customDottingExtras==null) return false;
        return customDottingExtras.containsKey(eventKey)  && customDottingExtras.get(eventKey)!=null;
    }

    public static void removeEvent(String eventKey){
        if(customDottingExtras ==null || TextUtils.isEmpty(eventKey)) return ;
        customDottingExtras.remove(eventKey);
    }

    public static Map<String, String> getEnterExtras(){
        return getExtras(KEY_EXTRAS_ENTER_PAGE);
    }

    /**
     * Returns the stored map itself, so the four scene and module entries added here stay in the
     * stored extras and overwrite caller values with the same names. For an unknown key, a fresh
     * map holding only those four entries is returned.
     */
    public static Map<String, String> getExtras(String  eventKey){
        Map<String, String > extras = null;
        if(SceneModuleConfig.hasEvent(eventKey))
            extras = customDottingExtras.get(eventKey);
        if(extras == null) extras = new HashMap<>();
        //处理最新扫过的模块和最近扫过的模块
        extras.put("latest_scene",SceneModuleConfig.getLatestScene());
        extras.put("current_scene",SceneModuleConfig.getCurrentScene());
        extras.put("latest_module",SceneModuleConfig.getLastModule());
        extras.put("current_module",SceneModuleConfig.getCurrentModule());
        return extras;
    }

    private static String searchPageFrom = "";
    private static String recommendPageFrom = "";
    private static String goodsFrom = "";
    public static String skuDetailChannel = "";


    public static void clear() {
        scenes.clear();
        modules.clear();
    }

    /**
     * The empty string seeded at the bottom of each stack keeps lastElement and the
     * listIterator(size - 1) walks valid. Empty scene or module ids are not pushed, so a page may
     * add to one stack but not the other.
     */
    public static void pushPage(String oldPageId) {
        final String pageId = PageIdConfig.removeUnderscores(oldPageId);
        String tempCurrentPageId = PageIdConfig.parsePageToId(pageId);

        if(scenes.empty()){
            scenes.push("");
        }
        String tempScene = PageIdConfig.normalizeSelectSizeId(tempCurrentPageId);
        Log.d("set scene push -- page:" + pageId + " scene:" + tempScene);
        if (!TextUtils.isEmpty(tempScene)){
            scenes.push(tempScene);
        }
        if (modules.empty()) {
            modules.push("");
        }
        String newModule = PageIdConfig.toMainCardId(tempCurrentPageId);

        Log.d("set module push -- page:" + pageId + " module:" + newModule);

        if (!TextUtils.isEmpty(newModule)) {
            modules.push(newModule);
        }
    }

    public static void popPage(String oldPageId) {

        final String pageId = PageIdConfig.removeUnderscores(oldPageId);
        final String tempCurrentPageId = PageIdConfig.parsePageToId(pageId);
        String currentScene = "";
        //处理scene
        if(scenes.empty()){
            scenes.push("");
        }
        String tempScene = PageIdConfig.normalizeSelectSizeId(tempCurrentPageId);
        Log.d("set scene pop -- page:" + pageId + " scene:" + tempScene);
        // Entries starting with push sit above page scenes; they are dropped first so the leaving
        // page's scene can be found on top.
        while (!scenes.empty() && !TextUtils.isEmpty( scenes.peek() ) &&( scenes.peek().startsWith("push") ) ) {
            scenes.pop();
        }
        // Pops only when the top equals this page's scene; otherwise the stack is untouched and
        // currentScene stays empty, which suppresses the back event.
        if (!TextUtils.isEmpty(tempScene) && tempScene.equals(scenes.lastElement())){
            currentScene = scenes.pop();
        }


        //处理module
        if (modules.empty()) {
            modules.push("");
        }
        String currentModule = "";
        String oldModule = PageIdConfig.toMainCardId(tempCurrentPageId);
        Log.d("set module pop -- page:" + pageId + " module:" + oldModule);
        // Only a page id containing Activity drops manual and push module entries above it. For
        // other pages those entries stay, so a module lying under one of them is not matched
        // below.
        while (pageId.contains("Activity") && !modules.empty() && !TextUtils.isEmpty( modules.peek() )&& ( modules.peek().startsWith(MANUAL_MODULE_PREFIX) || modules.peek().startsWith("push") ) ) {
            //包含'Activity' 才按Activity 退出
            modules.pop();
        }

        if (!TextUtils.isEmpty(oldModule) && oldModule.equals(modules.lastElement())){
            currentModule = modules.pop();
        }

        // The back event fires only when both stacks yielded a match for this page.
        if(!TextUtils.isEmpty(currentScene) && !TextUtils.isEmpty(currentModule)){
            Log.d("pop page -- scene:" + currentScene + " module:" + currentModule);
                Map<String, String> params = new HashMap<>();
                params.put("current_scene",currentScene);
                params.put("current_module",currentModule);
                NiceLogAgent.onXLogBackEvent(params);
        }


    }

    /**
     * Swaps the old page's entries for those of newPageId in place. The old scene and module are
     * popped only if they are on top, the mapping is updated through PageIdConfig.setPageId, and
     * then the new ids are pushed. An empty page, mapped id or newPageId returns before any
     * change.
     */
    public static void resetCurrentPage(String oldPageId, String newPageId) {

        String page = PageIdConfig.removeUnderscores(oldPageId);
        String oldCurrentPageId = PageIdConfig.parsePageToId(page);

        if( TextUtils.isEmpty( page ) ||
                TextUtils.isEmpty( oldCurrentPageId ) ||
                TextUtils.isEmpty( newPageId ) ){
            return;
        }
        //处理scene
        if(scenes.empty()){
            scenes.push("");
        }

        //处理module
        if (modules.empty()) {
            modules.push("");
        }
        String oldScene = PageIdConfig.normalizeSelectSizeId(oldCurrentPageId);
        String oldModule = PageIdConfig.toMainCardId(oldCurrentPageId);

        if (!TextUtils.isEmpty(oldScene) && oldScene.equals(scenes.lastElement())){
            scenes.pop();
        }
        if (!TextUtils.isEmpty(oldModule) && oldModule.equals(modules.lastElement())){
            modules.pop();
        }

        PageIdConfig.setPageId(page,newPageId);

        String newScene = PageIdConfig.normalizeSelectSizeId(newPageId);
        String newModule = PageIdConfig.toMainCardId(newPageId);

        if (!TextUtils.isEmpty(newScene)){
            scenes.push(newScene);
        }
        if (!TextUtils.isEmpty(newModule)) {
            modules.push(newModule);
        }
    }

    /**
     * Returns the top scene, or the nearest non-empty one below it when the top is empty; for the
     * stack ["", "home", ""] it returns home.
     */
    public static String getCurrentScene(){
        if (scenes.empty()) {
            return "";
        }
        String tempLatest = scenes.peek();
        if (!TextUtils.isEmpty(tempLatest)) {
            return tempLatest;
        }

        ListIterator<String> listIterator = scenes.listIterator(scenes.size());
        while (listIterator.hasPrevious()) {
            tempLatest = listIterator.previous();
            if (!TextUtils.isEmpty(tempLatest)) return tempLatest;
        }

        return "";
    }

    /**
     * Starts the walk one below the top, so it yields the scene before the current one. For ["",
     * "home", "detail"] it returns home; for a stack holding only the seed it returns an empty
     * string.
     */
    private static String getLatestScene(){
        if (scenes.empty()) {
            return "";
        }
        ListIterator<String> listIterator = scenes.listIterator(scenes.size()-1);
        while (listIterator.hasPrevious()) {
            String tempLatest = listIterator.previous();
            if (!TextUtils.isEmpty(tempLatest)) return tempLatest;
        }

        return "";
    }

    private static String getCurrentModule() {

        if (modules.empty()) return "";

        String tempLatest = modules.peek();
        // replaceFirst removes the first occurrence of the prefix, turning a manual entry back
        // into the plain module name.
        if (!TextUtils.isEmpty(tempLatest)) return tempLatest.replaceFirst(MANUAL_MODULE_PREFIX, "");

        ListIterator<String> listIterator = modules.listIterator(modules.size());
        while (listIterator.hasPrevious()) {
            tempLatest = listIterator.previous();
            if (!TextUtils.isEmpty(tempLatest)) return tempLatest.replaceFirst(MANUAL_MODULE_PREFIX, "");
        }
        return "";
    }

    /**
     * Same walk as getLatestScene but over modules, giving the module before the current one
     * without the manual prefix.
     */
    public static String getLastModule() {
        if (modules.empty()) return "";

        final ListIterator<String> listIterator = modules.listIterator(modules.size() - 1);
        while (listIterator.hasPrevious()) {
            String tempPage = listIterator.previous();
            if (!TextUtils.isEmpty(tempPage))
                return tempPage.replaceFirst(MANUAL_MODULE_PREFIX, "");
        }
        return "";
    }

    public static void setCurrentModule(String module) {
        if (TextUtils.isEmpty(module)) return;
        if (modules.empty()) {
            modules.push("");
        }
        // The prefix lets popPage for an Activity page and clearManualModuleOnTop recognise and
        // drop this entry.
        modules.push(MANUAL_MODULE_PREFIX + module);
    }

    /**
     * Stops at the first entry without the prefix, so manual modules lying under a page module
     * stay on the stack.
     */
    public static void clearManualModuleOnTop() {
        while (!modules.empty() && !TextUtils.isEmpty( modules.peek() ) &&( modules.peek().startsWith(MANUAL_MODULE_PREFIX))) {
            modules.pop();
        }
    }

    /**
     * Snapshots the previous module at call time; later stack changes leave the stored value as it
     * is until it is updated or cleared.
     */
    public static void updateSearchPageFrom() {
        searchPageFrom= SceneModuleConfig.getLastModule();
    }

    public static void updatRecommendPageFrom() {
        recommendPageFrom= SceneModuleConfig.getLastModule();
    }

    /**
     * Uses the previous scene rather than the previous module.
     */
    public static void updateGoodsFrom() {
        goodsFrom= SceneModuleConfig.getLatestScene();
    }

    public static void clearSearchPageFrom() {
        searchPageFrom= "";
    }

    public static void clearRecommendPageFrom() {
        recommendPageFrom= "";
    }

    public static void clearGoodsFrom(){
        goodsFrom= "";
    }

    /**
     * Returns an empty string when the field is empty or null.
     */
    public static String getSearchPageFrom() {

        return TextUtils.isEmpty( searchPageFrom ) ? "":searchPageFrom ;
    }

    public static String getRecommendPageFrom() {
        return TextUtils.isEmpty( recommendPageFrom ) ? "":recommendPageFrom ;
    }

    public static String getGoodsFrom() {
        return TextUtils.isEmpty( goodsFrom ) ? "": goodsFrom ;
    }
}
