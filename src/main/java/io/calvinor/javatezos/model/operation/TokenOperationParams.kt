package io.calvinor.javatezos.model.operation

import io.calvinor.javatezos.model.Tez
import java.math.BigInteger
import java.util.Date

/**
 * Each subclass only carries the inputs for one token or swap operation. Nothing here checks
 * addresses, amounts or deadlines, so zero, negative or past values are kept as given.
 * Sealed, so a when expression over these four variants is exhaustive; adding a variant makes each
 * such expression fail to compile until it handles the new case.
 */
sealed class TokenOperationParams {

    /**
     * Details for an FA1.2 transfer
     */
    data class Transfer(
            val amount: BigInteger,
            val tokenAddress: String,
            val to: String,
            val from: String
    ) : TokenOperationParams()

    /**
     * Details for a tez to token swap
     */
    data class TezToToken(
            val dexterAddress: String,
            // Address performing the swap
            val source: String,
            // Token Address to transfer to
            val destination: String,
            // Amount of tez sent
            val amount: Tez,
            // Minimum amount of token expected as output
            val tokenAmount: BigInteger,
            val deadline: Date
    ) : TokenOperationParams()

    /**
     * Details for a token to tez swap
     *
     * owner defaults to from when omitted, so both name the same account unless a caller passes a
     * different owner. needsApproval defaults to true.
     */
    data class TokenToTez(
            val dexterAddress: String,
            val tokenAddress: String,
            // Address performing the swap
            val from: String,
            val owner: String = from,
            val destination: String,
            val amount: Tez,
            val tokenAmount: BigInteger,
            val deadline: Date,
            val dexterAllowance: BigInteger,
            val needsApproval: Boolean = true
    ) : TokenOperationParams()

    /**
     * Details to add liquidity
     */
    data class AddLiquidity(
            val dexterAddress: String,
            val tokenAddress: String,
            // Address performing the swap
            val from: String,
            // Amount of tez sent
            val amount: Tez,
            // Minimum amount of liquidity expected as output
            val minLiquidity: BigInteger,
            // Maximum amount of token expected as input
            val maxToken: BigInteger,
            val dexterAllowance: BigInteger,
            val deadline: Date
    ) : TokenOperationParams()
}
