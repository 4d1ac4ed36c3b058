package app.net.speed

import org.junit.Assert.assertEquals
import org.junit.Test

class SpeedRulesTest {

    // each sample: bytes read over a duration in ms; KB/s = bytes * 1000 / (ms * 1024)
    private fun stats(vararg kbps: Long) = SpeedStats().apply {
        reset()
        kbps.forEach { tmpBytes.add(it * 1024); tmpDurations.add(1000L) }
    }

    @Test
    fun ratioSkipsTheFirstThirdOfSamples() {
        assertEquals(15L, stats(1000, 10, 20).calcSpeedRatio())
        assertEquals(-1L, stats().calcSpeedRatio())
    }

    @Test
    fun averageKeepsSpeedsJustAboveTheRatio() {
        // ratio (100+100+120+130)/4 = 112: 120 and 130 lie within (112, 1.4 * 112) -> the lowest of them
        assertEquals(120L, stats(100, 100, 100, 120, 130).calcAvgSpeed())
        // nothing above the ratio -> the ratio itself
        assertEquals(100L, stats(100, 100, 100).calcAvgSpeed())
        // twelve within the band (ratio 90) -> the tenth largest
        assertEquals(112L, stats(*(LongArray(12) { 110L + it } + LongArray(24) { 90L })).calcAvgSpeed())
    }

    @Test
    fun kilobytesPerSecondShowAsMegabytes() {
        assertEquals(0.0, FileSizeUtil.toFileSize(0).value, 0.0)
        assertEquals(0.5, FileSizeUtil.toFileSize(512).value, 0.0)
        assertEquals(40.0, FileSizeUtil.toFileSize(40960).value, 0.0)
        assertEquals("12.35", FileSizeUtil.formatDecimal(12.346))
        assertEquals("123.5", FileSizeUtil.formatDecimal(123.46))
        assertEquals(2048.0, FileSizeUtil.toFileSize(2097152).value, 0.0)
    }
}
