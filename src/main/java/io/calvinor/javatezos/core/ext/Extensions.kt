package io.calvinor.javatezos.core.ext

import io.calvinor.javatezos.model.RPCErrorCause
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.model.TezosErrorType
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * A [TezosError] stays itself; anything else becomes an INTERNAL_ERROR caused by it.
 */
fun Throwable.wrap(): TezosError = this as? TezosError ?: TezosError(TezosErrorType.INTERNAL_ERROR, cause = this)

/**
 * Whether any of the node's errors has [cause].
 */
fun TezosError?.isTypeOfError(cause: RPCErrorCause): Boolean = this?.rpcErrors?.any { it.cause == cause } ?: false

/**
 * Reads an ISO-8601 UTC time such as "2020-05-11T10:55:27Z", or gives null.
 */
fun String.getDate(): Date? = try {
    // A time with no zone or offset, such as "2020-05-11T10:55:27", fails to parse and gives null.
    Date.from(Instant.parse(this))
} catch (e: DateTimeParseException) {
    // Callers here replace null with the current time.
    null
}
