/*
 * Passes the result of the combined balance-map future to callbacks: an error, unwrapped by one
 * cause level, goes to failureCallback; otherwise the map goes to successCallback.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.core.ext.wrap
import io.calvinor.javatezos.model.TezosCallback
import java.math.BigInteger
import java.util.function.BiConsumer

/**
 * Completion Handler for Balance of a list of contracts
 */
class BalancesCompletionHandler(
    private val failureCallback: TezosCallback<HashMap<String, BigInteger>>,
    private val successCallback: TezosCallback<HashMap<String, BigInteger>>
) : BiConsumer<HashMap<String, BigInteger>?, Throwable?> {

    override fun accept(balances: HashMap<String, BigInteger>?, throwable: Throwable?) {
        if (throwable != null) {
            // CompletionException > TezosException | Throwable
            failureCallback.onFailure((throwable.cause ?: throwable).wrap())
        } else {
            // Unlike the single-balance handler, a null map gets no default, and !! throws
            // NullPointerException.
            successCallback.onSuccess(balances!!)
        }
    }
}
