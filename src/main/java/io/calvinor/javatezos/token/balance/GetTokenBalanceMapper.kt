/*
 * Reads a token balance from a simulation response, taking it from the response's errors rather
 * than from a normal result.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.TezosErrorType
import io.calvinor.javatezos.model.operation.SimulationResponse
import java.math.BigInteger

/**
 * Maps Simulation Response to token balance
 */
class GetTokenBalanceMapper : (SimulationResponse) -> BigInteger? {

    override fun invoke(response: SimulationResponse): BigInteger? {
        // A response with no errors has no balance to read, so the mapper throws an internal error
        // instead of returning null.
        if (response.errors.isNullOrEmpty()) {
            throw TezosError(TezosErrorType.INTERNAL_ERROR, cause = IllegalStateException("There was a problem retrieving balance"))
        }
        //Work with Error.
        return BalanceErrorParser(TezosError(TezosErrorType.FAILED_OPERATION, rpcErrors = response.errors))
    }
}
