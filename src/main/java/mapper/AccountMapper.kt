package mapper

/**
 * The account view mapper AccountsViewModel is built with; the view model maps nothing yet.
 */
class AccountMapper
