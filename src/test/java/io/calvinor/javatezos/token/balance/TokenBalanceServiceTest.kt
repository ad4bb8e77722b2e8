/*
 * Checks TokenBalanceService, BalanceErrorParser and BalanceRecoveryFunction against a
 * TezosNodeStub. The stub serves a fixed token-to-owner ledger and answers each call to the VIEW
 * address with a failed operation that carries the balance. Each service test builds its own
 * SmartContractClient and service. Each test passes a Result callback and then blocks on it, so
 * callback-driven code can be asserted on in sequence. The parser and recovery tests build
 * TezosError values directly and need no node.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.RPCErrorResponse
import io.calvinor.javatezos.model.TezosCallback
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.TezosErrorType
import io.calvinor.javatezos.smartcontract.SmartContractClient
import io.calvinor.javatezos.wallet.SignatureProvider
import java.math.BigInteger
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import tezosnode.TezosNodeStub

class TokenBalanceServiceTest {

    /**
     * Turns the service's callback into a CompletableFuture, so a test can wait for exactly one
     * outcome.
     */
    private class Result<T> : TezosCallback<T> {
        val future = CompletableFuture<T>()
        override fun onSuccess(item: T) {
            future.complete(item)
        }

        override fun onFailure(error: TezosError) {
            future.completeExceptionally(error)
        }

        /**
         * Bounded at 10 seconds, so a callback that never fires fails the test with a timeout
         * instead of hanging it.
         */
        fun get(): T = future.get(10, TimeUnit.SECONDS)
        /**
         * Fails unless the future completed exceptionally; the TezosError passed to onFailure is
         * the ExecutionException's cause.
         */
        fun error() = assertThrows(ExecutionException::class.java) { get() }.cause as TezosError
    }

    private val signer = object : SignatureProvider {}

    @Test
    fun `balances of an owner in known and unknown tokens`() {
        val result = Result<HashMap<String, BigInteger>>()
        TokenBalanceService(SmartContractClient(node.url), VIEW)
            .getTokenBalances(listOf(TOKEN_A, TOKEN_B, UNKNOWN), OWNER, signer, result)
        // OWNER is absent from TOKEN_B's ledger, and UNKNOWN is absent from the ledger entirely,
        // yet both are expected as zero; only TOKEN_A yields BIG.
        assertEquals(mapOf(TOKEN_A to BigInteger(BIG), TOKEN_B to BigInteger.ZERO, UNKNOWN to BigInteger.ZERO), result.get())
    }

    @Test
    fun `balance of an owner in one token`() {
        val result = Result<BigInteger>()
        TokenBalanceService(SmartContractClient(node.url), VIEW).getTokenBalance(TOKEN_B, OTHER, signer, result)
        assertEquals(BigInteger.valueOf(7), result.get())
    }

    @Test
    fun `a view that does not fail gives an internal error`() {
        val result = Result<HashMap<String, BigInteger>>()
        // TOKEN_A is used as the view address, so the stub marks the call "applied" rather than
        // failed, and the service is expected to report INTERNAL_ERROR.
        TokenBalanceService(SmartContractClient(node.url), TOKEN_A).getTokenBalances(listOf(TOKEN_A), OWNER, signer, result)
        assertEquals(TezosErrorType.INTERNAL_ERROR, result.error().type)
    }

    @Test
    fun `an unreachable node reaches the failure callback`() {
        val result = Result<BigInteger>()
        // Port 1 on loopback is expected to refuse the connection, so only onFailure should fire.
        TokenBalanceService(SmartContractClient("http://127.0.0.1:1"), VIEW).getTokenBalance(TOKEN_A, OWNER, signer, result)
        result.error()
    }

    @Test
    fun `error parser reads the balance from errors`() {
        // Wraps a single RPC error of kind "temporary" with the given id and optional "with"
        // payload.
        fun error(type: TezosErrorType, id: String, with: Map<String, Any?>? = null) =
            TezosError(type, listOf(RPCErrorResponse("temporary", id, with)))

        val nested = mapOf("prim" to "Pair", "args" to listOf(mapOf("string" to OWNER), mapOf("int" to "9")))
        // The balance is read from the second argument of a Michelson Pair, here {"int": "9"},
        // giving 9.
        assertEquals(BigInteger.valueOf(9), BalanceErrorParser(error(TezosErrorType.RPC_ERROR, "script_rejected", nested)))
        assertEquals(BigInteger.ZERO, BalanceErrorParser(error(TezosErrorType.FAILED_OPERATION, "script_rejected")))
        assertEquals(BigInteger.ZERO, BalanceErrorParser(error(TezosErrorType.RPC_ERROR, "proto.alpha.contract.balance_too_low")))
        assertEquals(BigInteger.ZERO, BalanceErrorParser(error(TezosErrorType.RPC_ERROR, "proto.alpha.implicit.empty_implicit_contract")))
        // A missing contract yields null rather than zero, as does a null error.
        assertNull(BalanceErrorParser(error(TezosErrorType.RPC_ERROR, "proto.alpha.contract.non_existing_contract")))
        assertNull(BalanceErrorParser(null))
    }

    @Test
    fun `recovery rethrows the unwrapped cause it cannot read`() {
        val error = TezosError(TezosErrorType.RPC_ERROR)
        // The TezosError is unwrapped from the CompletionException and rethrown as the same
        // instance.
        assertSame(error, assertThrows(TezosError::class.java) { BalanceRecoveryFunction().apply(CompletionException(error)) })
        val failed = TezosError(TezosErrorType.FAILED_OPERATION)
        assertEquals(BigInteger.ZERO, BalanceRecoveryFunction().apply(CompletionException(failed)))
    }

    companion object {
        const val VIEW = "KT1ViewBalanceStubContract0000000001"
        const val TOKEN_A = "KT1TokenStubA000000000000000000000001"
        const val TOKEN_B = "KT1TokenStubB000000000000000000000002"
        const val UNKNOWN = "KT1TokenStubUnknown0000000000000000003"
        const val OWNER = "tz1OwnerStub00000000000000000000001"
        const val OTHER = "tz1OwnerStub00000000000000000000002"
        const val BIG = "123456789012345678901234567890"

        /**
         * Bound to port 0, so the OS picks a free port, which url reports. It is started once for
         * the whole class and stopped after all tests.
         */
        private val node = TezosNodeStub(
            VIEW,
            mapOf(TOKEN_A to mapOf(OWNER to BigInteger(BIG)), TOKEN_B to mapOf(OTHER to BigInteger.valueOf(7)))
        ).start()

        @AfterAll
        @JvmStatic
        fun stopNode() = node.stop()
    }
}
