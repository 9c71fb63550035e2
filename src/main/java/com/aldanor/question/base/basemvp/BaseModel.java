package com.aldanor.question.base.basemvp;

/**
 * des:mvp m层基类接口
 */
public interface BaseModel {
}
