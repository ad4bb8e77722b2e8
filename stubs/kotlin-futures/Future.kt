/*
 * Stand-in for the one function of the kotlin-futures library (io.github.vjames19.futures.jdk8)
 * that the library calls; that library is not on Maven Central. Built on the JDK's CompletableFuture.
 */
package io.github.vjames19.futures.jdk8

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

object Future {
    /**
     * Completes with the futures' results in their order, or fails when one of them fails.
     */
    fun <T> allAsList(futures: List<CompletableFuture<T>>, executor: Executor): CompletableFuture<List<T>> =
        CompletableFuture.allOf(*futures.toTypedArray()).thenApplyAsync({ futures.map { it.join() } }, executor)
}
