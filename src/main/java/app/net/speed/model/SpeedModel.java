/*
 * Serializable record of one speed test, with public fields. setAvg and getAvg work on maxSpeed,
 * setLatency writes netDelay, and averageSpeed is set only through setAverageSpeed.
 */
package app.net.speed.model;

import java.io.Serializable;

public class SpeedModel implements Serializable {
    public long id;
    public String time;
    public String innerIp;
    public String ip;
    public int maxSpeed;    // 最大网速
    public int averageSpeed;    // 平均网速
    public int dnsDelay;    // dns 延迟
    public int netDelay;    // 网络延迟
    public int rankLevel;
    public String netName;
    public String netType;

    public void setLatency(int latency) {
        this.netDelay = latency;
    }

    /**
     * For example, setAvg(50) makes getAvg() return 50 and leaves averageSpeed unchanged.
     */
    public void setAvg(int avg) {
        this.maxSpeed = avg;
    }

    public int getAvg() {
        return maxSpeed;
    }

    public void setAverageSpeed(int avg) {
        this.averageSpeed = avg;
    }
}
