package io.calvinor.javatezos.model.bcd.dto

/**
 * The members every BCD operation has, under BCD's own key names.
 */
interface BCDOperationEntity {
    val kind: String
    val id: String
    val hash: String
    val protocol: String
    val timestamp: String
    val status: String
    val network: String
    val result: BCDResult?
    val fee: Int
    val gas_limit: Int
    val storage_limit: Int
    /**
     * The only nullable number here. fee and both limits are Int, so values above Int.MAX_VALUE
     * don't fit.
     */
    val allocated_destination_contract_burned: Int?
    val errors: List<BCDError>?
}
