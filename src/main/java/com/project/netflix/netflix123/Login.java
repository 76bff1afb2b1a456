/*
 * Checks an email and password against the backend and, if it accepts them, records the user for
 * the rest of the app. A tap trims the email, refuses empty fields with a toast, then sends both
 * fields, URL-encoded, in one GET. The answer's login object decides between two outcomes: store
 * email and id and close the screen, or toast the server's message. A network failure toasts a
 * retry hint and leaves the screen open for another try.
 */
package com.project.netflix.netflix123;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.project.netflix.netflix123.extra.AppRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: the backend checks the email and password; on success "email" and "id" are stored
 * in "loginStatus", which the other screens read, and the screen closes.
 */
public class Login extends AppCompatActivity {
    EditText login_email, login_password;
    Button login_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_email = findViewById(R.id.login_email);
        login_password = findViewById(R.id.login_password);
        login_button = findViewById(R.id.login_button);

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so an email made only of spaces counts as empty; the password is kept
                // exactly as typed, spaces included.
                final String email = login_email.getText().toString().trim();
                String password = login_password.getText().toString();
                // Checked before any request, so empty input never reaches the backend.
                if (email.equals("") || password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter email and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = "http://www.backend.example/movies/login?email=" + Uri.encode(email) + "&password=" + Uri.encode(password);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject login = new JSONObject(response).getJSONObject("login");
                            // Only status 1 counts as accepted; any other value shows the message
                            // field, such as the wrong-password text the account test expects.
                            if (login.getInt("status") == 1) {
                                // apply writes to disk in the background, but the new values are
                                // visible at once to anything reading loginStatus, such as the
                                // account tab when it resumes.
                                getSharedPreferences("loginStatus", MODE_PRIVATE).edit()
                                        .putString("email", login.getString("email"))
                                        .putInt("id", login.getInt("id")).apply();
                                Toast.makeText(getApplicationContext(), "Logged in", Toast.LENGTH_SHORT).show();
                                // Closing returns to the screen that opened the login.
                                finish();
                            } else {
                                // Nothing is stored on a refusal, so an earlier login, if any,
                                // stays as it was.
                                Toast.makeText(getApplicationContext(), login.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed answer is only logged: no toast appears and the screen
                            // stays open.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors end here; the fields keep their text so the user
                        // can tap again.
                        Toast.makeText(getApplicationContext(), "Login failed, try again", Toast.LENGTH_SHORT).show();
                    }
                });
                AppRequestQueue.getInstance(getApplicationContext()).add(stringRequest);
            }
        });
    }
}
