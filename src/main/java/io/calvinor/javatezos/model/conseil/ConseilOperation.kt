/*
 * Declares what every operation read from Conseil exposes; a transaction implementation fixes kind
 * to TRANSACTION. fees and smartContractInfo may be null, and nothing here reads or converts data.
 */
package io.calvinor.javatezos.model.conseil

import io.calvinor.javatezos.data.conseil.ConseilPredicateType
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.operation.fees.OperationFees

/**
 * An operation as Conseil reports it
 */
public interface ConseilOperation {
    public val source: String
    public val status: ConseilPredicateType.OperationStatus
    public val timestamp: Long
    public val fees: OperationFees?
    public val consumedGas: Int
    public val blockHash: String
    public val blockLevel: Int
    public val operationGroupHash: String
    public val operationId: Int
    public val smartContractInfo: ConseilSmartContractInfo?
    public val kind: OperationType
}
