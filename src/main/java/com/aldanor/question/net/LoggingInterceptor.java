/*
 * Receives every log line from an HttpLoggingInterceptor and drops it, so nothing is printed.
 */
package com.aldanor.question.net;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 描述         打印网络日志插件
 */
public class LoggingInterceptor implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
    }
}
