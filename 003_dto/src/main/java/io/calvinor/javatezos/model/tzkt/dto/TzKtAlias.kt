package io.calvinor.javatezos.model.tzkt.dto

import kotlinx.serialization.Serializable

/**
 * An address with its optional alias
 * */
@Serializable
data class TzKtAlias(
    val alias: String? = null,
    val address: String
)
