package app.state

/**
 * What the login screen shows: the progress indicator while a login runs, the password in clear
 * text, and the environment chosen through the hidden switch (null while it is locked).
 */
data class LoginState(
    val loading: Boolean = false,
    val showPassword: Boolean = false,
    val environment: String? = null,
)
