/*
 * Models one transaction operation read with kotlinx.serialization, combining the shared operation
 * fields required by BCDOperationEntity with the transaction's own source, destination, amount and
 * entrypoint.
 */
package io.calvinor.javatezos.model.bcd

import io.calvinor.javatezos.data.parser.BigIntegerSerializer
import io.calvinor.javatezos.model.bcd.dto.BCDError
import io.calvinor.javatezos.model.bcd.dto.BCDOperationEntity
import io.calvinor.javatezos.model.bcd.dto.BCDResult
import java.math.BigInteger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input and then take those defaults. The
 * properties kind, id, hash, protocol, timestamp, status, network, internal, source and
 * destination have no default, so decoding fails if any of them is absent. The amount is decoded
 * through BigIntegerSerializer and is zero when omitted.
 */
@Serializable
data class BCDTransactionEntity(
    override val kind: String,
    override val id: String,
    override val hash: String,
    override val protocol: String,
    override val timestamp: String,
    override val status: String,
    override val network: String,
    override val result: BCDResult? = null,
    override val fee: Int = 0,
    override val gas_limit: Int = 0,
    override val storage_limit: Int = 0,
    override val allocated_destination_contract_burned: Int? = null,
    override val errors: List<BCDError>? = null,
    val internal: Boolean,
    val source: String,
    @SerialName("source_alias")
    val sourceAlias: String? = null,
    val destination: String,
    @SerialName("destination_alias")
    val destinationAlias: String? = null,
    @Serializable(with = BigIntegerSerializer::class)
    val amount: BigInteger = BigInteger.ZERO,
    val entrypoint: String? = null
) : BCDOperationEntity
