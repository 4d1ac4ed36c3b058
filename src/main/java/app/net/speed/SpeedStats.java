/*
 * Accumulates download samples as paired byte counts and durations in milliseconds, plus the
 * latest and filtered speeds in KB/s. reset creates both lists, so it must run before samples are
 * added. The two lists are read index by index, so they must grow together.
 */
package app.net.speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载统计信息
 */
public class SpeedStats {

    /**
     * volatile, so a thread other than the downloader sees the latest speeds.
     */
    public volatile long speed = 0;
    public volatile long avgSpeed = 0;
    public long hadFinishedBytes = 0;
    public List<Long> tmpDurations;
    public List<Long> tmpBytes;

    @Override
    public String toString() {
        return "SpeedStats{" +
                "speed=" + speed +
                ", avgSpeed=" + avgSpeed +
                ", hadFinishedBytes=" + hadFinishedBytes +
                ", tmpDurList=" + tmpDurations +
                ", tmpBytesList=" + tmpBytes +
                '}';
    }

    /**
     * @return 测速速度
     */
    public long getSpeed() {
        return speed;
    }

    /**
     * 跳过前三分之一的记录计算平均速度，过滤开始阶段不稳定的速度；无耗时记录时返回-1
     */
    public long calcSpeedRatio() {
//        取后部分速度作为参考（跳过前33%）
        int index = tmpBytes.size() / 3;
        long totalTmpBytes = 0;
        for (int i = index; i < tmpBytes.size(); i++) {
            totalTmpBytes += tmpBytes.get(i);
        }
        long totalTmpDurtion = 0;
        for (int i = index; i < tmpDurations.size(); i++) {
            totalTmpDurtion += tmpDurations.get(i);
        }

        if (totalTmpDurtion == 0) {
            return -1;
        }
        // With 9 samples, the first 3 are skipped; e.g. 102400 bytes over 500 ms gives 102400000 /
        // 512000 = 200 KB/s.
        return totalTmpBytes * 1000 / (totalTmpDurtion * 1024);
    }

    public void reset() {
        this.speed = 0;
        this.avgSpeed = 0;
        this.hadFinishedBytes = 0;
        this.tmpDurations = new ArrayList<Long>();
        this.tmpBytes = new ArrayList<Long>();
    }

    /**
     * 计算平均值
     */
    public long calcAvgSpeed() {
        long speedRatio = calcSpeedRatio();
        if (speedRatio == -1) {
            return -1;
        }
        List<Long> higherSpeeds = new ArrayList<Long>();
        for (int i = 0; i < tmpDurations.size(); i++) {
            long tmp = tmpDurations.get(i);
            long tmpBytesTmp = tmpBytes.get(i);
            if (tmp <= 0) {
                continue;
            }
            long b = tmpBytesTmp * 1000 / (tmp * 1024);
            // Keeps only per-sample speeds strictly between the ratio and 1.4 times it, e.g. 201
            // to 279 for a ratio of 200.
            if (b > speedRatio) {
                if (b < speedRatio * 1.4) {
                    higherSpeeds.add(b);
                }
            }
        }
        Collections.sort(higherSpeeds);
        int len = higherSpeeds.size();
        // With more than 10 kept speeds, returns the tenth-largest; with two to ten, the smallest;
        // with zero or one, it falls back to the ratio.
        if (len > 10) {
            return higherSpeeds.get(len - 10);
        } else if (len > 1) {
            return higherSpeeds.get(0);
        }
        return speedRatio;
    }
}
