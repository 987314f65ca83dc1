/*
 * Holds one lazily created Guice injector for the process, built from six modules on the first
 * getInjector call. getService, getComponent and the static get all resolve through it.
 */
package com.fenreren.btlm.app;

import com.google.inject.Guice;
import com.google.inject.Injector;

public final class InjectorHolder {

    private static InjectorHolder instance;

    /**
     * Marked volatile so that a thread skipping the lock sees a fully built injector.
     */
    private volatile Injector injector;

    private InjectorHolder() {
    }

    public static InjectorHolder getInstance() {
        if (instance == null) {
            synchronized (InjectorHolder.class) {
                if (instance == null) {
                    instance = new InjectorHolder();
                }
            }
        }
        return instance;
    }

    public Injector getInjector() {
        if (injector == null) {
            synchronized (InjectorHolder.class) {
                if (injector == null) {
                    // No Stage is passed, so Guice's default development stage applies and
                    // singletons are built on first request. A duplicate or broken binding in any
                    // module throws here.
                    injector = Guice.createInjector(
                            new DaoModule2(),
                            new PresenterModule(),
                            new RepositoryModule(),
                            new RemoteModule(),
                            new ServiceModule(),
                            new ViewModule()
                    );
                }
            }
        }
        return injector;
    }

    public <T> T getService(Class<T> clazz) {
        return getInjector().getInstance(clazz);
    }

    public <T> T getComponent(Class<T> clazz) {
        return getService(clazz);
    }

    public static Injector get() {
        return getInstance().getInjector();
    }

}
