/*
 * Stand-in for a Tezos node's RPC, which cannot be had here; for the tests and the README's example.
 * It serves, on loopback only, the three calls that SmartContractClient makes, over a ledger of
 * token -> owner -> balance and the address of the balance view contract:
 * - header: a block hash and a chain id made at start; counter: 0 for every contract;
 * - run_operation: a call to the view address fails with script_rejected and the owner's balance
 *   in the ledger (0 when the token lacks the owner), or with non_existing_contract for a token
 *   the ledger lacks; a call to any other address applies.
 * Run: main(ledger JSON file, port), the file being {"view": address, "ledger": {token: {owner: balance}}}.
 */
package tezosnode

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class TezosNodeStub(
    private val viewAddress: String,
    private val ledger: Map<String, Map<String, BigInteger>>,
    port: Int = 0
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val blockHash = "B" + UUID.randomUUID().toString().replace("-", "")
    private val chainId = "Net" + UUID.randomUUID().toString().take(8)

    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val (status, body) = when {
            path == "/chains/main/blocks/head/header" ->
                200 to JSONObject().put("hash", blockHash).put("chain_id", chainId).toString()
            // Every contract's counter is "0" here, where a node returns that contract's current
            // counter.
            path.matches(Regex("/chains/main/blocks/head/context/contracts/[^/]+/counter")) -> 200 to "\"0\""
            path == "/chains/main/blocks/head/helpers/scripts/run_operation" && exchange.requestMethod == "POST" ->
                200 to runOperation(JSONObject(exchange.requestBody.readAllBytes().decodeToString()))
            else -> 404 to "Not found"
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun runOperation(request: JSONObject): String {
        val contents = JSONArray()
        request.getJSONObject("operation").getJSONArray("contents").filterIsInstance<JSONObject>().forEach {
            val result = if (it.getString("destination") == viewAddress) {
                viewResult(it.getJSONObject("parameters").getJSONObject("value").getJSONArray("args"))
            } else {
                // Calls to other addresses are reported as applied without running any script,
                // unlike a node, which executes the contract.
                JSONObject().put("status", "applied")
            }
            contents.put(it.put("metadata", JSONObject().put("operation_result", result)))
        }
        return JSONObject().put("contents", contents).toString()
    }

    /**
     * The view's answer to `Pair token owner`: it always fails, with the balance when the token exists.
     */
    private fun viewResult(pair: JSONArray): JSONObject {
        val token = pair.getJSONObject(0).getString("string")
        val owner = pair.getJSONObject(1).getString("string")
        val balances = ledger[token]
        val error = if (balances == null) {
            JSONObject().put("kind", "temporary").put("id", "proto.alpha.contract.non_existing_contract")
                .put("contract", token)
        } else {
            JSONObject().put("kind", "temporary").put("id", "proto.alpha.michelson_v1.script_rejected")
                .put("with", JSONObject().put("int", (balances[owner] ?: BigInteger.ZERO).toString()))
        }
        return JSONObject().put("status", "failed").put("errors", JSONArray().put(error))
    }
}

fun main(args: Array<String>) {
    val json = JSONObject(File(args[0]).readText())
    val ledger = json.getJSONObject("ledger").let { tokens ->
        tokens.keySet().associateWith { token ->
            tokens.getJSONObject(token).let { owners -> owners.keySet().associateWith { owners.getBigInteger(it) } }
        }
    }
    val node = TezosNodeStub(json.getString("view"), ledger, args[1].toInt()).start()
    println("Tezos node stub at ${node.url}, view contract ${json.getString("view")}")
}
