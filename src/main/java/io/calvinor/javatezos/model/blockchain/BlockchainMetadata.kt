package io.calvinor.javatezos.model.blockchain

import java.math.BigInteger

/**
 * The head block and the source's counter, which an operation is built on.
 */
data class BlockchainMetadata(
    val blockHash: String,
    val chainId: String,
    val counter: BigInteger
)
