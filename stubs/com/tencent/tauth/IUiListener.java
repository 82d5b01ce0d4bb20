/*
 * Stand-in for the QQ SDK's com.tencent.tauth.IUiListener, which no registry here serves: how a QQ
 * share reports its end.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
