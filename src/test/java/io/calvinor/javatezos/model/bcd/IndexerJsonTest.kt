/*
 * Checks that indexer JSON decodes with a lenient Json: a BCD transaction that lacks fee and
 * limits, a BCD account mapped to BCDAccount with a given token list, and an Indexter currency
 * read from dashed keys. Each test decodes one inline JSON text and asserts on the fields that
 * matter.
 */
package io.calvinor.javatezos.model.bcd

import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.bcd.dto.BCDAccountResponse
import io.calvinor.javatezos.model.bcd.dto.map
import io.calvinor.javatezos.model.indexter.IndexterCurrencyResponse
import java.math.BigInteger
import java.time.Instant
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class IndexerJsonTest {

    /**
     * Unknown keys such as tx_count and price are skipped, so they do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    @Test
    fun `BCD transaction without fee or limits decodes`() {
        val entity = json.decodeFromString<BCDTransactionEntity>(
            """{"kind":"transaction","id":"a1b2","hash":"ooHash","protocol":"PsFLoren","timestamp":"2021-03-17T09:45:12Z",
            "status":"applied","network":"mainnet","level":1398211,"internal":false,"source":"tz1Sender",
            "destination":"KT1Token","amount":123456789012345678901234,"entrypoint":"transfer",
            "result":{"consumed_gas":10207,"storage_size":4022}}"""
        )
        // fee, gas_limit and storage_limit are absent from the JSON, so each must fall back to 0.
        assertEquals(0, entity.fee)
        assertEquals(0, entity.gas_limit)
        assertEquals(0, entity.storage_limit)
        // The amount is larger than a Long, so this checks that decoding keeps every digit of the
        // bare number.
        assertEquals(BigInteger("123456789012345678901234"), entity.amount)
        assertEquals(10207, entity.result?.consumedGas)
    }

    @Test
    fun `BCD account maps with the tokens passed in`() {
        val response = json.decodeFromString<BCDAccountResponse>(
            """{"address":"tz1Owner","network":"mainnet","balance":"98765432109876543210","last_action":"2020-05-11T10:55:27Z",
            "tx_count":12,"tokens":[{"contract":"KT1Token","token_id":0,"balance":15}]}"""
        )
        val tokens = listOf(BCDAccountToken("KT1Other", 3, BigInteger.TEN))
        // map takes its token list from the argument, not from the response's own tokens, which
        // the assertions below keep apart.
        val account = response.map(tokens)
        assertEquals(Tez("98765432109876543210"), account.balance)
        assertEquals(tokens, account.tokens)
        assertEquals(Instant.parse("2020-05-11T10:55:27Z"), account.lastAction.toInstant())
        assertEquals(BigInteger.valueOf(15), response.tokens?.single()?.balance)

        // An unreadable last_action must map to the current time, so the result has to lie between
        // two clock reads.
        val before = System.currentTimeMillis()
        val unreadable = response.copy(lastAction = "yesterday").map(tokens).lastAction.time
        assertTrue(unreadable >= before && unreadable <= System.currentTimeMillis())
    }

    @Test
    fun `Indexter currency reads its dashed keys`() {
        val currency = json.decodeFromString<IndexterCurrencyResponse>(
            """{"currency":"tzBTC","image":"tzbtc.png","token-contract":"KT1Token","dexter-contract":"KT1Dexter",
            "decimals":8,"big-map-id":31,"price":"unused"}"""
        )
        assertEquals("KT1Token", currency.tokenContractAddress)
        assertEquals("KT1Dexter", currency.dexterContractAddress)
        assertEquals(31, currency.bigMapId)
    }
}
