package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.TezosError
import java.math.BigInteger
import java.util.function.Function

/**
 * Function to extract the error and give it an attempt to be valid
 */
class BalanceRecoveryFunction : Function<Throwable, BigInteger?> {

    /**
     * A TezosError with a readable balance, or of type FAILED_OPERATION, recovers to a value. Any
     * other failure is rethrown unwrapped.
     */
    override fun apply(throwable: Throwable): BigInteger? {
        val resolved = throwable.cause ?: throwable
        val balance = (resolved as? TezosError)?.let { BalanceErrorParser(it) }
        return balance ?: throw resolved
    }
}
