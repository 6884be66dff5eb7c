package accounts

//--------------------------------------------- Accounts Data object---------------------------------------------
data class AccountsData(
        val type : String="accounts",
        val id : String?,
        val attributes : AccountsAttributes
)
