package io.calvinor.javatezos.data.conseil

/**
 * Values that Conseil queries filter on.
 */
object ConseilPredicateType {
    /**
     * These names match OperationResultStatus, but the two enums are separate types and convert
     * only by name.
     */
    enum class OperationStatus {
        APPLIED,
        FAILED,
        BACKTRACKED,
        SKIPPED
    }
}
