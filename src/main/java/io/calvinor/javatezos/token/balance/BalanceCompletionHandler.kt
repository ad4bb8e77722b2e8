/*
 * Passes the result of a single-balance future to callbacks: a failure goes to failureCallback
 * after one level of cause is unwrapped, and a normal completion goes to successCallback.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.core.ext.wrap
import io.calvinor.javatezos.model.TezosCallback
import java.math.BigInteger
import java.util.function.BiConsumer

/**
 * Completion Handler for Calculate Balance
 */
class BalanceCompletionHandler(
    private val failureCallback: TezosCallback<BigInteger>,
    private val successCallback: TezosCallback<BigInteger>
) : BiConsumer<BigInteger?, Throwable?> {
    override fun accept(balance: BigInteger?, throwable: Throwable?) {
        if (throwable != null) {
            // CompletionException > TezosException | Throwable
            failureCallback.onFailure((throwable.cause ?: throwable).wrap())
        } else {
            // A null balance is reported as zero, so successCallback never receives null.
            successCallback.onSuccess(balance ?: BigInteger.ZERO)
        }
    }
}
