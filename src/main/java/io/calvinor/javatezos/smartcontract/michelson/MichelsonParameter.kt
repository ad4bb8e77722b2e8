package io.calvinor.javatezos.smartcontract.michelson

/**
 * A smart contract call's parameter.
 */
interface MichelsonParameter {
    /**
     * The parameter as Micheline JSON text, as a node takes it
     */
    val micheline: String
}

/**
 * A parameter given as Micheline JSON text.
 */
data class MichelineMichelsonParameter(override val micheline: String) : MichelsonParameter
