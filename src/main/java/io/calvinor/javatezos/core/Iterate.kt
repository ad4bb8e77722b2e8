package io.calvinor.javatezos.core

/**
 * Searches depth first through nested maps and lists for [key].
 * @return the first value under [key], or null when there is none
 */
fun Map<String, Any?>.iterate(key: String): Any? {
    // Entries are searched in map order. An earlier entry's nested match wins over a later entry
    // whose own key matches.
    forEach { (entryKey, value) ->
        if (entryKey == key) {
            return value
        }
        // A null found deeper counts as no match and the search goes on. At this level a null
        // under the key is returned at once.
        iterateValue(value, key)?.let { return it }
    }
    return null
}

@Suppress("UNCHECKED_CAST")
private fun iterateValue(value: Any?, key: String): Any? = when (value) {
    is Map<*, *> -> (value as Map<String, Any?>).iterate(key)
    is List<*> -> value.firstNotNullOfOrNull { iterateValue(it, key) }
    else -> null
}
