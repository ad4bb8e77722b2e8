/*
 * Holds one operation's type and result status, with optional error messages and originated
 * contract.
 */
package io.calvinor.javatezos.model.conseil

import io.calvinor.javatezos.model.OperationResultStatus
import io.calvinor.javatezos.model.operation.OperationType

public data class OperationDetail(
    val type: OperationType,
    val status: OperationResultStatus,
    val errors: List<String>?,
    val originatedContract: String?
)
