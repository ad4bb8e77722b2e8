/*
 * Models one Tezos transaction from Conseil data: the shared ConseilOperation members plus a
 * destination and a Tez amount, with fees and smart contract info allowed to be null.
 */
package io.calvinor.javatezos.model.conseil

import io.calvinor.javatezos.data.conseil.ConseilPredicateType
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.operation.fees.OperationFees

/**
 * A Transaction on Tezos
 */
public data class ConseilTransaction(
    override val source: String,
    val destination: String,
    override val status: ConseilPredicateType.OperationStatus,
    val amount: Tez,
    override val timestamp: Long,

    override val fees: OperationFees?,
    override val consumedGas: Int,
    override val blockHash: String,
    override val blockLevel: Int,
    override val operationGroupHash: String,
    override val operationId: Int,
    override val smartContractInfo: ConseilSmartContractInfo?
) : ConseilOperation {
    /**
     * Kind is a getter, not a constructor parameter, so it is left out of the data class's equals,
     * hashCode, copy and toString, and it is always TRANSACTION.
     */
    override val kind: OperationType
        get() {
            return OperationType.TRANSACTION
        }
}
