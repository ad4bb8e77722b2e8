package io.calvinor.javatezos.model

import io.calvinor.javatezos.smartcontract.michelson.MichelsonParameter

/**
 * The entrypoint a transaction calls, with its parameter if it has one.
 */
data class SmartContractCall(
    val entrypoint: String,
    val parameters: MichelsonParameter?
)

/**
 * The status of an operation's result.
 */
enum class OperationResultStatus {
    /**
     * Same names as ConseilPredicateType.OperationStatus, but a separate type.
     */
    APPLIED,
    FAILED,
    BACKTRACKED,
    SKIPPED
}
