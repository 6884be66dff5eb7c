package mapper

import auth.AuthResponse
import auth.Refresh
import auth3.AuthResponseView
import auth3.RefreshView

/**
 * Maps the stored refresh token to the refresh request, and the new tokens back to the view.
 */
class RefreshTokenViewMapper {

    fun map(from: RefreshView): Refresh = Refresh(from.refresh)

    fun map(from: AuthResponse): AuthResponseView = AuthResponseView(from.access, from.refresh)
}
