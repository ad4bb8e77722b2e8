package io.calvinor.javatezos.model.indexter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A class we use to parse an Indexter currency response
 */
@Serializable
data class IndexterCurrencyResponse(
  val currency: String,
  val image: String,
  @SerialName("token-contract") val tokenContractAddress: String,
  @SerialName("dexter-contract") val dexterContractAddress: String,
  val decimals: Int,
  @SerialName("big-map-id") val bigMapId: Int
)
