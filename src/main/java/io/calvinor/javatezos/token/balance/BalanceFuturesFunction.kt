/*
 * Starts one balance query for each token contract and gathers the results into one list future.
 * Each address gets its own chain on the service's executor: BalanceOperationSupplier builds the
 * call to simulate, BalanceOperationFunction hands it to the service, and BalancePairFunction tags
 * the balance with the contract address. The per-token futures are then combined.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.blockchain.BlockchainMetadata
import io.calvinor.javatezos.wallet.SignatureProvider
import io.github.vjames19.futures.jdk8.Future
import java.math.BigInteger
import java.util.concurrent.CompletableFuture
import java.util.function.Function

/**
 * Calculates balance for candidate contracts
 */
class BalanceFuturesFunction(
    val service: TokenBalanceService,
    val tokenAddresses: List<String>,
    val address: String,
    val signatureProvider: SignatureProvider
) : Function<BlockchainMetadata, CompletableFuture<List<Pair<String, BigInteger>>>> {

    override fun apply(metadata: BlockchainMetadata): CompletableFuture<List<Pair<String, BigInteger>>> {
        val balanceFutures = ArrayList<CompletableFuture<Pair<String, BigInteger>>>()

        tokenAddresses.forEach { tokenContractAddress ->
            val pairFuture = CompletableFuture.supplyAsync(
                BalanceOperationSupplier(tokenContractAddress, metadata, this),
                service.executorService
            ).thenComposeAsync(
                BalanceOperationFunction(
                    metadata,
                    this
                ),
                service.executorService
            ).thenApplyAsync(
                BalancePairFunction(tokenContractAddress),
                service.executorService
            )

            // Each chain starts as soon as it is built, so the token queries run at the same time
            // rather than one after another.
            balanceFutures.add(pairFuture)
        }
        return Future.allAsList(
            balanceFutures,
            service.executorService
        )
    }
}
