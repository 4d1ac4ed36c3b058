/*
 * Measures download throughput by sending a raw HTTP GET over a socket, reading the response and
 * recording per-window samples in SpeedStats. run resets the stats and calls probeDownload up to
 * retryCount times. It stops once a probe sets finished or another thread calls setCancelled.
 * Stats aren't reset between attempts, so bytes and samples from a failed attempt carry into the
 * next one.
 */
package app.net.speed;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * 测速任务
 */
public class SpeedTestTask implements Runnable {
    //    测速重试次数
    public int retryCount = 3;
    public SpeedStats stats = new SpeedStats();
    public volatile boolean cancelled;
    public boolean finished;

    public static String url = "http://static.iqiyi.com/ext/common/IQIYIsetup_appstore.exe";

    public static String getUrl() {
        return url;
    }

    @Override
    public void run() {
        stats.reset();
        cancelled = false;
        finished = false;
        for (int i = 0; i < retryCount; i++) {
            if (cancelled || finished) {
                return;
            }
            probeDownload();
        }
    }

    public SpeedStats getStats() {
        return stats;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    //    下载测速
    public final void probeDownload() {
        InputStream input = null;
        Socket socket = null;
        BufferedWriter out = null;
        try {
            String url = getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            URL catpureUrl = new URL(url);
            String connectUrlStr = url;
            String host = catpureUrl.getHost();
            // Falls back to port 80 when the URL names none; only plain HTTP is written to this
            // socket.
            InetSocketAddress inetSocketAddress = new InetSocketAddress(
                    host,
                    catpureUrl.getPort() != -1 ? catpureUrl.getPort() : 80
            );
            socket = new Socket();
            socket.connect(inetSocketAddress, 5000);
            socket.setReceiveBufferSize(4096 * 1000);
            // The connect and each read wait at most 5 s; a read timeout throws, and the catch
            // block ends this attempt.
            socket.setSoTimeout(5000);
            out = new BufferedWriter(new OutputStreamWriter(
                    socket.getOutputStream()));
            // The request line carries the full URL. Connection: close makes the server end the
            // stream, so read returns -1 after the body.
            out.write("GET " + connectUrlStr + " HTTP/1.1" + "\r\n");
            out.write("Host: " + host + "\r\n");
            out.write("Connection: close \r\n");
            // 火狐浏览器报文
            out.write("User-Agent: Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0 \r\n");
            out.write("\r\n");// 消息结束
            out.flush();
            input = socket.getInputStream();
            long writeTime = System.currentTimeMillis();
            byte[] buffer = new byte[10240];
            int len;
            long start = writeTime;
            int count = 0;
            long totalBytes = 0;
            long lastDurationTime = 0;
            boolean tooLong = false;
            while ((len = input.read(buffer)) != -1
                    && !cancelled && !finished) {
                long end = System.currentTimeMillis();
                count += 1;
                totalBytes += len;
                stats.hadFinishedBytes += len;
                long duration = end - start;
//                        总下载字节超过100KB时才对当前的下载速度进行统计；为了防止100KB内下载速度某段时间不稳定影响结果，再添加个次数限定条件
                if ((totalBytes >= 100 * 1024 || count > 20)) {
                    if (duration > 0) {
//                          KB/s
                        stats.tmpBytes.add(totalBytes);
                        stats.tmpDurations.add(duration);
                        // A window shorter than a tenth of the last accepted one is still stored
                        // but doesn't update speed, e.g. a 30 ms window after a 400 ms one.
                        if (lastDurationTime <= 0 || duration >= lastDurationTime / 10) {
                            long kbps = totalBytes * 1000 / (duration * 1024);
                            stats.speed = kbps;
                            lastDurationTime = duration;
                        }
                    }
                    // The counters reset even when duration is 0, so that window's bytes are
                    // dropped from the samples.
                    totalBytes = 0;
                    count = 0;
                    start = end;
                }
                // Checked once, when the total first passes 4 MB: integer seconds above 8 means at
                // least 9 s since the request, and the probe stops.
                if (!tooLong
//                        下载超过4M
                        && stats.hadFinishedBytes > 1024 * 1024 * 4) {
//                            超过8秒，则停止读取
                    tooLong = true;
                    if ((end - writeTime) / 1000 > 8) {
                        finished = true;
                        break;
                    }
                }
                // Stops after 100 MB, or once integer elapsed seconds exceed 10 (11 s or more); a
                // cancelled task breaks without setting finished.
                if (stats.hadFinishedBytes > 1024 * 1024 * 100) {
                    finished = true;
                } else if ((end - writeTime) / 1000 > 10) {
                    finished = true;
                } else if (!cancelled) {
                    continue;
                }
                break;
            }
            long end = System.currentTimeMillis();
            writeTime = end - writeTime;
            // With under 1 KB or no elapsed time, avgSpeed is left unchanged; a -1 from
            // calcAvgSpeed also keeps the previous value.
            if (stats.hadFinishedBytes < 1024 || writeTime <= 0) {
                return;
            }
            long avgSpeedi = stats.calcAvgSpeed();
            if (avgSpeedi != -1) {
                stats.avgSpeed = avgSpeedi;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (out != null) {
                    out.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
