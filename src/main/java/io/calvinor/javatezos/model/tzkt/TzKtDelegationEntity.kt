/*
 * Decodes a TzKt delegation entry and maps it to a TzKtOperation. The members shared with other
 * entities come from TzKtOperationEntity, and sender and the two delegates are its own;
 * prevDelegate is decoded but never mapped.
 */
package io.calvinor.javatezos.model.tzkt

import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.tzkt.dto.TzKtAlias
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationEntity
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delegation operation as returned by the TzKt API. A missing delegate means none.
 */
@Serializable
@SerialName("TzKtDelegation")
data class TzKtDelegationEntity(
    override val type: String,
    override val id: String,
    override val level: Int,
    override val hash: String,
    override val timestamp: String,
    override val block: String? = null,
    override val status: String? = null,
    override val bakerFee: Int,
    override val gasLimit: Int,
    override val errors: List<TzKtOperationError>? = null,

    val sender: TzKtAlias,
    val prevDelegate: TzKtAlias? = null,
    val newDelegate: TzKtAlias? = null
) : TzKtOperationEntity

/**
 * The sender becomes source and the new delegate's address becomes destination, null when there is
 * none; amount, storage limit and extra fees take toOperation's zero or null defaults.
 */
internal fun TzKtDelegationEntity.map() = toOperation(OperationType.DELEGATION, sender.address, newDelegate?.address)
