// Stand-in for the Facebook login manager: holds the account (setAccount or stub.sns.* properties) a Facebook sign-in answers with.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static String[] account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The account the next sign-in answers with; a null id hands in none (then stub.sns.* are read, else cancel). */
    public static void setAccount(String id, String name, String token) {
        account = id == null ? null : new String[] {id, name == null ? "" : name, token == null ? "" : token};
    }

    public static String[] account() {
        String id = System.getProperty("stub.sns.id");
        return account != null || id == null ? account : new String[] {id, System.getProperty("stub.sns.name", ""), System.getProperty("stub.sns.token", "")};
    }

    public void logOut() {
    }
}
