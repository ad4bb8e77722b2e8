package io.calvinor.javatezos.token

import io.calvinor.javatezos.smartcontract.SmartContractClient

/**
 * Keeps a contract-call client and an exchange contract address, both private and fixed at
 * construction.
 */
class DexterClient(

    /**
     * Client to contract calls
     */
    private val smartContractClient: SmartContractClient,

    private val exchangeContractAddress: String = DEXTER_ADDRESS_BABYLONNET

) {
    companion object {
        /**
         * Used as exchangeContractAddress when none is passed.
         */
        const val DEXTER_ADDRESS_BABYLONNET = "KT1DWDmibBTERCxFpTZXwi42AeF5Ug82vjto"
    }
}
