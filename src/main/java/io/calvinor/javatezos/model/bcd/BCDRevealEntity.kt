/*
 * Holds one operation record that carries the shared BCDOperationEntity fields plus a public key,
 * and is decoded with kotlinx.serialization.
 */
package io.calvinor.javatezos.model.bcd

import io.calvinor.javatezos.model.bcd.dto.BCDError
import io.calvinor.javatezos.model.bcd.dto.BCDOperationEntity
import io.calvinor.javatezos.model.bcd.dto.BCDResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default, such as publicKey, is missing. A missing result or
 * errors becomes null, and a missing fee or limit becomes 0. Only public_key is renamed.
 */
@Serializable
data class BCDRevealEntity(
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
    @SerialName("public_key")
    val publicKey: String
) : BCDOperationEntity
