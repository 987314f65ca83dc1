/*
 * Base service class whose subclasses fetch collaborators by type through DialogUtils.getBean.
 */
package com.fenreren.btlm.app.adrservice;

import android.app.Service;

import com.fenreren.btlm.app.session.DialogUtils;

public abstract class AbstractBaseAdrService extends Service {

    protected <T> T lookupService(Class<T> type) {
        return DialogUtils.getBean(type);
    }
}
