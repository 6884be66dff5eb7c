/*
 * Maps status symbols to display text, led by a blank entry; most symbols are one letter, but NA
 * has two.
 */
package app.form.options

object UserStatusLists {
val userStatusList = listOf(
    UserStatus("",""),
    UserStatus("P","Pending"),
    UserStatus("H","Paused"),
    UserStatus("A","Approved"),
    UserStatus("X","Cancelled"),
    UserStatus("B","Blacklisted"),
    UserStatus("D","Duplicate"),
    UserStatus("NA","Unavailable")
)
}
