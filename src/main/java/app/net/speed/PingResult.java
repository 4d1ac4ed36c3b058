/*
 * Holds a ping's average and latency as plain fields; latency reads -1 until it is set.
 */
package app.net.speed;

public class PingResult {

    public int avg;
    public int latency = -1;

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getAvg() {
        return avg;
    }

    public int getLatency() {
        return latency;
    }
}
