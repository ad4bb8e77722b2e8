package io.calvinor.javatezos.wallet

/**
 * The caller's signer, handed in and passed along. Balance reads only simulate operations, so
 * nothing here asks it to sign.
 */
interface SignatureProvider
