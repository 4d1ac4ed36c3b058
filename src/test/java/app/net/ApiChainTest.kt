/*
 * Points HostUrlProvider.appHost at a local address and checks that fetchUpdateStatus comes back
 * as RequestResult.Error instead of throwing.
 */
package app.net

import app.feedback.status.RemoteDataSource
import com.lf.wifi.stllzs.stubs.StandIns
import com.pet.result.UpdateRequest
import com.pet.result.outcome.RequestResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiChainTest {
    @Test fun anUnreachableServerBecomesAnError() {
        StandIns.startAll()
        val host = HostUrlProvider.appHost
        // The host changes before the call, so the request cannot reach the usual server.
        HostUrlProvider.appHost = "http://127.0.0.1:1/"
        try {
            val result = runBlocking { RemoteDataSource().fetchUpdateStatus(UpdateRequest().apply { configKey = "version_message_info" }) }
            assertTrue(result is RequestResult.Error)
        } finally {
            // Restoring the host in finally keeps later tests on it even when the assertion fails.
            HostUrlProvider.appHost = host
        }
    }
}
