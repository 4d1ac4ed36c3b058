package com.calmezo.app;

import android.content.Context;

/** 持有应用 Context（Kotlin 与 Java 都以 getCacheStore() / cacheStore 读取） */
public class ContextHolder {
    private Context cacheStore;

    public Context getCacheStore() {
        return cacheStore;
    }

    public void setCacheStore(Context cacheStore) {
        this.cacheStore = cacheStore;
    }
}
