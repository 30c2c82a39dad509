/*
 * Two-way answer to an asynchronous step: success with a code and data, or failure with a code and
 * a message.
 */
package com.belsalix.xsdk;

/**
 * Answer of an asynchronous step such as an SDK's init.
 */
public interface ILoginCallback {
    void onSuccessed(int ret, String data);

    void onFailed(int ret, String msg);
}
