package io.calvinor.javatezos.model.bcd.dto

import io.calvinor.javatezos.data.parser.BigIntegerSerializer

import java.math.BigInteger

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Account JSON; alias and tokens may be absent and default to null, balance goes through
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
