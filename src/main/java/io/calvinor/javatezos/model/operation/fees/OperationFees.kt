package io.calvinor.javatezos.model.operation.fees

import io.calvinor.javatezos.model.Tez

/**
 * The fee and limits of an operation, with the burns and allocations it pays beside the fee.
 */
data class OperationFees(
    val fee: Tez,
    val gasLimit: Int,
    val storageLimit: Int,
    val extraFees: ExtraFees? = null
) {
    /**
     * Returns a new instance on each call, with extraFees left null.
     */
    companion object {
        /**
         * Zero fee and the protocol's hard limits for one operation, for simulations.
         */
        fun getSimulationFees() = OperationFees(Tez.zero, 800000, 60000)
    }
}

/**
 * A fee paid beside the baker's fee.
 */
sealed interface ExtraFee {
    /**
     * Sealed, so BurnFee and AllocationFee are the only implementations in this module, and a when
     * over ExtraFee is exhaustive.
     */
    val fee: Tez
}

/**
 * Tez burnt for the storage an operation uses
 */
data class BurnFee(override val fee: Tez) : ExtraFee

/**
 * Tez burnt to allocate a new contract
 */
data class AllocationFee(override val fee: Tez) : ExtraFee

/**
 * The extra fees of one operation.
 */
class ExtraFees : ArrayList<ExtraFee>()
