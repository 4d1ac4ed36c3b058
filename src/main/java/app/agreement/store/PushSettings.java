/*
 * Lazily creates one shared instance, guarded by double-checked locking on the class, and keeps
 * the push-enabled flag in Settings under the key "person_push", so the flag is read back from
 * Settings on every call.
 */
package app.agreement.store;

import app.callback.settings.Settings;

/**
 * 推送配置
 */
public class PushSettings {
    public static volatile PushSettings instance;

    public int pushCount = 0;

    public static PushSettings getInstance() {
        // The volatile field keeps a second thread from seeing a half-built instance once it
        // passes this unlocked check.
        if (instance == null) {
            synchronized (PushSettings.class) {
                if (instance == null) {
                    instance = new PushSettings();
                }
            }
        }
        return instance;
    }


    public void setPushEnabled(boolean enabled) {
        Settings.put("person_push", enabled);
    }

    public void setPushToken(final String token) {
    }

    /**
     * 是否打开推送
     *
     * @return boolean
     */
    public boolean isPushEnabled() {

        return Settings.getBoolean("person_push");
    }

    public void setPushDelay(float delay) {

    }

    public void updateWifiName(String name) {

    }
}
