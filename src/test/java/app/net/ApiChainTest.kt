package app.net

import app.feedback.status.FeedbackRepository
import com.lf.wifi.stllzs.stubs.StandIns
import com.pet.result.UpdateRequest
import com.pet.result.outcome.Result2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiChainTest {
    @Before fun setUp() = StandIns.startAll()

    private fun check(key: String) = runBlocking {
        FeedbackRepository().fetchUpdateStatus(UpdateRequest().apply { appSource = "stllzs"; configKey = key })
    }

    @Test fun updateCheckGoesThroughTheClientChainAndFailuresBecomeErrors() {
        val ok = check("version_message_info")
        assertEquals(1, (ok as Result2.Success).data.status)
        assertTrue(ok.data.configValue!!.contains("versionId"))
        assertEquals(0, (check("other") as Result2.Success).data.status)
        val host = HostUrlProvider.appHost
        HostUrlProvider.appHost = "http://127.0.0.1:1/"
        try {
            assertTrue(check("version_message_info") is Result2.Error)
        } finally {
            HostUrlProvider.appHost = host
        }
    }
}
