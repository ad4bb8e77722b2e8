package io.calvinor.javatezos.model.tzkt

import io.calvinor.javatezos.data.parser.BigIntegerSerializer
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.tzkt.dto.TzKtAlias
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationEntity
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationError
import io.calvinor.javatezos.model.tzkt.dto.deserializeExtraFees
import io.calvinor.javatezos.model.tzkt.dto.TzKtOriginatedContract
import java.math.BigInteger
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Origination operation as returned by the TzKt API.
 */
@Serializable
@SerialName("TzKtOperation")
data class TzKtOriginationEntity(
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

    val storageLimit: Int,
    val storageFee: Int,
    val allocationFee: Int,
    val sender: TzKtAlias? = null,
    val originatedContract: TzKtOriginatedContract? = null,
    val contractManager: TzKtAlias? = null,
    @Serializable(with = BigIntegerSerializer::class)
    val contractBalance: BigInteger,
    val contractDelegate: TzKtAlias? = null
) : TzKtOperationEntity

internal fun TzKtOriginationEntity.map() = toOperation(
    OperationType.ORIGINATION,
    sender?.address,
    originatedContract?.address,
    Tez(contractBalance),
    storageLimit,
    deserializeExtraFees(storageFee, allocationFee)
)
