package io.calvinor.javatezos.model.tzkt

import io.calvinor.javatezos.core.ext.getDate
import io.calvinor.javatezos.model.SmartContractCall
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.operation.fees.ExtraFees
import io.calvinor.javatezos.model.operation.fees.OperationFees
import io.calvinor.javatezos.model.tzkt.dto.TzKtOperationEntity
import java.util.Date

/**
 * An operation read from TzKt. smartContractCall is set for transactions that call an entrypoint.
 */
data class TzKtOperation(
    val kind: OperationType,
    val hash: String,
    val timestamp: Date,
    val status: String?,
    val source: String?,
    val destination: String?,
    val amount: Tez,
    val fees: OperationFees,
    val smartContractCall: SmartContractCall? = null
)

/**
 * Builds the operation from the members every entity has; an unreadable timestamp becomes the
 * current time.
 */
internal fun TzKtOperationEntity.toOperation(
    kind: OperationType,
    source: String?,
    destination: String?,
    amount: Tez = Tez.zero,
    storageLimit: Int = 0,
    extraFees: ExtraFees? = null,
    smartContractCall: SmartContractCall? = null
) = TzKtOperation(
    kind = kind,
    hash = hash,
    timestamp = timestamp.getDate() ?: Date(),
    status = status,
    source = source,
    destination = destination,
    amount = amount,
    fees = OperationFees(Tez(bakerFee.toString()), gasLimit, storageLimit, extraFees),
    smartContractCall = smartContractCall
)
