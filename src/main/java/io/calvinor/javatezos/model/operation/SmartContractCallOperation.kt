package io.calvinor.javatezos.model.operation

import io.calvinor.javatezos.model.RPCErrorResponse
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.fees.OperationFees
import io.calvinor.javatezos.smartcontract.michelson.MichelsonParameter

/**
 * A transaction that calls a smart contract with a parameter.
 */
data class SmartContractCallOperation(
    val amount: Tez,
    val source: String,
    val destination: String,
    val fees: OperationFees,
    val parameters: MichelsonParameter
)

/**
 * The node's errors for simulated operations; null when all of them applied.
 */
data class SimulationResponse(val errors: List<RPCErrorResponse>?)

/**
 * The kinds of operation the library reads.
 */
enum class OperationType {
    /**
     * Each TzKt entity maps to one of these four, and ConseilOperation.kind uses this enum too.
     */
    TRANSACTION,
    ORIGINATION,
    DELEGATION,
    REVEAL
}
