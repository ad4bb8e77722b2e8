package io.calvinor.javatezos.model.bcd.dto

import io.calvinor.javatezos.core.ext.getDate
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.bcd.BCDAccount
import io.calvinor.javatezos.model.bcd.BCDAccountToken

import java.util.Date

/**
 * Uses the passed tokens, not the response's own; an unparseable last action becomes the current
 * time.
 */
internal fun BCDAccountResponse.map(tokens: List<BCDAccountToken>) = BCDAccount(
    address = address,
    alias = alias,
    balance = Tez(balance.toString()),
    lastAction = lastAction.getDate() ?: Date(),
    tokens = tokens
)
