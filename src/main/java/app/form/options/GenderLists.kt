/*
 * Lists the gender options, with a blank entry ahead of Male and Female.
 */
package app.form.options

object GenderLists {
val genderList = listOf(
    Gender("", ""),
    Gender("Male", "M"),
    Gender("Female", "F")
)
}
