/*
 * Builds the zero-amount contract call used to read one token's balance, which is the first step
 * of each per-token chain.
 */
package io.calvinor.javatezos.token.balance

import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.blockchain.BlockchainMetadata
import io.calvinor.javatezos.model.operation.SmartContractCallOperation
import io.calvinor.javatezos.model.operation.fees.OperationFees
import io.calvinor.javatezos.smartcontract.michelson.MichelineMichelsonParameter
import java.util.function.Supplier

/**
 * Create Operation
 */
class BalanceOperationSupplier(
    private val tokenContractAddress: String,
    private val metadata: BlockchainMetadata,
    private val outer: BalanceFuturesFunction
) : Supplier<SmartContractCallOperation> {

    /**
     * The call goes from the user's address to the service's view contract, not to the token
     * contract. The token address travels inside the Micheline parameters, and simulation fees are
     * attached. The metadata field is kept but is not read here.
     */
    override fun get(): SmartContractCallOperation {
        // Prepare fake transaction
        //source = tezos address of the calling user.
        //destination = target contract address.
        return SmartContractCallOperation(
            amount = Tez.zero,
            source = outer.address,
            destination = outer.service.getContractViewAddress(),
            fees = OperationFees.getSimulationFees(),
            parameters = MichelineMichelsonParameter(
                outer.service.getOperationMicheline(tokenContractAddress, outer.address)
            )
        )
    }

}
