package io.calvinor.javatezos.model

import java.math.BigInteger

/**
 * An amount of tez, held in mutez.
 */
data class Tez(val mutez: BigInteger) {
    /**
     * @param mutez the amount in mutez, as digits
     */
    constructor(mutez: String) : this(BigInteger(mutez))

    companion object {
        // One shared instance. It can't change, since mutez is a val BigInteger.
        val zero = Tez(BigInteger.ZERO)
    }
}
