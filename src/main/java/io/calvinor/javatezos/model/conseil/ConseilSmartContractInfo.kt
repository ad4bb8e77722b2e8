package io.calvinor.javatezos.model.conseil

/**
 * The entrypoint and parameters of a smart contract call, as Conseil reports them
 */
public data class ConseilSmartContractInfo(
    val entrypoint: String?,
    val parameters: String?
)
