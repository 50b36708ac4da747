/*
 * Runs each account flow from the launcher, optionally opened with a deep link that link() builds
 * on the app's external path, and steps through screens with follow for the activity class
 * expected next. Checks read shown texts and dialogs, intents an activity started, the
 * AppPreferences held in the Koin context, and the state the backend keeps. That backend state
 * changes within a test: a used invitation or reset token is refused on a second try, so several
 * tests reuse an intent after its first use to reach the refusal.
 */
package de.elridor.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.work.WorkManager
import com.google.gson.JsonParser
import de.elridor.R
import de.elridor.dashboard.view.HomeScreenActivity
import de.elridor.data.local.prefs.AppPreferences
import de.elridor.getstarted.GetStartedActivity
import de.elridor.login.view.LoginActivity
import de.elridor.password.ForgotPasswordActivity
import de.elridor.registration.view.RegisterActivity
import de.elridor.resetpassword.view.ResetPasswordActivity
import de.elridor.splashscreen.view.SplashScreenActivity
import de.elridor.termsconditions.view.TermsActivity
import de.elridor.testing.AppRun
import de.elridor.welcome.WelcomeActivity
import deeplink.DeepLink
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The start and account jobs, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppRun() {
    /**
     * A getter, so each read fetches AppPreferences from the current Koin context instead of
     * keeping the instance of an earlier app run.
     */
    private val prefs get() = GlobalContext.get().get<AppPreferences>()
    /**
     * Expected messages come from the same string resources the screens use, so the checks hold in
     * any locale the test runs in.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    private fun link(path: String) = "https://app.service.example/external/$path"
    /**
     * Sets the text directly, with no focus change or key events.
     */
    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)
    /**
     * Matches part of any text under the window, for messages that embed a name or address in a
     * longer sentence.
     */
    private fun mentionsSoon(a: Activity, part: String) = idleUntil { textsOf(a.window.decorView).any { part in it } }
    /** Taps once the clock is past the 500 ms in which safe-click listeners drop a second tap. */
    private fun press(view: View) {
        pause()
        tap(view)
    }
    /**
     * Without a session the launcher ends on LoginActivity, so this is the starting point for
     * flows that begin logged out.
     */
    private fun loginScreen() = follow(launch(), LoginActivity::class.java)

    @Test
    fun launcherKeepsTheSessionAndALinkLogsOutFirst() {
        // A session must exist first, so the plain launch below shows that the launcher keeps it
        // and goes home.
        logIn()
        follow(launch(), HomeScreenActivity::class.java)
        // Lena's invitation: her documents wait, so the terms come first.
        follow(launch(link("registration?token=invite-lena")), TermsActivity::class.java)
        // The link's log-out clears the session on its own thread once the server has answered.
        assertTrue(idleUntil { prefs.accessToken == null })
        // With the session cleared, a plain launch lands on log-in again.
        follow(launch(), LoginActivity::class.java)
    }

    @Test
    fun linksFromMailsOpenTheLauncherOnEachAppAddress() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Resolves against the manifest's intent filters; MATCH_DEFAULT_ONLY keeps only filters in
        // the default category, as an implicit startActivity does, and null means no activity
        // takes the link.
        fun opens(link: String) = pm.resolveActivity(viewIntent(link), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name
        // Four hosts by two paths gives eight links, each of which must open SplashScreenActivity.
        for (host in listOf("app", "app-staging", "app-dev", "app-pilot")) for (path in listOf("registration?token=t", "forgot-password?token=t"))
            assertEquals(SplashScreenActivity::class.java.name, opens("https://$host.service.example/external/$path"))
        // Other pages of those addresses, and other addresses, stay the browser's.
        assertNull(opens("https://app.service.example/imprint"))
        assertNull(opens("https://example.com/external/registration?token=t"))
    }

    @Test
    fun linksThatCannotBeUsed() {
        // Four refused tokens, each on WelcomeActivity with its own message: a used invitation, an
        // expired invitation, a used reset and an expired reset.
        val used = follow(launch(link("registration?token=invite-max")), WelcomeActivity::class.java)
        assertTrue(showsSoon(used, text(R.string.ForgotPasswordBodyInfoRegisterPasswordAlreadyUsed)))
        // Paul Meier's invitation ran out before he used it.
        val expiredInvite = follow(launch(link("registration?token=invite-paul-meier")), WelcomeActivity::class.java)
        assertTrue(showsSoon(expiredInvite, text(R.string.ForgotPasswordBodyInfoRegisterPasswordLinkExpired)))
        val usedReset = follow(launch(link("forgot-password?token=reset-olga")), WelcomeActivity::class.java)
        assertTrue(showsSoon(usedReset, text(R.string.ForgotPasswordBodyInfoPasswordResetAlreadyUsed)))
        val expired = follow(launch(link("forgot-password?token=reset-rita")), WelcomeActivity::class.java)
        assertTrue(showsSoon(expired, text(R.string.ForgotPasswordBodyInfoPasswordResetExpired)))
        // From the expired reset, the welcome screen's web button leads to ForgotPasswordActivity
        // to request a new mail.
        press(expired.findViewById(R.id.welcome_open_web_button))
        follow(expired, ForgotPasswordActivity::class.java)
        // An unknown token takes the start route; the home screen sends a user without a session to log-in.
        follow(follow(launch(link("forgot-password?token=unknown")), HomeScreenActivity::class.java), LoginActivity::class.java)
    }

    @Test
    fun employeeLogsInByUserName() {
        // Logs in with a user name rather than an e-mail address; the stored profile must carry
        // that name.
        val home = logIn("annaadmin", EMPLOYEE_PASSWORD)
        assertTrue(idleUntil { home.supportFragmentManager.fragments.isNotEmpty() })
        assertEquals("annaadmin", prefs.userProfile?.username)
    }

    @Test
    fun loginChecksInputAndAnswers() {
        val login = loginScreen()
        // A name with a space is rejected on the screen itself, while the wrong password and the
        // account without active residents come back as dialogs after the server answers.
        submitLogin(login, "a b", RELATIVE_PASSWORD)
        assertTrue(showsSoon(login, text(R.string.invalidInput)))
        submitLogin(login, RELATIVE, "wrong-password")
        assertTrue(dialogShowsSoon(text(R.string.loginFailed)))
        submitLogin(login, "rita.roth@example.com", "Relative#3")
        assertTrue(dialogShowsSoon(text(R.string.noActiveResidents)))
        submitLogin(login, "olgaformer", "Former#1")
        // A former user with valid credentials is sent to WelcomeActivity with the not-found
        // message, and its back button returns to log-in.
        val welcome = follow(login, WelcomeActivity::class.java)
        assertTrue(showsSoon(welcome, text(R.string.ErrorMessageThisResourceCouldNotBeFound)))
        press(welcome.findViewById(R.id.WelcomeActivityLoginBackBtn))
        follow(welcome, LoginActivity::class.java)
    }

    @Test
    fun getHelpSigningInDialsSupportAndMailsTheLog() {
        val login = loginScreen()
        press(login.findViewById(R.id.login_learn_how_to_get_started))
        val help = follow(login, GetStartedActivity::class.java)
        press(help.findViewById(R.id.fragment_getting_started_call))
        // startedBy reads the intent the activity launched: dialing needs ACTION_DIAL, and the
        // mail is an ACTION_SEND whose attachment comes through the app's FileProvider authority.
        assertEquals(Intent.ACTION_DIAL, startedBy(help).action)
        press(help.findViewById(R.id.fragment_getting_started_email))
        val mail = startedBy(help)
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("de.elridor.app.fileprovider", (mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))?.authority)
        // The mail text ends with the server's base URL, so the configured backend is named in it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Server: " + backend.baseUrl()))
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val login = loginScreen()
        press(login.findViewById(R.id.txt_forgot_password))
        // With the user name field empty, the message is shown on the log-in screen.
        assertTrue(showsSoon(login, text(R.string.emptyUsername)))
        // A user name without e-mail: the care home resets it.
        type(login, R.id.login_username, "olgaformer")
        press(login.findViewById(R.id.txt_forgot_password))
        val byName = follow(login, ForgotPasswordActivity::class.java)
        assertTrue(mentionsSoon(byName, "olgaformer"))
        press(byName.findViewById(R.id.detail_primary_text))
        // Tapping the primary text closes the screen again.
        assertTrue(byName.isFinishing)
        type(login, R.id.login_username, RELATIVE)
        press(login.findViewById(R.id.txt_forgot_password))
        val forgot = follow(login, ForgotPasswordActivity::class.java)
        // With the relative's address, tapping the fifth text requests the mail and leads to the
        // welcome screen.
        press(forgot.findViewById(R.id.fifth_text))
        val welcome = follow(forgot, WelcomeActivity::class.java)
        assertResetMailSent(welcome)
    }

    /**
     * Shared by the forgot-password and locked-account tests: the success title, a reset token the
     * backend now holds for the relative, and the web-app line formatted with the base URL.
     */
    private fun assertResetMailSent(welcome: Activity) {
        assertTrue(showsSoon(welcome, text(R.string.ResetPasswordBodySuccessNotificationTitle)))
        assertNotNull(backend.passwordResetToken(RELATIVE))
        // The web app named beside it is the one of the configured backend.
        assertTrue(mentionsSoon(welcome, text(R.string.ForgotPasswordBodyWrongCredentials).format(backend.baseUrl())))
    }

    @Test
    fun temporaryPasswordIsReplacedAfterLogIn() {
        val home = logIn("tina.weber@example.com", "Temporary#1")
        // Logging in with a temporary password leads to ResetPasswordActivity instead of home.
        val reset = follow(home, ResetPasswordActivity::class.java)
        // The server refuses the temporary password as the new one (2006).
        setPasswords(reset, "Temporary#1")
        assertTrue(showsSoon(reset, text(R.string.deep_invalid_used_token_message)))
        setPasswords(reset, "Neuanfang#7")
        follow(reset, HomeScreenActivity::class.java)
        // After the change the backend holds no reset token for this user, and the session is
        // kept.
        assertNull(backend.passwordResetToken("tina.weber@example.com"))
        assertNotNull(prefs.accessToken)
    }

    /**
     * confirm defaults to password, so a single argument types a matching pair.
     */
    private fun setPasswords(reset: Activity, password: String, confirm: String = password) {
        type(reset, R.id.reset_password_input, password)
        type(reset, R.id.reset_confirm_input, confirm)
        press(reset.findViewById(R.id.reset_password_submit))
    }

    @Test
    fun resetLinkChecksThePasswordsAndWorksOnce() {
        val first = follow(launch(link("forgot-password?token=reset-anna")), ResetPasswordActivity::class.java)
        // A second screen from the same intent carries the same token, used after the first screen
        // has spent it.
        val second = open<ResetPasswordActivity>(first.intent)
        setPasswords(first, "short")
        // Checked in order: a short password gives password_warning, then a mismatched
        // confirmation gives confirm_password_warning, before any valid pair is sent.
        assertTrue(showsSoon(first, text(R.string.password_warning)))
        setPasswords(first, "Neuanfang#7", "Neuanfang#8")
        assertTrue(showsSoon(first, text(R.string.confirm_password_warning)))
        setPasswords(first, "Neuanfang#7")
        val welcome = follow(first, WelcomeActivity::class.java)
        assertTrue(showsSoon(welcome, text(R.string.ForgotPasswordBodyInfo2ResetSuccess)))
        press(welcome.findViewById(R.id.welcome_open_web_button))
        // After a successful reset the welcome screen's web button leads to the home screen.
        follow(welcome, HomeScreenActivity::class.java)
        setPasswords(second, "Neuanfang#9")
        // The spent token gives the used-token message, while a token the backend never issued,
        // given through a DeepLink built here, gives deep_token_message instead.
        assertTrue(showsSoon(second, text(R.string.deep_invalid_used_token_message)))
        val unknown = open<ResetPasswordActivity>(ResetPasswordActivity.newIntentWithDeepLink(first, DeepLink(null, "x@example.com", "EMPLOYEE", null, false, false, "unknown")))
        setPasswords(unknown, "Neuanfang#9")
        assertTrue(showsSoon(unknown, text(R.string.deep_token_message)))
    }

    /** The consent line under the passwords, with the three documents' link texts in it. */
    private fun consent() = RuntimeEnvironment.getApplication().getString(R.string.registration_employee_consent,
        text(R.string.registration_privacy_policy_hyperlink), text(R.string.registration_guidelines_hyperlink), text(R.string.registration_terms_of_use_hyperlink))

    /** Types the new password twice and taps Register. */
    private fun register(register: Activity, password: String) {
        type(register, R.id.register_password_input, password)
        type(register, R.id.register_confirm_input, password)
        press(register.findViewById(R.id.activity_register_txt_register))
    }

    @Test
    fun invitationLinkRegistersAndOpensHomeWithProfileEditing() {
        val terms = follow(launch(link("registration?token=invite-lena")), TermsActivity::class.java)
        assertTrue(mentionsSoon(terms, "Erna Schmidt"))
        press(terms.findViewById(R.id.terms_next))
        val register = follow(terms, RegisterActivity::class.java)
        // A space typed after the password is trimmed for the account and for the log-in after it.
        register(register, "Willkommen#1 ")
        val home = follow(register, HomeScreenActivity::class.java)
        // Home opens the profile editor right after registering.
        assertEquals("de.elridor.usereditprofile.view.UserEditProfileActivity", startedBy(home).component?.className)
        // The invitation is used now.
        follow(launch(link("registration?token=invite-lena")), WelcomeActivity::class.java)
        // Registering again from the old intent is refused, since the invitation is used.
        val again = open<RegisterActivity>(register.intent)
        register(again, "Willkommen#2")
        assertTrue(showsSoon(again, text(R.string.registrationError2006)))
    }

    @Test
    fun employeeInvitationRegistersWithTheDocumentsAndOpensHome() {
        // An employee's invitation skips the terms screen: registration's consent line links the documents.
        val register = follow(launch(link("registration?token=invite-jonas")), RegisterActivity::class.java)
        // The consent line, with the three documents' link texts, must appear on the registration
        // screen.
        assertTrue(showsSoon(register, consent()))
        register(register, "Dienstbeginn#1")
        val home = follow(register, HomeScreenActivity::class.java)
        assertEquals("de.elridor.usereditprofile.view.UserEditProfileActivity", startedBy(home).component?.className)
        assertEquals("jonas.keller@example.com", prefs.userProfile?.username)
        // acceptedOn set in the stored profile shows the documents were accepted during
        // registration.
        assertNotNull(prefs.userProfile?.registrationDocuments?.acceptedOn)
        follow(launch(link("registration?token=invite-jonas")), WelcomeActivity::class.java)
    }

    @Test
    fun temporaryPasswordIsReplacedWhileTheDocumentsAreAccepted() {
        // Nora, an employee, has not accepted the documents yet: registration asks for both.
        val register = follow(logIn("nora.weber@example.com", "Temporary#2"), RegisterActivity::class.java)
        assertTrue(showsSoon(register, consent()))
        register(register, "Neuanfang#7")
        follow(register, HomeScreenActivity::class.java)
        // Home came after logging in with the new password; the documents are accepted now.
        assertNotNull(prefs.userProfile?.registrationDocuments?.acceptedOn)
    }

    @Test
    fun relativeAcceptsTheTermsAtLogIn() {
        val login = loginScreen()
        submitLogin(login, "paul.weber@example.com", "Relative#2")
        val terms = follow(login, TermsActivity::class.java)
        assertTrue(mentionsSoon(terms, "Karl Weber"))
        press(terms.findViewById(R.id.terms_next))
        // Accepting the terms finishes that screen and leaves the log-in screen below it.
        assertTrue(idleUntil { terms.isFinishing })
        // Accepted at the stand-in: the next log-in goes straight home.
        follow(submitLogin(login, "paul.weber@example.com", "Relative#2"), HomeScreenActivity::class.java)
    }

    @Test
    fun termsRefuseAReplacedInvitationAndARelativeWithoutResident() {
        val terms = follow(launch(link("registration?token=invite-lena")), TermsActivity::class.java)
        assertTrue(mentionsSoon(terms, "Erna Schmidt"))
        // Reinvites the relative while the terms screen is open, so the token that screen holds is
        // no longer the current one.
        asAdmin("POST", "/relatives/5/reinvite")
        press(terms.findViewById(R.id.terms_next))
        assertTrue(showsSoon(terms, text(R.string.error_code_2004)))
        val alone = follow(launch(link("registration?token=invite-rita")), TermsActivity::class.java)
        // A relative whose invitation has no active resident sees terms_no_active_resident and is
        // sent to log-in.
        assertTrue(showsSoon(alone, text(R.string.terms_no_active_resident)))
        follow(alone, LoginActivity::class.java)
    }

    /** What an administrator does meanwhile, through the stand-in's API. */
    private fun asAdmin(method: String, path: String) {
        // A plain client separate from the app's, so the app's own session is not touched; the
        // administrator's access token is read from jwt.accessToken of the authenticate answer.
        val http = OkHttpClient()
        val json = "application/json".toMediaType()
        val auth = Request.Builder().url(backend.baseUrl() + "/api/v3/users/authenticate")
            .post("""{"username":"annaadmin","password":"$EMPLOYEE_PASSWORD"}""".toRequestBody(json)).build()
        val jwt = JsonParser.parseString(http.newCall(auth).execute().body!!.string()).asJsonObject["jwt"].asJsonObject
        // OkHttp requires a body for POST, so every call sends an empty JSON body; the response is
        // closed unread.
        http.newCall(Request.Builder().url(backend.baseUrl() + "/api/v3" + path).header("Authorization", "Bearer " + jwt["accessToken"].asString)
            .method(method, "".toRequestBody(json)).build()).execute().close()
    }

    @Test
    fun lockedAccountOffersHelpThenAResetMail() {
        val login = loginScreen()
        // Each try waits for its answer, as a user does.
        repeat(5) { val shown = ShadowDialog.getLatestDialog(); submitLogin(login, RELATIVE, "wrong-password"); idleUntil { ShadowDialog.getLatestDialog() !== shown } }
        // The fifth failure offers help with signing in.
        val help = "Having trouble signing in? Learn how to get started and get help with your account."
        assertTrue(dialogShowsSoon(help))
        // Tapping the caption of the help dialog must start GetStartedActivity.
        press(dialogWith(help)!!.findViewById(R.id.stats_caption_text))
        assertEquals(GetStartedActivity::class.java.name, startedBy(login).component?.className)
        // Even the right password now reaches the locked-account welcome screen, whose web button
        // sends a reset mail and opens a new welcome screen.
        submitLogin(login, RELATIVE, RELATIVE_PASSWORD)
        val welcome = follow(login, WelcomeActivity::class.java)
        assertTrue(showsSoon(welcome, text(R.string.AccountLockedTitle)))
        press(welcome.findViewById(R.id.welcome_open_web_button))
        val sent = follow(welcome, WelcomeActivity::class.java)
        assertResetMailSent(sent)
    }

    @Test
    fun logOutFromTheSettingsTab() {
        val home = logIn()
        openTab(home, R.id.settings)
        assertTrue(showsSoon(home, "Log out"))
        press(viewWith(home.window.decorView, "Log out")!!)
        // The log-out asks for confirmation; secondText is the button that confirms it.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.secondText))
        follow(home, LoginActivity::class.java)
        assertTrue(idleUntil { prefs.accessToken == null })
        // A positive last cancel-all time shows that cancelAllWork ran during log-out.
        assertTrue(idleUntil { WorkManager.getInstance(home).lastCancelAllTimeMillis.get() > 0 })
        // After log-out the launcher goes to log-in again.
        follow(launch(), LoginActivity::class.java)
    }
}
