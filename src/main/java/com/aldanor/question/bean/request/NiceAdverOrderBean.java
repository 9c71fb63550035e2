package com.aldanor.question.bean.request;

/**
 * The answer of askAd/getNiceAdvertOrder.
 */
public class NiceAdverOrderBean {
}
