/*
 * Event object carrying one read-only text message.
 */
package com.aldarix.gamejob.event

class MessageEvent(val message: String)
