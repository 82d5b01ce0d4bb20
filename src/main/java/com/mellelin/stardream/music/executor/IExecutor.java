package com.mellelin.stardream.music.executor;

/**
 *需要异步线程处理的任务
 *
 */
public interface IExecutor<T> {

    /**
     * 准备
     */
    void onPrepare();

    /**
     * 执行
     */
    void execute();

    /**
     * 执行成功
     */
    void onExecuteSuccess(T t);

    /**
     * 执行失败
     */
    void onExecuteFail(Exception e);
}
