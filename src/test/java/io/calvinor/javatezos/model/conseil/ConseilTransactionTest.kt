/*
 * Checks that a ConseilTransaction, seen through ConseilOperation, reports TRANSACTION and returns
 * the fees and call info it was built with. It also checks that an OperationGroup hands back the
 * details it was given.
 */
package io.calvinor.javatezos.model.conseil

import io.calvinor.javatezos.data.conseil.ConseilPredicateType
import io.calvinor.javatezos.model.OperationResultStatus
import io.calvinor.javatezos.model.Tez
import io.calvinor.javatezos.model.operation.OperationType
import io.calvinor.javatezos.model.operation.fees.OperationFees
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConseilTransactionTest {

    @Test
    fun `a transaction is a TRANSACTION operation holding what it is given`() {
        val fees = OperationFees(Tez("1420"), 10600, 257)
        val call = ConseilSmartContractInfo("transfer", """{"int":"10"}""")
        val operation: ConseilOperation = ConseilTransaction(
            "tz1Source", "KT1Token", ConseilPredicateType.OperationStatus.APPLIED, Tez("5"), 1615974312000L,
            fees, 10207, "BLockHash", 1398211, "ooHash", 7, call
        )
        // kind is never passed in, so the class itself must report TRANSACTION.
        assertEquals(OperationType.TRANSACTION, operation.kind)
        assertEquals(fees, operation.fees)
        assertEquals(call, operation.smartContractInfo)

        val detail = OperationDetail(OperationType.TRANSACTION, OperationResultStatus.FAILED, listOf("script_rejected"), null)
        // Only details is asserted; the group's other arguments are not checked.
        assertEquals(listOf(detail), OperationGroup("NetXdQprcVkpaWU", "ooHash", "BLockHash", "sig", "BLockHash", listOf(detail)).details)
    }
}
