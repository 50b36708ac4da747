package res;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ResourceIds {
	public static int AccountLockedTitle = de.elridor.R.string.AccountLockedTitle;
	public static int ButtonLabelContactSupport = de.elridor.R.string.ButtonLabelContactSupport;
	public static int ButtonTextGoToHome = de.elridor.R.string.ButtonTextGoToHome;
	public static int ButtonTextGoToLogin = de.elridor.R.string.ButtonTextGoToLogin;
	public static int CtaRetry = de.elridor.R.string.CtaRetry;
	public static int ErrorMessageThisResourceCouldNotBeFound = de.elridor.R.string.ErrorMessageThisResourceCouldNotBeFound;
	public static int ErrorMessageUsernameLocked = de.elridor.R.string.ErrorMessageUsernameLocked;
	public static int ErrorNoInternetConnection = de.elridor.R.string.ErrorNoInternetConnection;
	public static int ErrorNotificationWelcomeScreenBtnContactSupport = de.elridor.R.string.ErrorNotificationWelcomeScreenBtnContactSupport;
	public static int ForgetPasswordBodyErrorPasswordNotUpdated = de.elridor.R.string.ForgetPasswordBodyErrorPasswordNotUpdated;
	public static int ForgotPasswordBodyError = de.elridor.R.string.ForgotPasswordBodyError;
	public static int ForgotPasswordBodyErrorLocked = de.elridor.R.string.ForgotPasswordBodyErrorLocked;
	public static int ForgotPasswordBodyInfo2ResetSuccess = de.elridor.R.string.ForgotPasswordBodyInfo2ResetSuccess;
	public static int ForgotPasswordBodyInfoPasswordResetAlreadyUsed = de.elridor.R.string.ForgotPasswordBodyInfoPasswordResetAlreadyUsed;
	public static int ForgotPasswordBodyInfoPasswordResetExpired = de.elridor.R.string.ForgotPasswordBodyInfoPasswordResetExpired;
	public static int ForgotPasswordBodyInfoRegisterPasswordAlreadyUsed = de.elridor.R.string.ForgotPasswordBodyInfoRegisterPasswordAlreadyUsed;
	public static int ForgotPasswordBodyInfoRegisterPasswordLinkExpired = de.elridor.R.string.ForgotPasswordBodyInfoRegisterPasswordLinkExpired;
	public static int ForgotPasswordBodyWrongCredentials = de.elridor.R.string.ForgotPasswordBodyWrongCredentials;
	public static int ForgotPasswordScreenCreateNewAccount = de.elridor.R.string.ForgotPasswordScreenCreateNewAccount;
	public static int ForgottenPasswordScreenTitleFailed = de.elridor.R.string.ForgottenPasswordScreenTitleFailed;
	public static int MailNotInstalledErrorMessage = de.elridor.R.string.MailNotInstalledErrorMessage;
	public static int ResetPasswordBodySuccess = de.elridor.R.string.ResetPasswordBodySuccess;
	public static int ResetPasswordBodySuccessNotificationTitle = de.elridor.R.string.ResetPasswordBodySuccessNotificationTitle;
	public static int ResetPasswordHeadline = de.elridor.R.string.ResetPasswordHeadline;
}
