/*
 * Turns byte counts into kilobyte values and formats numbers with two decimals below 100 and one
 * decimal from 100 up.
 */
package app.net.speed;

import java.text.DecimalFormat;

public class FileSizeUtil {
    public static class FileSize {
        public final double value;

        public FileSize(double size) {
            value = size;
        }

        @Override
        public String toString() {
            return formatDecimal(value);
        }
    }

    /**
     * Optional digits drop trailing zeros: 3.14159 gives "3.14", 2.0 gives "2" and 123.456 gives
     * "123.5".
     */
    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        if (value >= 100) {
            decimalFormat = new DecimalFormat("##.#");
        }
        return decimalFormat.format(value);
    }

    public static String formatDouble(double value) {
        return formatDecimal(value);
    }

    public static FileSize formartkbSize(long size) {
        return toFileSize(size);
    }

    /**
     * Every non-zero branch divides by 1024, so the result is always in kilobytes: 2048 bytes
     * gives 2.0, printed as "2", and 512 gives 0.5.
     */
    public static FileSize toFileSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("####");
        if (size == 0) {
            return new FileSize(0);
        }
        if (size < 1024) {
            return new FileSize(size / (double) 1024);
        }
        if (size < 1024 * 1024) {
            return new FileSize(size / (double) 1024);
        }
        return new FileSize(size / (double) 1024);
    }
}
