package com.quaronia.monitor.exe;

/**
 * Class Condition 检查命令处理条件是否成熟
 *
 */
public interface  Condition {
	boolean isAvailable();
}
