/*
 * Holds an account payload decoded with kotlinx.serialization and converts it into the domain
 * BCDAccount. The mapper takes the token list as a parameter instead of reading the response's own
 * tokens field.
 */
package io.calvinor.javatezos.model.bcd.dto

import io.calvinor.javatezos.core.ext.getDate
import io.calvinor.javatezos.data.parser.BigIntegerSerializer
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.bcd.BCDAccount
import io.calvinor.javatezos.model.bcd.BCDAccountToken

import java.math.BigInteger
import java.util.Date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Alias and tokens default to null when the payload omits them; balance is decoded through
 * BigIntegerSerializer.
 */
@Serializable
internal data class BCDAccountResponse(
    val address: String,
    val alias:String? = null,
    val network: String,
    @Serializable(with = BigIntegerSerializer::class)
    val balance: BigInteger,
    @SerialName(value = "last_action")
    val lastAction: String,
    val tokens: List<BCDTokenResponse>? = null,
)

/**
 * Balance reaches Tez as its decimal string. If getDate returns null for lastAction, the current
 * time is used instead.
 */
internal fun BCDAccountResponse.map(tokens: List<BCDAccountToken>) = BCDAccount(
    address = address,
    alias = alias,
    balance = Tez(balance.toString()),
    lastAction = lastAction.getDate() ?: Date(),
    tokens = tokens
)
