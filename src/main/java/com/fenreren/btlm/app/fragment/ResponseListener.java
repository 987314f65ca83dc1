/*
 * Callback through which RequestTask hands the fetched response string back to its owner.
 */
package com.fenreren.btlm.app.fragment;

interface ResponseListener {
    void onResult(String result);
}
