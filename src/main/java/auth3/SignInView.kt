/*
 * Holds sign-in form values; toString masks the password as ****, so it never appears in that
 * output.
 */
package auth3

data class SignInView(

        val username: String,

        val password: String,

        val remember_me: Boolean

) {

    override fun toString(): String {
        return "SignInView(" +
                "username=$username, " +
                "password=****, " +
                "remember_me=$remember_me)"
    }
}
