/*
 * Callback for a tapped talk entry, passing the whole item.
 */
package com.aldarix.gamejob.adapter.callback

import com.aldarix.gamejob.models.TalkItemData

interface OnClickTalkListener {
    fun onClickTalk(talkItem: TalkItemData)
}
