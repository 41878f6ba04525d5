package com.quaronia.common.exceptions;

/**
 * 风控特殊处理类
 */
public class RiskControlException extends Exception {

}
