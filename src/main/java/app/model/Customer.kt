/*
 * Top-level customer wrapper; every customer field lives inside data.
 */
package app.model

data class Customer(val data: CustomerData)
