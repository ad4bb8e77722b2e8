/*
 * Holds one delegation operation, with the common operation fields required by BCDOperationEntity
 * plus the source account and a nullable delegate.
 */
package io.calvinor.javatezos.model.bcd

import io.calvinor.javatezos.model.bcd.dto.BCDError
import io.calvinor.javatezos.model.bcd.dto.BCDOperationEntity
import io.calvinor.javatezos.model.bcd.dto.BCDResult
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, and input may omit the fields that have defaults
 * (result, fee, gas_limit, storage_limit, allocated_destination_contract_burned, errors); the
 * rest, including the nullable delegate, have no default and so are expected in the input.
 */
@Serializable
data class BCDDelegationEntity(
    override val kind: String,
    override val id: String,
    /**
     * Operation hash
     */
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
    val source: String,
    val delegate: String? // new delegate
) : BCDOperationEntity
