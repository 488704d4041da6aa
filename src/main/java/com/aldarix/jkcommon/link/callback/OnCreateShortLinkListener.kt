/*
 * Callback that receives either a created Firebase short dynamic link or the exception from a
 * failure.
 */
package com.aldarix.jkcommon.link.callback

import com.google.firebase.dynamiclinks.ShortDynamicLink

interface OnCreateShortLinkListener {
    fun onSuccess(shortDynamicLink: ShortDynamicLink)

    fun onFail(ex: Exception)
}
