/*
 * Holds a TzKt operation error as its type string alone.
 */
package io.calvinor.javatezos.model.tzkt.dto

import kotlinx.serialization.Serializable

@Serializable
data class TzKtOperationError(val type: String)
