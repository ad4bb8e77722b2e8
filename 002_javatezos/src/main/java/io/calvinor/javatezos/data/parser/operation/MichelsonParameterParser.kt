package io.calvinor.javatezos.data.parser.operation

import io.calvinor.javatezos.core.json.JSONObject
import io.calvinor.javatezos.smartcontract.michelson.MichelineMichelsonParameter

/**
 * Turns a Micheline expression read as a map into a parameter.
 */
class MichelsonParameterParser {
    fun parse(micheline: Map<String, Any?>) = MichelineMichelsonParameter(JSONObject(micheline).toString())
}
