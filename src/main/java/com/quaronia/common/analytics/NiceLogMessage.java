/*
 * Carries one event to NiceLogWriter in one of two shapes. An action message sets event, values,
 * from, to, delay and type. An XLog message sets eventNew, properties and timeStamp. Fields of the
 * other shape stay null, 0 or false, while type keeps its default of 1.
 */
package com.quaronia.common.analytics;

import java.util.Map;

/**
 * 消息载体
 */
public class NiceLogMessage {
	/**
	 * 类型
	 */
	private int type=1;
	private String event, from, to;
	private Map<String, String> values;

    private String eventNew;
    private Map<String,String> properties;
    private long timeStamp;

	/**
	 * 是否延迟发送
	 */
	private boolean delay = false;
	
	/**
	 * Leaves type at its default of 1.
	 */
	public NiceLogMessage(String event, Map<String, String> properties, String from,
			String to,boolean delay) {
		this.from = from;
		this.to = to;
		this.event = event;
		this.values = properties;
		this.delay=delay;
	}
	public NiceLogMessage(String event, Map<String, String> properties, String from,
			String to,boolean delay,int type) {
		this.type = type;
		this.from = from;
		this.to = to;
		this.event = event;
		this.values = properties;
		this.delay=delay;
	}
	
	/**
	 * For this form getEvent, getValues, getFrom and getTo return null, and isDelay returns false.
	 */
	public NiceLogMessage(String event, Map<String, String> properties, long timeStamp) {
        this.eventNew = event;
        this.properties = properties;
		this.timeStamp = timeStamp;
	}
	public String getEvent() {
		return event;
	}
	
	public String getEventNew() {
		return eventNew;
	}

	public String getFrom() {
		return from;
	}

    public Map<String, String> getProperties() {
        return properties;
    }

    public long getTimeStamp() {
		return timeStamp;
	}

    public String getTo() {
		return to;
	}

	public Map<String, String> getValues() {
		return values;
	}	
	
	public void setEvent(String event) {
		this.event = event;
	}	
	public void setValues(Map<String, String> values) {
		this.values = values;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public boolean isDelay() {
		return delay;
	}
}
