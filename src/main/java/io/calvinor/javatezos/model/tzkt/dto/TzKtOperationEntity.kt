/*
 * Maps TzKt operation entities to their per-kind mappers and builds fee and contract-call values
 * from raw TzKt fields. map() chooses a mapper by the entity's concrete class and throws a
 * TezosError for unknown kinds. deserializeExtraFees turns storage and allocation amounts into
 * ExtraFees entries, and deserializeSmartContractCall parses a parameters string into a
 * SmartContractCall.
 */
package io.calvinor.javatezos.model.tzkt.dto

import io.calvinor.javatezos.data.parser.StringMapParser
import io.calvinor.javatezos.data.parser.operation.MichelsonParameterParser
import io.calvinor.javatezos.model.SmartContractCall
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.TezosErrorType
import io.calvinor.javatezos.model.operation.fees.AllocationFee
import io.calvinor.javatezos.model.operation.fees.BurnFee
import io.calvinor.javatezos.model.operation.fees.ExtraFees
import io.calvinor.javatezos.model.tzkt.TzKtDelegationEntity
import io.calvinor.javatezos.model.tzkt.TzKtOperation
import io.calvinor.javatezos.model.tzkt.TzKtOriginationEntity
import io.calvinor.javatezos.model.tzkt.TzKtRevealEntity
import io.calvinor.javatezos.model.tzkt.TzKtTransactionEntity
import io.calvinor.javatezos.model.tzkt.map as mapTransaction
import io.calvinor.javatezos.model.tzkt.map as mapDelegation
import io.calvinor.javatezos.model.tzkt.map as mapOrigination
import io.calvinor.javatezos.model.tzkt.map as mapReveal
import org.json.JSONObject

/**
 * The members every TzKt operation has, under TzKt's key names.
 */
interface TzKtOperationEntity {
    val type: String
    val id: String
    val level: Int
    val hash: String
    val timestamp: String
    val block: String?
    val status: String?
    val bakerFee: Int
    val gasLimit: Int
    val errors: List<TzKtOperationError>?
}

/**
 * The four imported map functions are aliased, and each resolves by receiver type after the smart
 * cast; any other class raises INTERNAL_ERROR naming its type string.
 */
internal fun TzKtOperationEntity.map(): TzKtOperation = when (this) {
    is TzKtTransactionEntity -> mapTransaction()
    is TzKtDelegationEntity -> mapDelegation()
    is TzKtOriginationEntity -> mapOrigination()
    is TzKtRevealEntity -> mapReveal()
    else -> throw TezosError(
        TezosErrorType.INTERNAL_ERROR, cause = IllegalStateException("TzKtOperationEntity of type $type not supported")
    )
}

/**
 *
 * Returns the [ExtraFees] from a set of data
 * @param storageFee Added as a [BurnFee] when positive
 * @param allocationFee Added as an [AllocationFee] when positive
 *
 */
internal fun deserializeExtraFees(storageFee: Int, allocationFee: Int): ExtraFees {
    // Example: storageFee 0 and allocationFee 257 give one AllocationFee of Tez("257"); an amount
    // of zero or less adds no entry.
    return ExtraFees().apply {
        if (storageFee > 0) {
            add(BurnFee(Tez(storageFee.toString())))
        }
        if (allocationFee > 0) {
            add(AllocationFee(Tez(allocationFee.toString())))
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun deserializeSmartContractCall(parametersString: String?): SmartContractCall? {
    val entrypointField = "entrypoint"
    val parametersField = "value"
    // A string that never contains the text "entrypoint" is taken as a plain transfer and yields
    // null without parsing.
    if (parametersString.isNullOrBlank()
        || parametersString.contains(entrypointField).not()
    ) {
        return null
    }

    // If parsing or the String cast fails, the raw string becomes the entrypoint with no
    // parameters; a null parse yields null, and "value" is parsed only when it is a JSONObject.
    return try {
        // Smart contract call
        StringMapParser().parse(parametersString)?.let { map ->
            SmartContractCall(map[entrypointField] as String,
                (map[parametersField] as? JSONObject)?.let {
                    MichelsonParameterParser().parse(it.toMap())
                })
        }
    } catch (e: Exception) {
        SmartContractCall(parametersString, null)
    }
}
