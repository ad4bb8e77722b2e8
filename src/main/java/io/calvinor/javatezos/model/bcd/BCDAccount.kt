package io.calvinor.javatezos.model.bcd

import io.calvinor.javatezos.model.Tez
import java.math.BigInteger
import java.util.Date

/**
 * An account with its tez balance and its tokens
 */
data class BCDAccount(
    val address: String,
    val alias: String?,
    val balance: Tez,
    val lastAction: Date,
    val tokens: List<BCDAccountToken>
)

/**
 * An account's balance of one token
 */
data class BCDAccountToken(
    val contract: String,
    val tokenId: Int,
    val balance: BigInteger
)
