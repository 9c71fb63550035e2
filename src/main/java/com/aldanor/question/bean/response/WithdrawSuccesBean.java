package com.aldanor.question.bean.response;

/**
 * The answer of a withdrawal.
 */
public class WithdrawSuccesBean {
}
