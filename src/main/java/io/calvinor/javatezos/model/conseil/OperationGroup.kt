/*
 * Holds a group's hash, chain, branch, block and signature alongside its per-operation details.
 */
package io.calvinor.javatezos.model.conseil

public data class OperationGroup(
    val chainId: String,
    val hash: String,
    val branch: String,
    val signature: String,
    val blockId: String,
    val details: List<OperationDetail>
)
