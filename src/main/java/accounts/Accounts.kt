package accounts

/**
 * Represents the Accounts object
 */
//--------------------------------------------- Accounts object---------------------------------------------

data class Accounts(val data: AccountsData)
