/*
 * Holds one CustomerDataView2 value in a field named data.
 */
package app.identity

data class CustomerView(val data: CustomerDataView2)
