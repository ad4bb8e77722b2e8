/*
 * Example: prints an owner's balance in each of several FA1.2 token contracts, read through the
 * balance view contract. Arguments: node URL, view contract address, owner address, token addresses.
 */
package example

import io.calvinor.javatezos.model.TezosCallback
import io.calvinor.javatezos.model.TezosError
import io.calvinor.javatezos.smartcontract.SmartContractClient
import io.calvinor.javatezos.token.balance.TokenBalanceService
import io.calvinor.javatezos.wallet.SignatureProvider
import java.math.BigInteger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

fun main(args: Array<String>) {
    val executor = Executors.newCachedThreadPool()
    // The client and the service run on the same executor, so the one shutdown at the end covers
    // both.
    val service = TokenBalanceService(SmartContractClient(args[0], executor), args[1], executor)
    // Everything after the owner is a token address; with only three arguments the list is empty.
    val tokens = args.drop(3)
    val done = CountDownLatch(1)
    service.getTokenBalances(tokens, args[2], object : SignatureProvider {}, object : TezosCallback<HashMap<String, BigInteger>> {
        override fun onSuccess(item: HashMap<String, BigInteger>) {
            // A token missing from the result map prints as null.
            tokens.forEach { println("$it: ${item[it]}") }
            done.countDown()
        }

        override fun onFailure(error: TezosError) {
            println("Balances failed: ${error.message} (${error.cause})")
            done.countDown()
        }
    })
    // Blocks until one callback has run, so the output is complete before the pool is shut down;
    // if neither runs, main waits forever.
    done.await()
    executor.shutdown()
}
