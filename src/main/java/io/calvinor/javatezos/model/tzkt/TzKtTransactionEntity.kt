/*
 * Models one transaction record in the TzKt shape, which kotlinx.serialization decodes, and turns
 * it into an operation. Shared fields come from the TzKtOperationEntity contract, and the amount
 * is read as a BigInteger through BigIntegerSerializer. The map extension then sends the record's
 * addresses, amount, limits and fees into toOperation.
 */
package io.calvinor.javatezos.model.tzkt

import io.calvinor.javatezos.data.parser.BigIntegerSerializer
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.tzkt.dto.TzKtAlias
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationEntity
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationError
import io.calvinor.javatezos.model.tzkt.dto.deserializeExtraFees
import io.calvinor.javatezos.model.tzkt.dto.deserializeSmartContractCall
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigInteger

/**
 * When decoding, a missing block, status, parameters or errors field becomes null, and a missing
 * target becomes TzKtAlias.empty.
 */
@Serializable
@SerialName("TzKtTransaction")
data class TzKtTransactionEntity(
    override val type: String,
    override val id: String,
    override val level: Int,
    override val hash: String,
    override val timestamp: String,
    override val block: String? = null,
    override val status: String? = null,
    override val bakerFee: Int,
    override val gasLimit: Int,
    @Serializable(with = BigIntegerSerializer::class)
    val amount: BigInteger,
    val sender: TzKtAlias,
    val target: TzKtAlias = TzKtAlias.empty,
    val storageLimit: Int,
    val storageFee: Int,
    val allocationFee: Int,
    val parameters: String? = null,
    override val errors: List<TzKtOperationError>? = null
) : TzKtOperationEntity

/**
 * Tags the result as TRANSACTION. It wraps amount in Tez, merges storageFee and allocationFee
 * through deserializeExtraFees, and decodes parameters through deserializeSmartContractCall.
 */
internal fun TzKtTransactionEntity.map() = toOperation(
    OperationType.TRANSACTION,
    sender.address,
    target.address,
    Tez(amount),
    storageLimit,
    deserializeExtraFees(storageFee, allocationFee),
    deserializeSmartContractCall(parameters)
)
