package io.calvinor.javatezos.model

/**
 * Receives the result of an asynchronous call: the item, or the error that stopped it.
 */
interface TezosCallback<T> {
    fun onSuccess(item: T)
    fun onFailure(error: TezosError)
}

/**
 * What kind of failure a [TezosError] reports.
 */
enum class TezosErrorType {
    /**
     * wrap() gives this to any throwable that is not a TezosError, and TzKt map() gives it for
     * unsupported entity types.
     */
    INTERNAL_ERROR,
    FAILED_OPERATION,
    /**
     * A call to the node failed
     */
    RPC_ERROR
}

/**
 * A failure of the library, with the node's errors when the node reported any.
 */
class TezosError(
    val type: TezosErrorType,
    val rpcErrors: List<RPCErrorResponse>? = null,
    cause: Throwable? = null
) : Exception("$type${rpcErrors?.joinToString(prefix = " ") { it.id } ?: ""}", cause)

/**
 * The causes the library tells apart in a node's error ids.
 */
enum class RPCErrorCause {
    /**
     * Set by RPCErrorResponse from the end of the error id.
     */
    INSUFFICIENT_XTZ_BALANCE
}

/**
 * One error of a node's answer. [contractArgs] is the error's `with`, set when a script rejected
 * the call.
 */
data class RPCErrorResponse(
    val kind: String,
    val id: String,
    val contractArgs: Map<String, Any?>? = null
) {
    /**
     * Matched by suffix, so whatever comes before these endings is ignored. Every other id gives
     * null.
     */
    val cause: RPCErrorCause? =
        if (id.endsWith("balance_too_low") || id.endsWith("empty_implicit_contract")) {
            RPCErrorCause.INSUFFICIENT_XTZ_BALANCE
        } else {
            null
        }
}
