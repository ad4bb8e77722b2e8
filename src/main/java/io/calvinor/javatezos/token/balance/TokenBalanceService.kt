package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.TezosCallback
import io.calvinor.javatezos.model.blockchain.BlockchainMetadata
import io.calvinor.javatezos.model.operation.SmartContractCallOperation
import io.calvinor.javatezos.smartcontract.SmartContractClient
import io.calvinor.javatezos.wallet.SignatureProvider
import java.math.BigInteger
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads owners' token balances through a view contract at [contractViewAddress]. The view takes
 * `Pair token owner`, asks the token for the owner's balance and fails with it, so simulating a
 * call to it gives the balance in the call's error.
 */
class TokenBalanceService(
    private val client: SmartContractClient,
    private val contractViewAddress: String,
    val executorService: ExecutorService = Executors.newCachedThreadPool()
) {

    fun getContractViewAddress() = contractViewAddress

    /**
     * The view contract's parameter for [owner]'s balance in [tokenAddress], as Micheline JSON
     */
    fun getOperationMicheline(tokenAddress: String, owner: String): String = JSONObject()
        .put("prim", "Pair")
        .put(
            "args", JSONArray()
                .put(JSONObject().put("string", tokenAddress))
                .put(JSONObject().put("string", owner))
        ).toString()

    /**
     * Simulates [operation] and reads the balance from its result.
     */
    fun getTokenBalance(
        operation: SmartContractCallOperation,
        metadata: BlockchainMetadata,
        address: String,
        signatureProvider: SignatureProvider
    ): CompletableFuture<BigInteger?> = client.simulate(listOf(operation), metadata)
        .thenApply(GetTokenBalanceMapper())
        .exceptionally(BalanceRecoveryFunction())

    /**
     * Gives [callback] the balance of [address] in each of [tokenAddresses], by token address.
     */
    fun getTokenBalances(
        tokenAddresses: List<String>,
        address: String,
        signatureProvider: SignatureProvider,
        callback: TezosCallback<HashMap<String, BigInteger>>
    ) {
        // Metadata is fetched once for address and shared by every token query. Both async steps
        // run on executorService, and the same callback receives either the map or the failure.
        client.getMetadata(address)
            .thenComposeAsync(BalanceFuturesFunction(this, tokenAddresses, address, signatureProvider), executorService)
            .thenApplyAsync(BalancesToMapFunction(), executorService)
            .whenComplete(BalancesCompletionHandler(callback, callback))
    }

    /**
     * Gives [callback] the balance of [address] in [tokenAddress].
     */
    fun getTokenBalance(
        tokenAddress: String,
        address: String,
        signatureProvider: SignatureProvider,
        callback: TezosCallback<BigInteger>
    ) {
        // single() throws unless exactly one pair comes back. That throw and any earlier failure
        // reach callback.onFailure through the handler, and a null balance in the pair becomes
        // zero there.
        client.getMetadata(address)
            .thenComposeAsync(BalanceFuturesFunction(this, listOf(tokenAddress), address, signatureProvider), executorService)
            .thenApply { it.single().second }
            .whenComplete(BalanceCompletionHandler(callback, callback))
    }
}
