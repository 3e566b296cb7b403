/*
 * Decides whether to skip straight to MainActivity or let the user type credentials. Two
 * preference files are used: "Login" holds the username and a derived password string written on
 * the login tap, and a non-empty pair there skips to the "start" page. A separate "preferences"
 * file mirrors the raw field text on pause and restores it on resume, so typed text survives
 * leaving the screen.
 */
package couch1.ets.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class LoginActivity extends AppCompatActivity {
    private static final String PREFS_NAME = "preferences";
    private static final String PREF_UNAME = "Username";
    private static final String PREF_PASSWORD = "Password";
    private final String DefaultUnameValue = "";
    private final String DefaultPasswordValue = "";
    private String UnameValue, PasswordValue;
    public EditText edt_username;
    public EditText edt_password;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process ends here, so the layout code below runs only when the extra is absent or
        // false.
        if(getIntent().getBooleanExtra("EXIT", false)){
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        setContentView(R.layout.activity_login);
        edt_username = findViewById(R.id.edt_username);
        edt_password = findViewById(R.id.edt_password);
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        String save_username = preferences.getString("Unm", "");
        String save_password = preferences.getString("Psw", "");
        // Only emptiness is checked; any non-empty stored pair opens "start" without comparing
        // anything.
        if(!save_username.isEmpty() && !save_password.isEmpty()){
            // This activity is not finished, so setup continues and it stays beneath MainActivity
            // on the back stack.
            goweb("start");
        }
        edt_username.setTextColor(ContextCompat.getColor(this, R.color.grey));
        edt_password.setTextColor(ContextCompat.getColor(this, R.color.grey));
        Button registerButton = findViewById(R.id.but_reg);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goweb("register");
            }
        });
        loginButton = findViewById(R.id.button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever is typed is saved, even empty, and "start" opens regardless.
                saveLogindata(edt_username.getText().toString(), edt_password.getText().toString());
                goweb("start");
            }
        });
    }

    public void saveLogindata(String uname, String pass){
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Unm", uname);
        // An empty password stays empty so the onCreate check still treats it as missing.
        editor.putString("Psw", pass.isEmpty() ? pass : hash(pass));
        editor.commit();
    }

    //Salted hash: the password itself is never stored
    private static String hash(String pass) {
        // A fresh 16-byte salt per call means hashing the same password twice gives different
        // strings. The output is salt and key in Base64, joined by a colon: 16 bytes encode to 24
        // characters and the 256-bit key to 44, so the value is 69 characters.
        byte[] salt = new byte[16];
        new java.security.SecureRandom().nextBytes(salt);
        try {
            byte[] key = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new javax.crypto.spec.PBEKeySpec(pass.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // The checked exception becomes unchecked, so a missing algorithm would crash the
            // login tap.
            throw new RuntimeException(e);
        }
    }

    /**
     * Passes the page name as the "page" extra; this class uses "start" and "register".
     */
    public void goweb(String web){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("page", web);
        startActivity(intent);
    }

    @Override
    public void onPause() {
            super.onPause();
            // Save UserName and Password using SharedPreferences
            savePreferences();
    }

    /**
     * Runs after onCreate, which sets no field text, so the fields show the last text saved on
     * pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Load saved preferences
        loadPreferences();
    }


    //Method to save username & password in Preferences
    private void savePreferences() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        UnameValue = edt_username.getText().toString();
        PasswordValue = edt_password.getText().toString();
        System.out.println("onPause save name: " + UnameValue);
        System.out.println("onPause save password: ***");

        editor.putString(PREF_UNAME, UnameValue);
        editor.putString(PREF_PASSWORD, PasswordValue);

        // commit writes synchronously, so the values are stored before onPause returns.
        editor.commit();
    }

    //Method to load username & password from Preferences
    private void loadPreferences() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Empty defaults leave both fields blank on first run.
        UnameValue = settings.getString(PREF_UNAME, DefaultUnameValue);
        PasswordValue = settings.getString(PREF_PASSWORD, DefaultPasswordValue);
        edt_username.setText(UnameValue);
        edt_password.setText(PasswordValue);
        System.out.println("onResume load name: " + UnameValue);
        System.out.println("onResume load password: ***");
    }
}
