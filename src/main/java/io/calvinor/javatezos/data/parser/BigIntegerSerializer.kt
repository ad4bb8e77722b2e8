/*
 * Decodes a BigInteger from a JSON number or a numeric string without losing digits beyond Long,
 * and always writes it back as a string of digits.
 */
package io.calvinor.javatezos.data.parser

import java.math.BigInteger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a JSON number or a numeric string of any size; writes the digits as a string.
 */
object BigIntegerSerializer : KSerializer<BigInteger> {
    override val descriptor = PrimitiveSerialDescriptor("BigInteger", PrimitiveKind.STRING)

    /**
     * A JSON decoder reads the raw element, so a bare number keeps every digit; content drops a
     * string's quotes. Other decoders read a string. Non-numeric text makes the BigInteger
     * constructor throw.
     */
    override fun deserialize(decoder: Decoder): BigInteger = BigInteger(
        (decoder as? JsonDecoder)?.decodeJsonElement()?.jsonPrimitive?.content ?: decoder.decodeString()
    )

    override fun serialize(encoder: Encoder, value: BigInteger) = encoder.encodeString(value.toString())
}
