/*
 * Turns a simulation error into a balance. A value found under "int" in the first RPC error that
 * has contract arguments is used first. Failed-operation or insufficient-balance errors mean zero,
 * and anything else gives null.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.core.ext.isTypeOfError
import io.calvinor.javatezos.core.iterate
import io.calvinor.javatezos.model.RPCErrorCause
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.TezosErrorType
import java.math.BigInteger

/**
 * Parses RPCError to balance
 */
internal object BalanceErrorParser : (TezosError?) -> BigInteger? {

    override fun invoke(error: TezosError?): BigInteger? {
        val balance = error?.rpcErrors?.firstOrNull { it.contractArgs != null }?.let {
            it.contractArgs?.iterate("int")
        }
        // Only a String result is parsed, and the BigInteger constructor throws
        // NumberFormatException if that string is not a decimal integer.
        if (balance is String) {
            return BigInteger(balance)
        }

        val zeroBalance =
            error.isTypeOfError(RPCErrorCause.INSUFFICIENT_XTZ_BALANCE)
        if (error?.type == TezosErrorType.FAILED_OPERATION || zeroBalance) {
            return BigInteger.ZERO
        }

        return null
    }

}
