package com.aldarix.gamejob

import android.app.Application

class GameJobApp : Application() {
    var deferredLink: String = ""
}
