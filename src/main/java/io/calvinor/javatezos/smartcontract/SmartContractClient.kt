/*
 * Talks to a Tezos node's RPC over HTTP. getMetadata reads the head block and a counter, and
 * simulate builds a transaction batch on that metadata and runs it unsigned. Both go through call,
 * which joins the path to the node URL, sends the request asynchronously and turns a non-2xx
 * answer into a failed future. Metadata must be read first, since simulate takes its branch, chain
 * id and counter from it.
 */
package io.calvinor.javatezos.smartcontract

import io.calvinor.javatezos.model.RPCErrorResponse
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.TezosErrorType
import io.calvinor.javatezos.model.blockchain.BlockchainMetadata
import io.calvinor.javatezos.model.operation.SimulationResponse
import io.calvinor.javatezos.model.operation.SmartContractCallOperation
import java.io.IOException
import java.math.BigInteger
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Calls the RPC of the Tezos node at [nodeUrl] to read the head block and to simulate smart
 * contract calls. A call the node answers with an error status fails with an RPC_ERROR
 * [TezosError] holding the node's errors.
 */
class SmartContractClient(
    private val nodeUrl: String,
    executorService: ExecutorService = Executors.newCachedThreadPool()
) {
    /**
     * Built once per client, with the given executor running the HTTP client's asynchronous work.
     */
    private val httpClient = HttpClient.newBuilder().executor(executorService).build()

    /**
     * Reads the head block's hash and chain id, and the counter of [address].
     */
    fun getMetadata(address: String): CompletableFuture<BlockchainMetadata> =
        call("chains/main/blocks/head/header").thenCombine(
            call("chains/main/blocks/head/context/contracts/$address/counter")
        ) { header, counter ->
            val headerJson = JSONObject(header)
            // Runs only after both requests finish, and fails if either fails. The counter's JSON
            // can be a quoted string or a bare number; nextValue reads either, and toString gives
            // its digits.
            BlockchainMetadata(
                blockHash = headerJson.getString("hash"),
                chainId = headerJson.getString("chain_id"),
                counter = BigInteger(JSONTokener(counter).nextValue().toString())
            )
        }

    /**
     * Runs [operations] on the head block without injecting them.
     * @return the errors of the operations' results, none when all of them applied
     */
    fun simulate(
        operations: List<SmartContractCallOperation>,
        metadata: BlockchainMetadata
    ): CompletableFuture<SimulationResponse> {
        val contents = JSONArray()
        // Each operation takes the next counter after the one read. With counter 41, the first
        // operation gets 42 and the second 43.
        operations.forEachIndexed { index, operation ->
            contents.put(
                JSONObject()
                    .put("kind", "transaction")
                    .put("source", operation.source)
                    .put("counter", (metadata.counter + BigInteger.valueOf(index + 1L)).toString())
                    .put("fee", operation.fees.fee.mutez.toString())
                    .put("gas_limit", operation.fees.gasLimit.toString())
                    .put("storage_limit", operation.fees.storageLimit.toString())
                    .put("amount", operation.amount.mutez.toString())
                    .put("destination", operation.destination)
                    .put(
                        "parameters", JSONObject()
                            .put("entrypoint", "default")
                            .put("value", JSONTokener(operation.parameters.micheline).nextValue())
                    )
            )
        }
        val operation = JSONObject()
            .put("branch", metadata.blockHash)
            .put("contents", contents)
            .put("signature", SIMULATION_SIGNATURE)
        val body = JSONObject().put("operation", operation).put("chain_id", metadata.chainId)
        // Errors come from each content's operation_result and are flattened into one list. A
        // content without metadata or errors adds nothing.
        return call("chains/main/blocks/head/helpers/scripts/run_operation", body).thenApply { response ->
            val errors = JSONObject(response).getJSONArray("contents").filterIsInstance<JSONObject>().flatMap {
                parseErrors(it.optJSONObject("metadata")?.optJSONObject("operation_result")?.optJSONArray("errors"))
            }
            // An empty list becomes null, so a null errors list means every operation applied.
            SimulationResponse(errors.ifEmpty { null })
        }
    }

    private fun call(path: String, body: JSONObject? = null): CompletableFuture<String> {
        // Trailing slashes on nodeUrl are dropped, so the path joins with exactly one slash.
        val request = HttpRequest.newBuilder(URI.create("${nodeUrl.trimEnd('/')}/$path"))
            .header("Content-Type", "application/json")
        // A body makes the request a POST; without one it stays the builder's default GET.
        body?.let { request.POST(HttpRequest.BodyPublishers.ofString(it.toString())) }
        return httpClient.sendAsync(request.build(), HttpResponse.BodyHandlers.ofString()).thenApply { response ->
            if (response.statusCode() !in 200..299) {
                // This is thrown inside thenApply, so the future completes exceptionally with this
                // error wrapped in a CompletionException. rpcErrors is null when the body is not a
                // JSON array, and the cause keeps the status and the body.
                throw TezosError(
                    TezosErrorType.RPC_ERROR,
                    rpcErrors = runCatching { parseErrors(JSONArray(response.body())) }.getOrNull(),
                    cause = IOException("${response.statusCode()} from $path: ${response.body()}")
                )
            }
            response.body()
        }
    }

    /**
     * A null array gives an empty list. Entries that are not objects are skipped, and a missing
     * kind or id becomes an empty string.
     */
    private fun parseErrors(errors: JSONArray?): List<RPCErrorResponse> =
        errors?.filterIsInstance<JSONObject>()?.map {
            // with is kept as a map only when it is an object; otherwise contractArgs is null.
            RPCErrorResponse(it.optString("kind"), it.optString("id"), it.optJSONObject("with")?.toMap())
        } ?: emptyList()

    /**
     * Fixed text sent as the signature of every simulation.
     */
    companion object {
        /**
         * The all-zero signature: the node does not check signatures of simulated operations
         */
        private const val SIMULATION_SIGNATURE =
            "edsigtXomBKi5CTRf5cjATJWSyaRvhfYNHqSUGrn4SdbYRcGwQrUGjzEfQDTuqHhuA8b2d8NarZjz8TRf65WkpQmo423BtomS8Q"
    }
}
