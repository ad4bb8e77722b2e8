package io.calvinor.javatezos.core.json

/**
 * org.json's JSON object, under the name the library uses.
 */
typealias JSONObject = org.json.JSONObject
