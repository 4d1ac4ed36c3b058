package com.pet.result;

/**
 * 配置信息：status 为 1 时 configValue 是 AppUpdateInfo 的 JSON
 */
public class UpdateInfo {
    private int status;
    private String configValue;

    public int getStatus() {
        return status;
    }

    public String getConfigValue() {
        return configValue;
    }
}
