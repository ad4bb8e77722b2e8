package io.calvinor.javatezos.model.tzkt.dto

import kotlinx.serialization.Serializable

/**
 * A contract that an origination created
 */
@Serializable
data class TzKtOriginatedContract(
    val kind: String? = null,
    val alias: String? = null,
    val address: String
)
