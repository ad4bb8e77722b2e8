package io.calvinor.javatezos.model.bcd.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response that omits any of these keys still deserializes. Absent
 * gas and storage read as 0, absent allocation reads as false, and storageDiff stays null rather
 * than 0.
 */
@Serializable
data class BCDResult(
        /**
         * The amount of gas estimated to process the operation
         */
        @SerialName("consumed_gas") val consumedGas: Int = 0,
        /**
         * The estimate of the number of bytes needed to store the contract
         */
        @SerialName("storage_size") val storageSize: Int = 0,
        /**
         * The additional number of bytes required to store the operation when applied over the current state
         */
        @SerialName("paid_storage_size_diff") val storageDiff: Int? = null,
        /**
         * Whether the operation allocates a contract at a given address. Will be true if the op creates a new contract.
         */
        @SerialName("allocated_destination_contract") val allocated: Boolean = false
)
