/*
 * Starts an AsyncCallback by creating and executing one new CallbackTask per call.
 */
package com.fenreren.btlm.async;

public final class AsyncRunner {

    public static <Result> void run(AsyncCallback<Result> callback) {
        CallbackTask<Void, Void, Result> task = new CallbackTask<>(callback);
        task.execute();
    }

}
