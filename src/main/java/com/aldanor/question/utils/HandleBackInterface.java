package com.aldanor.question.utils;

/**
 * Description: <HandleBackInterface><br>
 * Remark:接口 <br>
 */
public interface HandleBackInterface {
    /**
     * 处理返回事件
     */
    boolean onBackPressed();
}
