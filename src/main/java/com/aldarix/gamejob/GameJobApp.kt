package com.aldarix.gamejob

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.aldarix.gamejob.event.EventBus
import com.aldarix.gamejob.event.MessageEvent

class GameJobApp : Application() {
    var deferredLink: String = ""

    /**
     * Starts the attribution SDK. A deep link it finds (a deferred one after an install) is kept for
     * MainActivity's next resume and posted on the bus for a MainActivity already showing.
     */
    override fun onCreate() {
        super.onCreate()
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, null, this)
        AppsFlyerLib.getInstance().subscribeForDeepLink { result ->
            val link = result.deepLink?.deepLinkValue
            if (result.status == DeepLinkResult.Status.FOUND && !link.isNullOrBlank()) {
                deferredLink = link
                EventBus.getInstance().post(MessageEvent(link))
            }
        }
        AppsFlyerLib.getInstance().start(this)
    }

    companion object {
        // The app's AppsFlyer dev key is not in its code.
        private const val AF_DEV_KEY = ""
    }
}
