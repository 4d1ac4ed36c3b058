// Stand-ins: starts the small servers of stubs/ on this machine (127.0.0.1) and points the app's host
// settings at them. Called by the start command (RunApp) and by the tests; the app itself never calls it.
package com.lf.wifi.stllzs.stubs

object StandIns {
    @Volatile private var started = false

    @Synchronized
    fun startAll() {
        if (started) return
        started = true
        // each stand-in server: start it, then point the app's setting at it (one or two lines each)
        app.net.speed.SpeedTestTask.url = SpeedHost.start()
        app.net.speed.Pinger.host = "localhost"
        app.net.HostUrlProvider.petHost = PetApi.start()
        app.net.HostUrlProvider.appHost = AppApi.start()
    }
}
