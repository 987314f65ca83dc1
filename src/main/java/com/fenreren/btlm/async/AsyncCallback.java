/*
 * Contract run by CallbackTask: compute runs in the background, onStart before it, and onSuccess
 * or onError followed by onFinish after it.
 */
package com.fenreren.btlm.async;

import com.fenreren.btlm.service.model.ServiceException;

public interface AsyncCallback<Result> {

    void onError(Exception e);

    void onSuccess(Result result);

    Result compute() throws ServiceException;

    void onStart();

    void onFinish();

}
