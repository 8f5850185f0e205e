package app.auth

/**
 * One enrolled phone second factor of a signed-in user, as AuthUserMapper builds it.
 */
class AuthUserInfo(
    val uid: String?,
    val displayName: String?,
    val enrollmentTimestamp: Long,
    val phoneNumber: String
)
