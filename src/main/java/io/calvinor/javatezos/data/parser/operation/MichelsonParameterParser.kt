package io.calvinor.javatezos.data.parser.operation

import io.calvinor.javatezos.smartcontract.michelson.MichelineMichelsonParameter
import org.json.JSONObject

/**
 * Turns a Micheline expression read as a map into a parameter.
 */
class MichelsonParameterParser {
    /**
     * Nested maps and lists are written back as JSON text, and key order may change.
     */
    fun parse(micheline: Map<String, Any?>) = MichelineMichelsonParameter(JSONObject(micheline).toString())
}
