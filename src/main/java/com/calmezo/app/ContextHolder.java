package com.calmezo.app;

import android.content.Context;

/** 持有应用 Context（Kotlin 与 Java 都以 getContext() / context 读取） */
public class ContextHolder {
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
