/*
 * Shows toasts with the application context held by MainApplication.holder, so callers pass no
 * Context.
 */
package app.callback.settings;

import android.widget.Toast;

import com.calmezo.app.MainApplication;

/**
 *  吐司
 */
public final class ToastUtils {
    public ToastUtils() {

    }

    public static void showLong(String msg){
        Toast.makeText(MainApplication.holder.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String msg){
        Toast.makeText(MainApplication.holder.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
