package com.quaronia.main.shop.appraisal.event;

/**
 * 通知发布成功页面关闭事件
 */
public class PublishAppraisalSuccessFinishEvent {
}
