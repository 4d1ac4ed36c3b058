/*
 * Measures round-trip time to a host by running the system ping command on a worker thread and
 * parsing the average in whole milliseconds. measurePing waits for the task and returns -1 when
 * nothing was parsed.
 */
package app.net.speed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Pinger {

    public static String host = "www.baidu.com";

    public static String getHost() {
        return host;
    }

    public static int measurePing() {
        int PingTime = -1;
        try {
            PingTask task = new PingTask();
            Thread t = new Thread(task);
            t.start();
//                等待ping完
            t.join(5000);
            PingTime = task.getResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PingTime;
    }

    public final static class PingTask implements Runnable {
        public int result = -1;

        @Override
        public void run() {
            try {
                java.lang.Process process = Runtime.getRuntime().exec(
                        "ping -c 3 " + getHost());
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                StringBuffer output = new StringBuffer();
                String line = null;
                while ((line = in.readLine()) != null) {
                    if (line.contains("avg")) {
                        output.append(line);
                        break;
                    }
                }
                in.close();
                process.destroy();
                if (output.length() > 0) {
                    // For output such as "rtt min/avg/max/mdev = 10.1/20.4/30.7/1.0 ms", the first
                    // slash at or after index 20 comes just before the average, so the digits up
                    // to the next dot give 20.
                    int avgIndex = output.indexOf("/", 20) + 1;
                    String avgRt = output.substring(avgIndex, output.indexOf(".",
                            avgIndex));
                    result = Integer.parseInt(avgRt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getResult() {
            return result;
        }
    }
}
