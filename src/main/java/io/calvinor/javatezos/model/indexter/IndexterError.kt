package io.calvinor.javatezos.model.indexter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Indexter error format
 */
@Serializable
data class IndexterError(
        val uuid: String,
        val error: String? = null,
        @SerialName("status_code") val code: Int = 200
)
