package io.calvinor.javatezos.data.parser

import org.json.JSONObject

/**
 * Reads a JSON object's entries; nested objects stay [JSONObject]s.
 */
class StringMapParser {
    /**
     * Throws JSONException unless the text is a JSON object. A JSON null stays JSONObject.NULL
     * rather than a Kotlin null.
     */
    fun parse(json: String): Map<String, Any?> = JSONObject(json).let { jsonObject ->
        jsonObject.keySet().associateWith { jsonObject.get(it) }
    }
}
