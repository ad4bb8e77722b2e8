package io.calvinor.javatezos.model.operation

import io.calvinor.javatezos.model.Tez
import java.math.BigInteger
import java.util.Date

/**
 * Sealed, so a when expression over these four variants is exhaustive; adding a variant makes each
 * such expression fail to compile until it handles the new case.
 */
sealed class TokenOperationParams {

    data class Transfer(
            val amount: BigInteger,
            val tokenAddress: String,
            val to: String,
            val from: String
    ) : TokenOperationParams()

    data class TezToToken(
            val dexterAddress: String,
            val source: String,
            val destination: String,
            val amount: Tez,
            val tokenAmount: BigInteger,
            val deadline: Date
    ) : TokenOperationParams()

    /**
     * owner defaults to from when omitted, so both name the same account unless a caller passes a
     * different owner. needsApproval defaults to true.
     */
    data class TokenToTez(
            val dexterAddress: String,
            val tokenAddress: String,
            val from: String,
            val owner: String = from,
            val destination: String,
            val amount: Tez,
            val tokenAmount: BigInteger,
            val deadline: Date,
            val dexterAllowance: BigInteger,
            val needsApproval: Boolean = true
    ) : TokenOperationParams()

    data class AddLiquidity(
            val dexterAddress: String,
            val tokenAddress: String,
            val from: String,
            val amount: Tez,
            val minLiquidity: BigInteger,
            val maxToken: BigInteger,
            val dexterAllowance: BigInteger,
            val deadline: Date
    ) : TokenOperationParams()
}
