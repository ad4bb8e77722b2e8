package io.calvinor.javatezos.model.tzkt.dto

import kotlinx.serialization.Serializable

/**
 * An address with its optional alias
 * */
@Serializable
data class TzKtAlias(
    val alias: String? = null,
    val address: String
) {
    companion object {
        /**
         * No alias and an empty address
         */
        val empty = TzKtAlias(address = "")
    }
}
