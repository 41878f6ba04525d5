/*
 * Event carrying two module id strings, a previous one and a current one, as public fields.
 */
package com.quaronia.common.events;

public class ShowRecommendFriendsWindowEvent {
    public String preModuleId;
    public String moduleId;

    public ShowRecommendFriendsWindowEvent(String preModuleId, String moduleId) {
        this.preModuleId = preModuleId;
        this.moduleId = moduleId;
    }
}
