/*
 * Decodes TzKt operation JSON for each entity kind and checks that map turns it into a
 * TzKtOperation with the right kind, parties, amount, timestamp, fees and call. It also checks the
 * parameter and extra-fee helpers on partial or malformed input. common builds the members every
 * entity shares and puts type into the hash.
 */
package io.calvinor.javatezos.model.tzkt.dto

import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.operation.fees.AllocationFee
import io.calvinor.javatezos.model.operation.fees.BurnFee
import io.calvinor.javatezos.model.tzkt.TzKtDelegationEntity
import io.calvinor.javatezos.model.tzkt.TzKtOriginationEntity
import io.calvinor.javatezos.model.tzkt.TzKtRevealEntity
import io.calvinor.javatezos.model.tzkt.TzKtTransactionEntity
import java.time.Instant
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TzKtOperationEntityTest {

    /**
     * Members an entity does not declare, such as counter on a delegation, are skipped rather than
     * failing.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * id is sent as a bare number while the entities declare it as a String; lenient decoding
     * accepts it.
     */
    private fun common(type: String) = """"type":"$type","id":46829311,"level":1398211,"hash":"ooHash$type",
        "timestamp":"2021-03-17T09:45:12Z","block":"BLockHash","status":"applied","bakerFee":1420,"gasLimit":10600,
        "gasUsed":10207,"counter":9271563"""

    @Test
    fun `transaction decodes and maps with its call and extra fees`() {
        val value = """{"prim":"Pair","args":[{"string":"tz1Receiver"},{"int":"10"}]}"""
        // TzKt sends parameters as a JSON string that holds an object, so quote embeds it escaped.
        val parameters = JSONObject().put("entrypoint", "transfer").put("value", JSONObject(value)).toString()
        val entity = json.decodeFromString<TzKtTransactionEntity>(
            """{${common("transaction")},"sender":{"alias":"Alice","address":"tz1Sender"},"storageLimit":257,
            "storageUsed":0,"storageFee":257,"allocationFee":64250,"amount":123456789012345678901234,
            "parameters":${JSONObject.quote(parameters)},"hasInternals":false}"""
        )
        // The JSON has no target, so it must default to TzKtAlias.empty.
        assertEquals(TzKtAlias.empty, entity.target)

        // map is called through TzKtOperationEntity, so it must pick the mapping for this entity's
        // kind.
        val operation = (entity as TzKtOperationEntity).map()
        assertEquals(OperationType.TRANSACTION, operation.kind)
        assertEquals(Tez("123456789012345678901234"), operation.amount)
        assertEquals("tz1Sender", operation.source)
        assertEquals(Instant.parse("2021-03-17T09:45:12Z"), operation.timestamp.toInstant())
        assertEquals(Tez("1420"), operation.fees.fee)
        // storageFee 257 and allocationFee 64250 become a BurnFee and an AllocationFee, in that
        // order.
        assertEquals(listOf(BurnFee(Tez("257")), AllocationFee(Tez("64250"))), operation.fees.extraFees)
        assertEquals("transfer", operation.smartContractCall?.entrypoint)
        // similar compares JSON content, so key order and spacing in the rebuilt micheline do not
        // matter.
        assertTrue(JSONObject(value).similar(JSONObject(operation.smartContractCall?.parameters?.micheline)))
    }

    @Test
    fun `parameters and fees out of the usual shape`() {
        // Text that is not JSON is kept whole as the entrypoint, with no parameters.
        val raw = "{entrypoint: transfer"
        assertEquals(raw, deserializeSmartContractCall(raw)?.entrypoint)
        assertNull(deserializeSmartContractCall(raw)?.parameters)
        // An object without an entrypoint gives no call at all, as does null.
        assertNull(deserializeSmartContractCall("""{"value":{"int":"1"}}"""))
        assertNull(deserializeSmartContractCall(null))
        // With 0 and 1 as arguments, only an AllocationFee of 1 comes back.
        assertEquals(listOf(AllocationFee(Tez("1"))), deserializeExtraFees(0, 1))
    }

    @Test
    fun `origination, delegation and reveal map to their kinds`() {
        val origination: TzKtOperationEntity = json.decodeFromString<TzKtOriginationEntity>(
            """{${common("origination")},"sender":{"address":"tz1Sender"},"storageLimit":500,"storageFee":300,
            "allocationFee":64250,"contractBalance":"5000000","originatedContract":{"kind":"smart_contract","address":"KT1New"}}"""
        )
        val delegation: TzKtOperationEntity = json.decodeFromString<TzKtDelegationEntity>(
            """{${common("delegation")},"sender":{"address":"tz1Sender"},"newDelegate":{"alias":"Baker","address":"tz1Baker"},"amount":0}"""
        )
        val reveal: TzKtOperationEntity = json.decodeFromString<TzKtRevealEntity>(
            """{${common("reveal")},"sender":{"address":"tz1Sender"}}"""
        )

        // An origination maps its originated contract to destination and contractBalance to
        // amount.
        val originated = origination.map()
        assertEquals(OperationType.ORIGINATION, originated.kind)
        assertEquals("KT1New", originated.destination)
        assertEquals(Tez("5000000"), originated.amount)
        assertEquals(OperationType.DELEGATION, delegation.map().kind)
        // A delegation's destination is the new delegate's address.
        assertEquals("tz1Baker", delegation.map().destination)
        assertEquals(OperationType.REVEAL, reveal.map().kind)
    }
}
