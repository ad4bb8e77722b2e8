/*
 * Converts the address-to-balance pairs into a HashMap sized to the list.
 */
package io.calvinor.javatezos.token.balance

import java.math.BigInteger
import java.util.function.Function

/**
 * Transforms a list to a map
 */
class BalancesToMapFunction : Function<List<Pair<String, BigInteger>>, HashMap<String, BigInteger>> {
    override fun apply(list: List<Pair<String, BigInteger>>): HashMap<String, BigInteger> {
        val map = HashMap<String, BigInteger>(list.size)
        list.forEach {
            // If an address appears twice, the later pair's balance replaces the earlier one.
            map[it.first] = it.second
        }
        return map
    }

}
