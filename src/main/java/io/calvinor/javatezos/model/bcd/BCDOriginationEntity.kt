/*
 * Holds one decoded operation record as an immutable value, supplying the BCDOperationEntity
 * properties through its constructor and adding a required source string.
 */
package io.calvinor.javatezos.model.bcd

import io.calvinor.javatezos.model.bcd.dto.BCDError
import io.calvinor.javatezos.model.bcd.dto.BCDOperationEntity
import io.calvinor.javatezos.model.bcd.dto.BCDResult
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, result, errors, fee and the limits fall back to their defaults when
 * absent, while the other fields, source included, must be present or decoding fails; JSON keys
 * match the property names, such as gas_limit.
 */
@Serializable
data class BCDOriginationEntity(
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
    val source: String
) : BCDOperationEntity
