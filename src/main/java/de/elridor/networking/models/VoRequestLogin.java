/*
 * Login request body whose constructors fill different field sets: email and password with the
 * platform fixed to android, all four fields, or the email alone.
 */
package de.elridor.networking.models;

public class VoRequestLogin {
    private String email;
    private String password;
    private String platform;
    private String push_token;

    public VoRequestLogin(String email, String password) {
        this.email = email;
        this.password = password;
        this.platform = "android";
    }

    public VoRequestLogin(String email, String password, String push_token, String platform) {
        this.email = email;
        this.password = password;
        this.platform = platform;
        this.push_token = push_token;
    }

    /**
     * Leaves the password, platform and push token null, so Gson's default settings omit them when
     * serializing.
     */
    public VoRequestLogin(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
