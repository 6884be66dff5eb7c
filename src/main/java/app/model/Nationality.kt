/*
 * Unlike Country, data here is nullable, so it can be absent.
 */
package app.model

data class Nationality(val data: NationalityData?)
