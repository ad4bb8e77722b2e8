package io.calvinor.javatezos.model.bcd.dto

import io.calvinor.javatezos.data.parser.BigIntegerSerializer
import java.math.BigInteger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A token balance of an account, as BCD sends it
 */
@Serializable
data class BCDTokenResponse(
    val contract: String,
    @SerialName("token_id")
    val tokenId: Int,
    @Serializable(with = BigIntegerSerializer::class)
    val balance: BigInteger
)
