/*
 * Enum with two modes, CREATE and EDIT, and no data or behavior.
 */
package zw.co.ecocashremit.controllers.dialogs.state

enum class ZendetroState {
    CREATE,
    EDIT
}
