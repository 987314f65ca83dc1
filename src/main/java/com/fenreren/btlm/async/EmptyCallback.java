/*
 * AsyncCallback whose hooks do nothing and whose compute returns null, so subclasses override only
 * what they need. Run unchanged, it ends in onSuccess(null).
 */
package com.fenreren.btlm.async;

import com.fenreren.btlm.service.model.ServiceException;

public class EmptyCallback<Result> implements AsyncCallback<Result> {
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onSuccess(Result result) {

    }

    @Override
    public Result compute() throws ServiceException {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
