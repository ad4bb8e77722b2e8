/*
 * Tags a balance with its token contract address and turns a null balance into zero, so the pair's
 * value is never null.
 */
package io.calvinor.javatezos.token.balance

import java.math.BigInteger
import java.util.function.Function

/**
 * Creates [Pair] of [String] -> [BigInteger]
 */
class BalancePairFunction(
    private val tokenContractAddress: String
) : Function<BigInteger?, Pair<String, BigInteger>> {
    override fun apply(balance: BigInteger?): Pair<String, BigInteger> {
        return Pair(tokenContractAddress, balance ?: BigInteger.ZERO)
    }
}
