/*
 * Adapts the service's token-balance call to a thenCompose step. It takes the operation built in
 * the previous stage and passes it to getTokenBalance, together with the captured metadata and the
 * outer function's address and signature provider, then returns the resulting future.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.blockchain.BlockchainMetadata
import io.calvinor.javatezos.model.operation.SmartContractCallOperation
import java.math.BigInteger
import java.util.concurrent.CompletableFuture
import java.util.function.Function

/**
 * Wraps simulation of operation in Future
 */
class BalanceOperationFunction(
    private val metadata: BlockchainMetadata,
    private val outer: BalanceFuturesFunction
) : Function<SmartContractCallOperation, CompletableFuture<BigInteger?>> {

    override fun apply(operation: SmartContractCallOperation): CompletableFuture<BigInteger?> {
        return outer.service.getTokenBalance(
            operation = operation,
            metadata = metadata,
            address = outer.address,
            signatureProvider = outer.signatureProvider
        )
    }
}
