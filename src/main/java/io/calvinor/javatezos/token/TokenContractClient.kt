package io.calvinor.javatezos.token

import io.calvinor.javatezos.core.ext.wrap
import io.calvinor.javatezos.crypto.SignatureProvider
import io.calvinor.javatezos.ext.badArgumentsError
import io.calvinor.javatezos.model.TezosCallback
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.operation.TokenOperationParams
import io.calvinor.javatezos.model.operation.TokenOperationType
import io.calvinor.javatezos.model.operation.fees.CalculatedFees
import io.calvinor.javatezos.model.operation.fees.OperationFees
import io.calvinor.javatezos.operation.OperationFactory
import io.calvinor.javatezos.operation.OperationFeesPolicy
import io.calvinor.javatezos.smartcontract.SmartContractClient
import io.calvinor.javatezos.smartcontract.michelson.MichelsonComparable
import io.calvinor.javatezos.smartcontract.michelson.StringMichelsonParameter
import io.calvinor.javatezos.data.parser.token.TokenBalanceParser
import io.github.vjames19.futures.jdk8.ForkJoinExecutor

import java.math.BigInteger
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.function.Supplier

/**
 * Interaction with a Token contract.
 */
class TokenContractClient(
    private val tokenContractAddress: String,
    private val client: SmartContractClient,
    private val executorService: ExecutorService = Executors.newCachedThreadPool()
) {

    /**
     * This method retrieves the value of an address' token balance from the contract storage.
     * @param address Tezos address whose balance is queried.
     * @param callback Receives the balance, or zero if the address is not in the contract storage.
     */
    fun getTokenBalance(address: String, callback: TezosCallback<BigInteger>) {
        // The address is sent as a Michelson string and typed as ADDRESS for the big map lookup.
        val key = StringMichelsonParameter(address)
        client.getBigMapValue(
            tokenContractAddress,
            key,
            MichelsonComparable.ADDRESS, object : TezosCallback<Map<String, Any>?> {
                override fun onSuccess(item: Map<String, Any>?) {
                    // A null entry is reported as a zero balance, the same as a 404.
                    if (item != null) {
                        callback.onSuccess(TokenBalanceParser().parse(item))
                    } else {
                        callback.onSuccess(BigInteger.ZERO)
                    }
                }

                override fun onFailure(error: TezosError) {
                    // A 404 means the address has no entry in the contract storage
                    if (error.code == 404) {
                        callback.onSuccess(BigInteger.ZERO)
                    } else {
                        // Errors other than 404 are passed on unchanged.
                        callback.onFailure(error)
                    }
                }
            })
    }

    /**
     * Transfers amount between the specified accounts.
     * @param amount The amount of tokens to transfer.
     * @param to Tezos address to send tokens.
     * @param from Tezos public key hash of the sender.
     * @param signatureProvider Class responsible of provide the secret key for the given public key hash.
     * @param feesPolicy [OperationFeesPolicy.Custom] if you want to set custom fees, or [OperationFeesPolicy.Default].
     * @param callback Receives the result of running the operation, or the error.
     */
    fun send(
        amount: BigInteger, to: String, from: String,
        signatureProvider: SignatureProvider, feesPolicy: OperationFeesPolicy = OperationFeesPolicy.Default(),
        callback: TezosCallback<String>
    ) {
        // The operation is built on ForkJoinExecutor, and the client call that follows runs on
        // executorService.
        CompletableFuture.supplyAsync(Supplier {
            val params = TokenOperationParams.Transfer(amount, tokenContractAddress, to, from)
            // The operation is built with OperationFees.simulationFees; feesPolicy goes to the
            // client separately below.
            OperationFactory.createTokenOperation(
                TokenOperationType.TRANSFER,
                params,
                OperationFees.simulationFees
            )
        }, ForkJoinExecutor).thenApplyAsync({
            // A null from the factory means the operation could not be built from these params, so
            // the client is never called.
            if (it == null) {
                throw badArgumentsError("Could not create operation for $tokenContractAddress")
            } else {
                // The result or error reaches the caller only through callback, not through the
                // future.
                client.runContractOperations(it, from, signatureProvider, feesPolicy, callback)
            }
        }, executorService).exceptionally {
            // A failure to build the operation arrives wrapped in a CompletionException.
            callback.onFailure((it.cause ?: it).wrap())
        }
    }

    /**
     * For the given operation type and params, it will calculate the fees. This method can be used when you are not
     * going to use the [OperationFeesPolicy.Custom] and use the default policy: [OperationFeesPolicy.Default].
     */
    fun calculateFees(
        type: TokenOperationType,
        params: TokenOperationParams,
        source: String,
        signatureProvider: SignatureProvider,
        feesPolicy: OperationFeesPolicy = OperationFeesPolicy.Default(),
        callback: TezosCallback<CalculatedFees>
    ) {
        // Built the same way as in send, with simulation fees, before fees are calculated on
        // executorService.
        CompletableFuture.supplyAsync(Supplier {
            OperationFactory.createTokenOperation(type, params, OperationFees.simulationFees)
        }, ForkJoinExecutor)
            .thenApplyAsync({
                if (it == null) {
                    throw badArgumentsError("Could not create operation for $type and $params")
                } else {
                    // The calculated fees are delivered through callback.
                    client.calculateFees(it, source, signatureProvider, feesPolicy, callback)
                }
            }, executorService)
            .exceptionally {
                // A failure to build the operation arrives wrapped in a CompletionException.
                callback.onFailure((it.cause ?: it).wrap())
            }
    }
}
