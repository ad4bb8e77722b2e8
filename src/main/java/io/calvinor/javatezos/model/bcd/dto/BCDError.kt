package io.calvinor.javatezos.model.bcd.dto

import kotlinx.serialization.Serializable

/**
 * An operation's error as BCD sends it
 */
@Serializable
data class BCDError(
    val id: String,
    val title: String,
    val descr: String,
    val kind: String
)
